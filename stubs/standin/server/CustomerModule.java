// Stand-in for the app's backend: CRM customers, contacts and follow-ups, the map, customer and follow-up analyses (App/Crm/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * "customer" {cid, uid (creator), customer, addr, coor "lng,lat", remark, industry_id, tag_id,
 * custom [CustomBean], contact [Contacter], follow_ids, clue_id, last_follow_time}; state is
 * derived: 1 normal, 2 deal (one approved order), 3 repeat deal. "customer_follow" {cid, uid,
 * type 1 remote | 2 site visit, cus_id, clue_id, cus_bus_id, content, address, coor, images, videos}.
 */
public final class CustomerModule implements Module {
    static final String FOLLOW_TABLE = "wii_customer_follow";

    @Override
    public void register(Registry r) {
        r.entry("App/Crm/entry");
        r.operate("getCustomerList", CustomerModule::list);
        r.operate("getCustomerInfo", CustomerModule::info);
        r.operate("getCustomerExt", CustomerModule::info);
        r.operate("updateCustomer", CustomerModule::update);
        r.operate("delCustomer", CustomerModule::delete);
        r.operate("mapMode", CustomerModule::map);
        r.operate("getCustomerFollowList", CustomerModule::follows);
        r.operate("updateCustomerFollow", CustomerModule::saveFollow);
        r.operate("delCustomerFollow", CustomerModule::deleteFollow);
        r.operate("customerAnalysis", CustomerModule::analysis);
        r.operate("customerRank", CustomerModule::rank);
        r.operate("customerFollowAnalysis", CustomerModule::followAnalysis);
        r.operate("customerFollowRank", CustomerModule::followRank);
    }

    /** Everybody who may work the customer: its creator and its followers. */
    static Set<String> people(JsonObject c) {
        Set<String> out = new LinkedHashSet<>();
        out.add(Store.str(c, "uid"));
        out.addAll(Store.ids(Store.str(c, "follow_ids")));
        return out;
    }

    static boolean visible(JsonObject c, Set<String> scope) {
        for (String u : people(c)) {
            if (scope.contains(u)) {
                return true;
            }
        }
        return false;
    }

    static String state(Store s, JsonObject c) {
        int deals = OrderModule.deals(s, Store.str(c, "id"), null);
        return deals == 0 ? "1" : deals == 1 ? "2" : "3";
    }

    static JsonObject row(Store s, JsonObject c, String from) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "customer", "addr", "coor", "clue_id", "ctime", "uid", "tag_id", "industry_id"}) {
            o.addProperty(k, Store.str(c, k, ""));
        }
        if (Store.empty(Store.str(c, "clue_id"))) {
            o.addProperty("clue_id", "0"); // the rows mark a customer whose clue_id is not "0" as coming from a clue
        }
        o.addProperty("last_follow_time", Store.str(c, "last_follow_time", ""));
        o.addProperty("state", state(s, c));
        o.addProperty("distance", Crm.distanceText(Crm.distance(from, Store.str(c, "coor"))));
        o.add("custom", c.has("custom") ? c.get("custom") : new JsonArray());
        return o;
    }

    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> rows;
        String from = r.get("coor", r.get("cus_coor", ""));
        if (r.has("comma_sep_id")) {
            List<String> ids = Store.ids(r.get("comma_sep_id"));
            rows = Crm.ofCompany(s, "customer", me, c -> ids.contains(Store.str(c, "id")) || ids.contains(Store.str(c, "clue_id")));
        } else {
            Set<String> scope;
            if (r.has("my_follow")) {
                scope = new LinkedHashSet<>(Store.ids(r.get("my_follow")));
            } else if (r.has("cus_coor_uid")) {
                scope = AccessModule.visibleUids(s, me, "1");
                scope.retainAll(Store.ids(r.get("cus_coor_uid")));
            } else {
                scope = Crm.scope(s, me, r);
            }
            String where = r.get("where", "");
            rows = Crm.ofCompany(s, "customer", me, c -> visible(c, scope) && (Crm.matches(s, c, where, "customer", "addr")
                    || contactMatches(c, where)));
        }
        Crm.newest(rows, "ctime");
        if (!from.isEmpty() && Crm.point(from) != null) { // nearest first, of the customers that have a place
            rows.removeIf(c -> Crm.point(Store.str(c, "coor")) == null);
            rows.sort(Comparator.comparingDouble(c -> Crm.distance(from, Store.str(c, "coor"))));
        } else if ("1".equals(r.get("active"))) {
            Crm.newest(rows, "last_follow_time");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Reply.page(rows, r)) {
            out.add(row(s, c, from));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    /** True when one of the customer's contacts has the word in its name or phone (the search asks for 客户名称/联系人). */
    static boolean contactMatches(JsonObject c, String where) {
        for (JsonElement e : c.has("contact") ? c.getAsJsonArray("contact") : new JsonArray()) {
            if (!Store.empty(where) && (Store.str(e.getAsJsonObject(), "name", "").contains(where.trim())
                    || Store.str(e.getAsJsonObject(), "phone", "").contains(where.trim()))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject customer(Store s, JsonObject me, String id) {
        return Crm.record(s, "customer", me, id, "客户");
    }

    /** ResponCustomDetail: the customer, its contacts, tags, followers, counts and (a page of) follow-ups. */
    static Reply info(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject c = customer(s, me, r.need("id"));
        String id = Store.str(c, "id");
        JsonObject o = Store.copy(c);
        o.addProperty("state", state(s, c));
        JsonObject ind = Store.empty(Store.str(c, "industry_id")) ? null : CrmCustomModule.industryTable(s).stream()
                .filter(i -> Store.eq(Store.str(i, "id"), Store.str(c, "industry_id"))).findFirst().orElse(null);
        o.addProperty("industry", ind == null ? "" : Store.str(ind, "industry", ""));
        o.add("tag", Crm.tags(s, Store.str(c, "tag_id")));
        JsonArray users = new JsonArray();
        for (String u : people(c)) {
            JsonObject e = Org.user(s, u);
            if (e != null) {
                users.add(Org.employee(s, e));
            }
        }
        o.add("user", users);
        List<JsonObject> follows = s.find("customer_follow", f -> Store.eq(Store.str(f, "cus_id"), id));
        Crm.newest(follows, "ctime");
        JsonArray fs = new JsonArray();
        for (JsonObject f : Reply.page(follows, r)) {
            fs.add(follow(s, f));
        }
        o.add("follow", fs);
        o.addProperty("follow_count", String.valueOf(follows.size()));
        if ("getCustomerExt".equals(r.operate())) { // the profile prints its ctime as 最后跟进
            o.addProperty("ctime", follows.isEmpty() ? "" : Store.str(follows.get(0), "ctime", ""));
        }
        o.addProperty("orders_count", String.valueOf(OrderModule.ofCustomer(s, "orders", id).size()));
        o.addProperty("contract_count", String.valueOf(OrderModule.ofCustomer(s, "contract", id).size()));
        o.addProperty("pay_count", String.valueOf(OrderModule.ofCustomer(s, "payment", id).size()));
        o.addProperty("product_count", String.valueOf(OrderModule.products(s, id).size()));
        if (!o.has("contact")) {
            o.add("contact", new JsonArray());
        }
        if (!o.has("custom")) {
            o.add("custom", new JsonArray());
        }
        if (!o.has("remark")) { // every customer has a remark column; the details screen compares it with ""
            o.addProperty("remark", "");
        }
        return Reply.ok(o);
    }

    /** Saves a customer (JSON body). Without force=1, customers with the same name or contact phone come back as code 205. */
    static Reply update(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("id", "");
        JsonObject c = id.isEmpty() ? null : customer(s, me, id);
        String name = r.need("customer");
        JsonArray contacts = contacts(c, r.get("contact"));
        if (!"1".equals(r.get("force"))) {
            List<JsonObject> similar = similar(s, me, c, name, contacts);
            if (!similar.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "205");
                o.addProperty("msg", "存在相似客户");
                o.add("data", Store.arrayOf(similar));
                return Reply.raw(o);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("customer", name);
        for (String k : new String[]{"addr", "coor", "remark", "industry_id", "tag_id", "follow_ids", "clue_id"}) {
            if (r.get(k) != null) {
                v.addProperty(k, r.get(k).trim());
            }
        }
        if (r.get("custom") != null) {
            v.add("custom", Crm.custom(s, r.get("custom")));
        }
        v.add("contact", contacts);
        boolean fresh = c == null;
        if (fresh) {
            v.addProperty("cid", Store.str(me, "cid"));
            v.addProperty("uid", Store.str(me, "id"));
            c = s.insert("customer", v);
        } else {
            s.update(c, v);
        }
        // The app reads this reply's data as the similar-customer list (empty on success).
        return Reply.ok(fresh ? "添加成功" : "保存成功", new JsonArray());
    }

    /** Contacts as sent (Contacter rows); rows marked del "1" are dropped, new rows get ids. */
    static JsonArray contacts(JsonObject old, String text) {
        JsonArray out = new JsonArray();
        int next = 1;
        if (old != null && old.has("contact")) {
            for (JsonElement e : old.getAsJsonArray("contact")) {
                next = Math.max(next, (int) Crm.num(Store.str(e.getAsJsonObject(), "id")) + 1);
            }
        }
        if (text == null) {
            return old != null && old.has("contact") ? old.getAsJsonArray("contact") : out;
        }
        for (JsonElement e : Crm.array(text)) {
            if (!e.isJsonObject() || "1".equals(Store.str(e.getAsJsonObject(), "del"))) {
                continue;
            }
            JsonObject k = Store.copy(e.getAsJsonObject());
            if (Store.empty(Store.str(k, "id")) || "0".equals(Store.str(k, "id"))) {
                k.addProperty("id", String.valueOf(next++));
            }
            k.addProperty("del", "0");
            out.add(k);
        }
        return out;
    }

    static List<String> phones(JsonArray contacts) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : contacts) {
            String p = Store.str(e.getAsJsonObject(), "phone");
            if (!Store.empty(p)) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static List<JsonObject> similar(Store s, JsonObject me, JsonObject self, String name, JsonArray contacts) {
        List<String> phones = phones(contacts);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Crm.ofCompany(s, "customer", me, x -> x != self)) {
            String other = Store.str(c, "customer", ""), same = null;
            if (!other.isEmpty() && (other.contains(name) || name.contains(other))) {
                same = other.length() < name.length() ? other : name;
            }
            JsonArray theirs = c.has("contact") ? c.getAsJsonArray("contact") : new JsonArray();
            for (String p : phones(theirs)) {
                if (phones.contains(p)) {
                    same = p;
                }
            }
            if (same == null) {
                continue;
            }
            JsonObject o = row(s, c, "");
            o.addProperty("same", same);
            List<String> names = new ArrayList<>();
            for (String u : people(c)) {
                names.add(Crm.name(s, u));
            }
            o.addProperty("follows", String.join(",", names));
            JsonArray cs = new JsonArray();
            for (JsonElement e : theirs) {
                JsonObject k = new JsonObject();
                k.addProperty("name", Store.str(e.getAsJsonObject(), "name", ""));
                k.addProperty("phone", Store.str(e.getAsJsonObject(), "phone", ""));
                cs.add(k);
            }
            o.add("contact", cs);
            out.add(o);
        }
        return out;
    }

    static Reply delete(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject c = customer(s, me, r.need("id"));
        if (!Store.eq(Store.str(c, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有删除该客户的权限");
        }
        s.delete(c);
        return Reply.ok("删除成功", null);
    }

    /** Visible customers with a location, nearest first (List&lt;CustomMapBeen&gt;). */
    static Reply map(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String from = r.get("longitude", "") + "," + r.get("latitude", "");
        Set<String> scope = AccessModule.visibleUids(s, me, "1");
        List<JsonObject> rows = Crm.ofCompany(s, "customer", me, c -> visible(c, scope) && Crm.point(Store.str(c, "coor")) != null);
        rows.sort(Comparator.comparingDouble(c -> {
            double d = Crm.distance(from, Store.str(c, "coor"));
            return d < 0 ? Double.MAX_VALUE : d;
        }));
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            double[] p = Crm.point(Store.str(c, "coor"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(c, "id"));
            o.addProperty("customer", Store.str(c, "customer", ""));
            o.addProperty("address", Store.str(c, "addr", ""));
            o.addProperty("coordinate", Store.str(c, "coor"));
            o.addProperty("distance", Crm.distanceText(Crm.distance(from, Store.str(c, "coor"))));
            o.addProperty("longitude", String.valueOf(p[0]));
            o.addProperty("latitude", String.valueOf(p[1]));
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- follow-ups ----

    static JsonObject follow(Store s, JsonObject f) {
        JsonObject o = Store.copy(f);
        JsonObject b = Org.brief(s, Store.str(f, "uid"));
        o.addProperty("fid", Store.str(f, "id"));
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("face", Store.str(b, "face"));
        JsonObject c = s.get("customer", Store.str(f, "cus_id"));
        JsonObject clue = c == null ? s.get("clue", Store.str(f, "clue_id")) : null;
        o.addProperty("customer", c != null ? Store.str(c, "customer", "") : clue != null ? Store.str(clue, "clue", "") : "");
        o.addProperty("clue_id", Store.str(f, "clue_id", ""));
        o.addProperty("address", Store.str(f, "address", Store.str(f, "addr", "")));
        o.addProperty("business", ""); // the name of the follow-up's sales opportunity (cus_bus_id): the stand-in keeps none
        o.addProperty("images", Store.str(f, "images", ""));
        o.addProperty("videos", Store.str(f, "videos", ""));
        o.addProperty("support_num", String.valueOf(CommentModule.supports(s, FOLLOW_TABLE, Store.str(f, "id"), "1")));
        o.addProperty("comment_num", String.valueOf(CommentModule.count(s, FOLLOW_TABLE, Store.str(f, "id"))));
        return o;
    }

    static Reply follows(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> scope = Crm.scope(s, me, r);
        String type = r.get("type", ""), cus = r.get("cus_id", ""), name = r.get("customer", ""); // the search sends the typed name
        List<JsonObject> rows = Crm.ofCompany(s, "customer_follow", me, f -> scope.contains(Store.str(f, "uid"))
                && (type.isEmpty() || Store.eq(Store.str(f, "type"), type))
                && (cus.isEmpty() || Store.eq(Store.str(f, "cus_id"), cus))
                && (name.isEmpty() || Store.str(follow(s, f), "customer", "").contains(name)));
        Crm.newest(rows, "ctime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Reply.page(rows, r)) {
            out.add(follow(s, f));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    /** A site visit (type 1, with address and photos) or remote follow-up (type 2) of a customer or clue; it makes them active. */
    static Reply saveFollow(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("id", "");
        JsonObject f = id.isEmpty() ? null : Crm.record(s, "customer_follow", me, id, "跟进记录");
        if (f != null && !Store.eq(Store.str(f, "uid"), Store.str(me, "id"))) {
            throw new Fail("400", "只能编辑自己的跟进记录");
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"type", "cus_id", "clue_id", "cus_bus_id", "content", "images", "videos", "coor"}) {
            if (r.get(k) != null) {
                v.addProperty(k, r.get(k).trim());
            }
        }
        if (r.get("addr") != null || r.get("address") != null) {
            v.addProperty("address", r.get("addr", r.get("address", "")));
        }
        String cus = Store.str(v, "cus_id", Store.str(f, "cus_id", "")), clue = Store.str(v, "clue_id", Store.str(f, "clue_id", ""));
        JsonObject c = Store.empty(cus) || "0".equals(cus) ? null : s.get("customer", cus);
        JsonObject l = Store.empty(clue) || "0".equals(clue) ? null : s.get("clue", clue);
        if (c == null && l == null) {
            throw new Fail("400", "请选择客户");
        }
        if (f == null) {
            if (Store.empty(r.get("content")) && Store.empty(r.get("images"))) {
                throw new Fail("400", "请输入跟进内容");
            }
            v.addProperty("cid", Store.str(me, "cid"));
            v.addProperty("uid", Store.str(me, "id"));
            f = s.insert("customer_follow", v);
        } else {
            s.update(f, v);
        }
        for (JsonObject t : new JsonObject[]{c, l}) {
            if (t != null) {
                t.addProperty("last_follow_time", s.now());
                t.addProperty("active_time", s.now());
            }
        }
        return Reply.ok("保存成功", follow(s, f));
    }

    static Reply deleteFollow(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject f = Crm.record(s, "customer_follow", me, r.need("id"), "跟进记录");
        if (!Store.eq(Store.str(f, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "只能删除自己的跟进记录");
        }
        s.delete(f);
        return Reply.ok("删除成功", null);
    }

    // ---- analyses ----

    static List<JsonObject> customers(Store s, JsonObject me, Set<String> who) {
        return Crm.ofCompany(s, "customer", me, c -> who.contains(Store.str(c, "uid")));
    }

    /** ResponCustomAnalysis over the members analysed: totals, new in the period, deals, followed, per-member counts. */
    static Reply analysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> who = Crm.analysed(s, me, r);
        long[] range = Crm.range(r);
        List<JsonObject> all = customers(s, me, who);
        int fresh = 0, deal = 0, multi = 0, followed = 0;
        for (JsonObject c : all) {
            String st = state(s, c);
            fresh += Crm.in(range, Store.str(c, "ctime")) ? 1 : 0;
            deal += "1".equals(st) ? 0 : 1;
            multi += "3".equals(st) ? 1 : 0;
            String id = Store.str(c, "id");
            followed += s.first("customer_follow", f -> Store.eq(Store.str(f, "cus_id"), id) && Crm.in(range, Store.str(f, "ctime"))) == null ? 0 : 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(all.size()));
        o.addProperty("total_new", String.valueOf(fresh));
        o.addProperty("deal", String.valueOf(deal));
        o.addProperty("mul_deal", String.valueOf(multi));
        o.addProperty("followed", String.valueOf(followed));
        o.addProperty("no_followed", String.valueOf(all.size() - followed));
        o.addProperty("range", Crm.rangeText(range));
        List<JsonObject> per = perMember(s, me, who, range);
        o.add("cus_num", Store.arrayOf(Crm.ranked(per, "cus_num")));
        o.add("new_add", Store.arrayOf(Crm.ranked(per, "new_add")));
        return Reply.ok(o);
    }

    static List<JsonObject> perMember(Store s, JsonObject me, Set<String> who, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (String u : who) {
            List<JsonObject> mine = customers(s, me, java.util.Collections.singleton(u));
            int fresh = 0;
            for (JsonObject c : mine) {
                fresh += Crm.in(range, Store.str(c, "ctime")) ? 1 : 0;
            }
            JsonObject p = Crm.person(s, u);
            p.addProperty("cus_num", String.valueOf(mine.size()));
            p.addProperty("new_add", String.valueOf(fresh));
            p.addProperty("number", String.valueOf(mine.size()));
            out.add(p);
        }
        return out;
    }

    /** Members ranked by customers held (type total) or added in the period (type new_add). */
    static Reply rank(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> per = perMember(s, me, Crm.analysed(s, me, r), Crm.range(r));
        String key = "new_add".equals(r.get("type")) ? "new_add" : "cus_num";
        for (JsonObject p : per) {
            p.addProperty("number", Store.str(p, key));
        }
        return Reply.ok(Reply.listData(Crm.ranked(per, "number"), r));
    }

    static List<JsonObject> followsOf(Store s, JsonObject me, String uid, long[] range) {
        return Crm.ofCompany(s, "customer_follow", me, f -> Store.eq(Store.str(f, "uid"), uid) && Crm.in(range, Store.str(f, "ctime")));
    }

    static List<JsonObject> followCounts(Store s, JsonObject me, Set<String> who, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (String u : who) {
            int visit = 0, remote = 0;
            for (JsonObject f : followsOf(s, me, u, range)) {
                if ("2".equals(Store.str(f, "type"))) {
                    visit++;
                } else {
                    remote++;
                }
            }
            JsonObject p = Crm.person(s, u);
            p.addProperty("visit", String.valueOf(visit));
            p.addProperty("follow", String.valueOf(remote));
            out.add(p);
        }
        return out;
    }

    /** ResponFollowRankBean: follow-ups (remote) and visits in the period, per member. */
    static Reply followAnalysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> who = Crm.analysed(s, me, r);
        long[] range = Crm.range(r);
        List<JsonObject> per = followCounts(s, me, who, range);
        int visit = 0, follow = 0;
        for (JsonObject p : per) {
            visit += (int) Crm.num(Store.str(p, "visit"));
            follow += (int) Crm.num(Store.str(p, "follow"));
        }
        Set<String> customers = new LinkedHashSet<>();
        for (String u : who) {
            for (JsonObject f : followsOf(s, me, u, range)) {
                customers.add(Store.str(f, "cus_id", ""));
            }
        }
        customers.remove("");
        customers.remove("0");
        JsonObject o = new JsonObject();
        o.addProperty("total_follow", String.valueOf(follow));
        o.addProperty("total_visit", String.valueOf(visit));
        o.addProperty("new_add", String.valueOf(customers.size()));
        o.addProperty("range", Crm.rangeText(range));
        o.add("follow", Store.arrayOf(Crm.ranked(per, "follow")));
        o.add("visit", Store.arrayOf(Crm.ranked(per, "visit")));
        return Reply.ok(o);
    }

    /** Members ranked by site visits (type 2) or remote follow-ups (type 1). */
    static Reply followRank(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> per = followCounts(s, me, Crm.analysed(s, me, r), Crm.range(r));
        String key = "2".equals(r.get("type")) ? "visit" : "follow";
        for (JsonObject p : per) {
            p.addProperty("number", Store.str(p, key));
        }
        return Reply.ok(Reply.listData(Crm.ranked(per, "number"), r));
    }
}
