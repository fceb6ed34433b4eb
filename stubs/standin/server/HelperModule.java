// Stand-in for the app's backend: help articles and announcements of the assistant (App/Helper/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The articles are the operator's, the same for every company: tests publish them with
 * StandInServer.addArticle. Tables: "article" {type 1 announcement | 2 tutorial, category_id,
 * title, des, content, url, image, images, is_top 0/1, time, publishtime} and "article_category"
 * {type, category}.
 */
public final class HelperModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/Helper/entry");
        r.operate("getArticleList", HelperModule::list);
        r.operate("searchForArticles", HelperModule::search);
        r.operate("wiiHelper", HelperModule::helper);
    }

    /** Publishes an article of type 1 (announcement) or 2 (tutorial) under a category name (created on first use); returns its id. */
    public static String addArticle(StandInServer srv, int type, String category, String title, String content,
                                    String url, String image, boolean top) {
        Store s = srv.store();
        synchronized (s) {
            String t = String.valueOf(type), name = category == null ? "" : category.trim();
            JsonObject c = s.first("article_category", x -> Store.eq(Store.str(x, "type"), t) && Store.eq(Store.str(x, "category"), name));
            if (c == null && !name.isEmpty()) {
                c = new JsonObject();
                c.addProperty("type", t);
                c.addProperty("category", name);
                s.insert("article_category", c);
            }
            JsonObject a = new JsonObject();
            a.addProperty("type", t);
            a.addProperty("category_id", c == null ? "0" : Store.str(c, "id"));
            a.addProperty("title", title);
            String text = content == null ? "" : content;
            a.addProperty("content", text);
            a.addProperty("des", text.length() > 60 ? text.substring(0, 60) : text);
            a.addProperty("url", url == null ? "" : url);
            a.addProperty("image", image == null ? "" : image);
            a.addProperty("images", image == null ? "" : image);
            a.addProperty("is_top", top ? "1" : "0");
            a.addProperty("time", s.today());
            a.addProperty("publishtime", s.now());
            return Store.str(s.insert("article", a), "id");
        }
    }

    static void caller(Req r, Store s) {
        if (r.has("uid")) {
            Org.caller(r, s);
        }
    }

    /** Articles of the type, pinned first, then newest first. */
    static List<JsonObject> articles(Store s, String type) {
        List<JsonObject> l = s.find("article", a -> Store.eq(Store.str(a, "type"), type));
        Collections.reverse(l);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            if ("1".equals(Store.str(a, "is_top"))) {
                out.add(a);
            }
        }
        for (JsonObject a : l) {
            if (!"1".equals(Store.str(a, "is_top"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** ResponArticleBean {list (ten a page), category [{id, category, checked}] of the type}. */
    static JsonObject bean(Store s, String type, List<JsonObject> rows, Req r) {
        JsonObject o = Reply.listData(rows, r);
        JsonArray cats = new JsonArray();
        for (JsonObject c : s.find("article_category", x -> Store.eq(Store.str(x, "type"), type))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.str(c, "id"));
            v.addProperty("category", Store.str(c, "category", ""));
            v.addProperty("checked", false);
            cats.add(v);
        }
        o.add("category", cats);
        return o;
    }

    /** One category ("0" or none: all) of the type. */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        caller(r, s);
        String type = r.get("type", "2"), cat = r.get("category", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : articles(s, type)) {
            if ("0".equals(cat) || Store.eq(Store.str(a, "category_id"), cat)) {
                rows.add(a);
            }
        }
        return Reply.ok(bean(s, type, rows, r));
    }

    /** Articles of the type whose title or content holds the keywords (all of them without keywords). */
    static Reply search(Req r, StandInServer srv) {
        Store s = srv.store();
        caller(r, s);
        String type = r.get("type", "2"), kw = r.get("keywords", "").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : articles(s, type)) {
            if (Store.str(a, "title", "").toLowerCase().contains(kw) || Store.str(a, "content", "").toLowerCase().contains(kw)) {
                rows.add(a);
            }
        }
        return Reply.ok(bean(s, type, rows, r));
    }

    /**
     * The assistant's messages: announcements grouped by the day they were published, newest
     * group first (the screen stacks them upwards), ten groups a page: List&lt;List&lt;Article&gt;&gt;.
     */
    static Reply helper(Req r, StandInServer srv) {
        Store s = srv.store();
        caller(r, s);
        List<JsonObject> l = s.find("article", a -> "1".equals(Store.str(a, "type")));
        Collections.reverse(l);
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject a : l) {
            byDay.computeIfAbsent(Store.str(a, "time", ""), k -> new JsonArray()).add(a);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (JsonArray g : byDay.values()) {
            JsonObject holder = new JsonObject();
            holder.add("g", g);
            groups.add(holder);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : Reply.page(groups, r)) {
            out.add(g.get("g"));
        }
        return Reply.ok(out);
    }
}
