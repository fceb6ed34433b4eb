// Stand-in for the app's backend: notices (App/Notice/entry) and helpers the work modules share.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table "notice" {cid, uid (publisher), title, content, isall, ismsg, receive_did, receive_uid,
 * read (comma uids)}. Comments and likes are CommentModule's tables ("comment", "support");
 * the helpers below read them for the counters the report, plan, task and attendance replies show.
 */
public final class NoticeModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/Notice/entry");
        r.operate("add_notice", NoticeModule::addNotice);
        r.operate("list_notice", NoticeModule::listNotice);
        r.operate("detail_notice", NoticeModule::detailNotice);
        r.operate("del_notice", NoticeModule::delNotice);
    }

    // ---- helpers shared by the work modules ----

    /** Parses JSON text (an array or object sent as a string); null when empty or not JSON. */
    static JsonElement json(String text) {
        if (Store.empty(text)) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonArray jsonArray(String text) {
        JsonElement e = json(text);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The field as an int (0 when absent or not a number). */
    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(Store.str(o, k, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Employees for a comma list of uids (unknown ids skipped). */
    static JsonArray people(Store s, String uids) {
        JsonArray a = new JsonArray();
        for (String id : Store.ids(uids)) {
            JsonObject u = Org.user(s, id);
            if (u != null) {
                a.add(Org.employee(s, u));
            }
        }
        return a;
    }

    static String names(Store s, String uids) {
        List<String> out = new ArrayList<>();
        for (String id : Store.ids(uids)) {
            JsonObject u = Org.user(s, id);
            if (u != null) {
                out.add(Store.str(u, "name", ""));
            }
        }
        return String.join(",", out);
    }

    static JsonObject employeeOf(Store s, String uid) {
        JsonObject u = Store.empty(uid) ? null : Org.user(s, uid);
        return u == null ? null : Org.employee(s, u);
    }

    /** A record of the caller's company in the table, or a refusal. */
    static JsonObject own(Store s, JsonObject me, String table, String id, String what) {
        JsonObject o = s.get(table, id);
        if (o == null || !Store.eq(Store.str(o, "cid"), Store.str(me, "cid"))) {
            throw new Fail("400", what + "不存在");
        }
        return o;
    }

    static int commentCount(Store s, String table, String rid) {
        return CommentModule.count(s, table, rid);
    }

    /** The people who liked the record, as Employees. */
    static JsonArray likers(Store s, String table, String rid) {
        JsonArray a = new JsonArray();
        for (JsonObject x : s.find("support", c -> Store.eq(Store.str(c, "tablename"), table)
                && Store.eq(Store.str(c, "rid"), rid) && "1".equals(Store.str(c, "kind")))) {
            JsonObject e = employeeOf(s, Store.str(x, "uid"));
            if (e != null) {
                a.add(e);
            }
        }
        return a;
    }

    /** The comments on a record (PingLunNew rows), newest first or in the order they were made. */
    static JsonArray commentViews(Store s, String table, String rid, boolean newestFirst) {
        List<JsonObject> l = s.find("comment", c -> Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid));
        if (newestFirst) {
            Collections.reverse(l);
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : l) {
            a.add(CommentModule.view(s, c));
        }
        return a;
    }

    // ---- notices ----

    static boolean receives(Store s, JsonObject n, JsonObject u) {
        if ("1".equals(Store.str(n, "isall")) || Store.eq(Store.str(n, "uid"), Store.str(u, "id"))
                || Store.ids(Store.str(n, "receive_uid")).contains(Store.str(u, "id"))) {
            return true;
        }
        for (String d : Store.ids(Store.str(n, "receive_did"))) {
            if (Org.subtree(s, Store.str(n, "cid"), d).contains(Store.str(u, "did", "0"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject noticeView(Store s, JsonObject n) {
        JsonObject o = Store.copy(n);
        JsonObject u = Org.user(s, Store.str(n, "uid"));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("create_time", Store.str(n, "ctime"));
        int receivers = 0;
        for (JsonObject m : Org.members(s, Store.str(n, "cid"))) {
            if (receives(s, n, m)) {
                receivers++;
            }
        }
        o.addProperty("total_receive_user", String.valueOf(receivers));
        o.addProperty("total_read_user", String.valueOf(Store.ids(Store.str(n, "read")).size()));
        o.addProperty("total_comment", String.valueOf(commentCount(s, "wii_notice", Store.str(n, "id"))));
        return o;
    }

    /** Publishes a notice to everybody (isall=1) or to the chosen departments and people. */
    static Reply addNotice(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1", "2");
        JsonObject n = new JsonObject();
        n.addProperty("cid", Store.str(me, "cid"));
        n.addProperty("uid", Store.str(me, "id"));
        n.addProperty("title", r.need("title"));
        n.addProperty("content", r.get("content", ""));
        n.addProperty("isall", r.get("isall", "1"));
        n.addProperty("ismsg", r.get("ismsg", "0"));
        n.addProperty("receive_did", String.join(",", Store.ids(r.get("receive_did"))));
        n.addProperty("receive_uid", String.join(",", Store.ids(r.get("receive_uid"))));
        if (!"1".equals(Store.str(n, "isall")) && Store.empty(Store.str(n, "receive_did")) && Store.empty(Store.str(n, "receive_uid"))) {
            throw new Fail("400", "请选择接收人");
        }
        n.addProperty("read", "");
        s.insert("notice", n);
        return Reply.ok("发布成功", noticeView(s, n));
    }

    /**
     * The company's notices, newest first: is_my_add=1 those the caller published, else those the
     * caller receives (the app sends no uid here: then every notice of the company).
     */
    static Reply listNotice(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : null;
        String cid = me != null ? Store.str(me, "cid") : r.need("cid");
        if (Org.company(s, cid) == null) {
            throw new Fail("400", "公司不存在");
        }
        boolean mine = "1".equals(r.get("is_my_add"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = s.ofCompany("notice", cid);
        Collections.reverse(all);
        for (JsonObject n : all) {
            if (me == null || (mine ? Store.eq(Store.str(n, "uid"), Store.str(me, "id")) : receives(s, n, me))) {
                rows.add(noticeView(s, n));
            }
        }
        return Reply.ok(Reply.listData(rows, r));
    }

    /** One notice; a caller who names himself is counted as a reader. */
    static Reply detailNotice(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject n = s.get("notice", r.need("id"));
        if (n == null) {
            throw new Fail("400", "该通知不存在");
        }
        JsonObject me = r.has("uid") ? Org.user(s, r.uid()) : null;
        if (me != null && Store.eq(Store.str(me, "cid"), Store.str(n, "cid"))) {
            List<String> read = Store.ids(Store.str(n, "read"));
            if (!read.contains(Store.str(me, "id"))) {
                read.add(Store.str(me, "id"));
                n.addProperty("read", String.join(",", read));
            }
        }
        return Reply.ok(noticeView(s, n));
    }

    /** Deletes a notice (the publisher or personnel/company managers, when the caller is named). */
    static Reply delNotice(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject n = s.get("notice", r.need("id"));
        if (n == null) {
            throw new Fail("400", "该通知不存在");
        }
        if (r.has("uid")) {
            JsonObject me = Org.caller(r, s);
            if (!Store.eq(Store.str(n, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "1") && !Org.hasAuth(s, me, "2")) {
                throw new Fail("400", "您没有该操作的权限");
            }
        }
        s.delete(n);
        return Reply.ok("删除成功", null);
    }
}
