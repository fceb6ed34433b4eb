// Stand-in for the app's backend: the colleague circle (posts with pictures), new client and older Colleagues/colleaguesApi.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table "colleagues" {cid, uid, title (place), content, images (comma list of stored paths)}.
 * The new client posts addStatus as a multipart upload to V1/Upload/entry and, like the older
 * screens, reads code/state "101" as success. Likes and comments are CommentModule's, under
 * tablename "wii_colleagues".
 */
public final class ColleaguesModule implements Module {

    @Override
    public void register(Registry r) {
        r.legacy("V1/Upload/entry#addStatus", ColleaguesModule::add);
        r.legacy("Colleagues/colleaguesApi#addStatus", ColleaguesModule::add);
        r.legacy("Colleagues/colleaguesApi#statusList", ColleaguesModule::list);
        r.legacy("Colleagues/colleaguesApi#myStatusList", ColleaguesModule::list);
        r.legacy("Colleagues/colleaguesApi#delStatus", ColleaguesModule::del);
    }

    /** A post with the pictures sent as images[] (stored and kept as relative paths). */
    static Reply add(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if (!r.has("content")) {
            throw new Fail("103", "参数不是合法的");
        }
        List<String> paths = new ArrayList<>();
        for (Req.Part p : r.files("images")) {
            paths.add(srv.saveFile(p.filename, p.type, p.data));
        }
        JsonObject c = new JsonObject();
        c.addProperty("cid", Store.str(me, "cid"));
        c.addProperty("uid", Store.str(me, "id"));
        c.addProperty("title", r.get("title", ""));
        c.addProperty("content", r.get("content"));
        c.addProperty("images", String.join(",", paths));
        s.insert("colleagues", c);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        return Reply.legacy("101", "发布成功", o);
    }

    /** statusList: the company's posts (cid); myStatusList: one person's (uid); newest first, paged. */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        boolean mine = "myStatusList".equals(r.operate());
        String uid = mine ? r.need("uid") : null;
        String cid = mine ? Store.str(Org.user(s, uid), "cid") : r.need("cid");
        if (cid == null || Org.company(s, cid) == null) {
            throw new Fail("103", "参数不是合法的");
        }
        List<JsonObject> all = s.ofCompany("colleagues", cid);
        Collections.reverse(all);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all) {
            if (uid != null && !Store.eq(Store.str(c, "uid"), uid)) {
                continue;
            }
            String id = Store.str(c, "id");
            JsonObject o = new JsonObject();
            JsonObject b = Org.brief(s, Store.str(c, "uid"));
            o.addProperty("id", id);
            o.addProperty("uid", Store.str(c, "uid"));
            o.addProperty("name", Store.str(b, "name"));
            o.addProperty("face", Store.str(b, "face"));
            o.addProperty("title", Store.str(c, "title", ""));
            o.addProperty("a_content", Store.str(c, "content", ""));
            o.addProperty("images", Store.str(c, "images", ""));
            o.addProperty("create_time", Store.str(c, "ctime"));
            o.add("praise", NoticeModule.likers(s, "wii_colleagues", id));
            // The circle adds a new comment below the others, so its comments list oldest first.
            o.addProperty("comContent", NoticeModule.commentViews(s, "wii_colleagues", id, false).toString());
            rows.add(o);
        }
        if (rows.isEmpty()) {
            return Reply.legacy("104", "未查询到数据", null);
        }
        return Reply.legacy("101", "查询成功", Reply.legacyPage(rows, r));
    }

    /** Deletes a post (the legacy screen sends only its id). */
    static Reply del(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject c = s.get("colleagues", r.need("id"));
        if (c == null) {
            throw new Fail("102", "删除失败");
        }
        if (r.has("uid") && !Store.eq(Store.str(c, "uid"), r.get("uid").trim())) {
            JsonObject me = Org.caller(r, s);
            if (!Org.isAdmin(s, me)) {
                throw new Fail("102", "只能删除自己的动态");
            }
        }
        s.delete(c);
        return Reply.legacy("101", "删除成功", null);
    }
}
