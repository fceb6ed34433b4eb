// Stand-in for the app's backend: comments and likes on any record (App/Comment/entry, the older Comment/commentApi, add_support).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "comment" {cid, uid, tablename, rid, content, replyuid, replycid} and "support" {cid, uid,
 * tablename, rid, kind 1 like | 2 dislike}. tablename names the commented table as the app sends
 * it (wii_customer_follow, wii_report, wii_task_schedule, wii_sign, ...); other modules count
 * with count / supports / supported.
 */
public final class CommentModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/Comment/entry");
        r.operate("addComment", (q, srv) -> add(q, srv, "200"));
        r.operate("delComment", CommentModule::del);
        r.operate("getCommentList", CommentModule::list);
        r.entry("App/Support/entry");
        r.operate("add_support", CommentModule::support);
        r.legacy("Comment/commentApi#addComment", (q, srv) -> add(q, srv, "101"));
    }

    public static int count(Store s, String table, String rid) {
        return s.find("comment", c -> Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid)).size();
    }

    /** Likes (kind "1") or dislikes ("2") on a record. */
    public static int supports(Store s, String table, String rid, String kind) {
        return s.find("support", c -> Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid)
                && Store.eq(Store.str(c, "kind"), kind)).size();
    }

    public static boolean supported(Store s, String table, String rid, String uid, String kind) {
        return s.first("support", c -> Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid)
                && Store.eq(Store.str(c, "kind"), kind) && Store.eq(Store.str(c, "uid"), uid)) != null;
    }

    /** code "200" for App/Comment/entry; the older Comment/commentApi answers "101". */
    static Reply add(Req r, StandInServer srv, String code) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String content = r.need("content");
        JsonObject c = new JsonObject();
        c.addProperty("cid", Store.str(me, "cid"));
        c.addProperty("uid", Store.str(me, "id"));
        c.addProperty("tablename", r.need("tablename"));
        c.addProperty("rid", r.need("rid"));
        c.addProperty("content", content);
        if (r.has("replycid")) {
            JsonObject to = s.get("comment", r.get("replycid").trim());
            c.addProperty("replycid", r.get("replycid").trim());
            c.addProperty("replyuid", to == null ? r.get("replyuid", "") : Store.str(to, "uid"));
        }
        s.insert("comment", c);
        // The notice screen reads the new comment's id from the envelope (BaseJson.getId()).
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "评论成功");
        o.addProperty("id", Store.str(c, "id"));
        o.add("data", view(s, c));
        return Reply.raw(o);
    }

    static Reply del(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject c = s.get("comment", r.need("id"));
        if (c == null || !Store.eq(Store.str(c, "cid"), Store.str(me, "cid"))) {
            throw new Fail("400", "评论不存在");
        }
        if (!Store.eq(Store.str(c, "uid"), Store.str(me, "id")) && !Org.isAdmin(s, me)) {
            throw new Fail("400", "只能删除自己的评论");
        }
        s.delete(c);
        return Reply.ok("删除成功", null);
    }

    /** PingLunNew rows {id, uid, name, face, content, ctime, replyuid, replycid, cname (the replied-to name)}, oldest first. */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String table = r.need("tablename"), rid = r.need("rid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.ofCompany("comment", Store.str(me, "cid"))) {
            if (Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid)) {
                rows.add(view(s, c));
            }
        }
        return Reply.ok(Reply.listData(rows, r));
    }

    static JsonObject view(Store s, JsonObject c) {
        JsonObject o = Store.copy(c);
        JsonObject b = Org.brief(s, Store.str(c, "uid"));
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("face", Store.str(b, "face"));
        String to = Store.str(c, "replyuid");
        o.addProperty("cname", Store.empty(to) ? "" : Store.str(Org.brief(s, to), "name"));
        o.addProperty("replyuid", Store.str(c, "replyuid", ""));
        o.addProperty("replycid", Store.str(c, "replycid", ""));
        return o;
    }

    /**
     * type 1 like, 3 take the like back, 2 dislike, 4 take the dislike back. The attendance ranking
     * sends neither uid nor cid (only tablename, rid and type, and keeps is_support itself): such a
     * like is anonymous (uid ""), counted on the punch record it names.
     */
    static Reply support(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me;
        if (r.has("uid")) {
            me = Org.caller(r, s);
        } else {
            JsonObject rec = "wii_sign".equals(r.get("tablename")) || "wii_work_timelen".equals(r.get("tablename"))
                    ? s.get("sign", r.get("rid")) : null;
            String cid = rec != null ? Store.str(rec, "cid") : r.get("cid", null);
            if (cid == null || Org.company(s, cid) == null) {
                throw new Fail("400", "记录不存在");
            }
            me = new JsonObject();
            me.addProperty("cid", cid);
            me.addProperty("id", "");
        }
        String table = r.need("tablename"), rid = r.need("rid"), type = r.get("type", "1"), uid = Store.str(me, "id");
        String kind = "2".equals(type) || "4".equals(type) ? "2" : "1";
        JsonObject had = s.first("support", c -> Store.eq(Store.str(c, "tablename"), table) && Store.eq(Store.str(c, "rid"), rid)
                && Store.eq(Store.str(c, "kind"), kind) && Store.eq(Store.str(c, "uid"), uid));
        if ("3".equals(type) || "4".equals(type)) {
            if (had != null) {
                s.delete(had);
            }
        } else if (had == null || uid.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("cid", Store.str(me, "cid"));
            c.addProperty("uid", uid);
            c.addProperty("tablename", table);
            c.addProperty("rid", rid);
            c.addProperty("kind", kind);
            s.insert("support", c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("support_num", String.valueOf(supports(s, table, rid, "1")));
        o.addProperty("nosupport_num", String.valueOf(supports(s, table, rid, "2")));
        return Reply.ok("1".equals(type) || "2".equals(type) ? "操作成功" : "已取消", o);
    }
}
