// Stand-in for the app's backend: CRM clues (leads), the clue pool with claim and assign, clue rules and analyses (App/Crm/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * "clue" {cid, uid (creator), clue, company, addr, coor, remark, tag_id, custom, contact,
 * hold_uid, claim_uid, assign_uid, claim_assign_time, active_time, deal_time, state}: state 0 in
 * the pool, 1 held, 2 deal (turned into a customer), -1 void. "clue_rule" per company:
 * clue_up_limit (clues one member may hold, 0 = no limit), clue_act_due (days a held clue may go
 * without a follow-up before it falls back to the pool), clue_exp_reminder (days before that to
 * warn). "clue_log" {cid, clue_id, kind claim | assign, uid (actor), hold_uid, time}. "clue_edit"
 * {cid, clue_id, uid (editor), addr, time}: each save of a clue.
 */
public final class ClueModule implements Module {
    static final long DAY = 24 * 3600 * 1000L;

    @Override
    public void register(Registry r) {
        r.entry("App/Crm/entry");
        r.operate("getClueList", ClueModule::list);
        r.operate("getClueInfo", ClueModule::info);
        r.operate("updateClue", ClueModule::update);
        r.operate("delClue", ClueModule::delete);
        r.operate("claimOrAssignClue", ClueModule::claimOrAssign);
        r.operate("getClueEditRecord", (q, s) -> records(q, s, "clue_edit", "uid"));
        r.operate("getClueClaimRecord", (q, s) -> records(q, s, "clue_log", "hold_uid"));
        r.operate("getClueRule", (q, s) -> Reply.ok(ruleView(rule(s.store(), Store.str(Org.caller(q, s.store()), "cid")))));
        r.operate("createClueRule", ClueModule::saveRule);
        r.operate("clueAnalysis", ClueModule::analysis);
        r.operate("clueRank", ClueModule::rank);
    }

    static JsonObject rule(Store s, String cid) {
        JsonObject x = s.first("clue_rule", o -> Store.eq(Store.str(o, "cid"), cid));
        if (x == null) {
            x = new JsonObject();
            x.addProperty("cid", cid);
            x.addProperty("clue_up_limit", "0");
            x.addProperty("clue_act_due", "0");
            x.addProperty("clue_exp_reminder", "0");
            s.insert("clue_rule", x);
        }
        return x;
    }

    static JsonObject ruleView(JsonObject x) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"clue_up_limit", "clue_act_due", "clue_exp_reminder"}) {
            o.addProperty(k, Store.str(x, k, "0"));
        }
        return o;
    }

    static Reply saveRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "3");
        JsonObject x = rule(s, Store.str(me, "cid"));
        for (String k : new String[]{"clue_up_limit", "clue_act_due", "clue_exp_reminder"}) {
            if (r.has(k)) {
                if (!r.get(k).trim().matches("\\d+")) {
                    throw new Fail("400", "请输入正确的数字");
                }
                x.addProperty(k, r.get(k).trim());
            }
        }
        return Reply.ok("设置成功", ruleView(x));
    }

    /** The time a held clue falls back to the pool (last claim/assign or follow-up plus clue_act_due days), or -1. */
    static long due(Store s, JsonObject c) {
        long days = (long) Crm.num(Store.str(rule(s, Store.str(c, "cid")), "clue_act_due"));
        if (days <= 0 || !"1".equals(Store.str(c, "state"))) {
            return -1;
        }
        long from = Math.max(Crm.parse(Store.str(c, "claim_assign_time", Store.str(c, "ctime"))), Crm.parse(Store.str(c, "active_time")));
        return from + days * DAY;
    }

    /** Held clues past their due time go back to the pool. */
    static void reclaim(Store s, String cid) {
        for (JsonObject c : s.ofCompany("clue", cid)) {
            long d = due(s, c);
            if (d > 0 && d <= s.millis()) {
                c.addProperty("state", "0");
                c.addProperty("hold_uid", "");
            }
        }
    }

    static int held(Store s, String cid, String uid) {
        return s.find("clue", c -> Store.eq(Store.str(c, "cid"), cid) && Store.eq(Store.str(c, "hold_uid"), uid)
                && "1".equals(Store.str(c, "state"))).size();
    }

    /** How many more clues the member may hold (a large number when there is no limit). */
    static int surplus(Store s, String cid, String uid) {
        int limit = (int) Crm.num(Store.str(rule(s, cid), "clue_up_limit"));
        return limit <= 0 ? 9999 : Math.max(0, limit - held(s, cid, uid));
    }

    static JsonObject row(Store s, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "clue", "state", "company", "ctime", "deal_time", "active_time", "claim_assign_time",
                "hold_uid", "claim_uid", "assign_uid"}) {
            o.addProperty(k, Store.str(c, k, ""));
        }
        for (String k : new String[]{"hold_uid", "claim_uid", "assign_uid"}) {
            o.addProperty(k, Store.str(c, k, "").isEmpty() ? "0" : Store.str(c, k)); // the app reads "0" as nobody
        }
        o.addProperty("creater", Crm.name(s, Store.str(c, "uid")));
        o.addProperty("hold_name", Store.empty(Store.str(c, "hold_uid")) ? "" : Crm.name(s, Store.str(c, "hold_uid")));
        o.addProperty("claim_name", Store.empty(Store.str(c, "claim_uid")) ? "" : Crm.name(s, Store.str(c, "claim_uid")));
        o.addProperty("assign_name", Store.empty(Store.str(c, "assign_uid")) ? "" : Crm.name(s, Store.str(c, "assign_uid")));
        long d = due(s, c);
        o.addProperty("due_time", d < 0 ? "" : Store.format(d, "yyyy-MM-dd HH:mm"));
        o.addProperty("expire_time", d < 0 ? "" : Store.format(d, "yyyy-MM-dd HH:mm"));
        long left = d - s.millis();
        o.addProperty("time_diff", d < 0 ? "" : left <= 0 ? "已过期" : left / DAY + "天" + left % DAY / 3600000 + "小时");
        return o;
    }

    /**
     * find_type my: clues I created (type 1), claimed (2), were assigned by me (3), or all of
     * these; enabled: clues of the members in view. state, due=1 (due within the reminder days),
     * active=1 / claim_assign=1 (sort), where (tag or text), comma_sep_id; type 4-6 lists the
     * claim and assign log (all / claims / assignments).
     */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), uid = Store.str(me, "id"), type = r.get("type", ""), state = r.get("state", "");
        reclaim(s, cid);
        List<JsonObject> rows;
        if (type.equals("4") || type.equals("5") || type.equals("6")) {
            Set<String> scope = Crm.scope(s, me, r);
            rows = new ArrayList<>();
            List<JsonObject> logs = Crm.ofCompany(s, "clue_log", me, l -> scope.contains(Store.str(l, "hold_uid"))
                    && (type.equals("4") || Store.eq(Store.str(l, "kind"), type.equals("5") ? "claim" : "assign")));
            Crm.newest(logs, "time");
            for (JsonObject l : Reply.page(logs, r)) {
                JsonObject c = s.get("clue", Store.str(l, "clue_id"));
                if (c != null) {
                    JsonObject o = row(s, c);
                    o.addProperty("claim_assign_time", Store.str(l, "time"));
                    o.addProperty("claim_uid", Store.str(l, "hold_uid"));
                    o.addProperty("claim_name", Crm.name(s, Store.str(l, "hold_uid")));
                    o.addProperty("assign_uid", "assign".equals(Store.str(l, "kind")) ? Store.str(l, "uid") : "0");
                    o.addProperty("assign_name", "assign".equals(Store.str(l, "kind")) ? Crm.name(s, Store.str(l, "uid")) : "");
                    rows.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", Store.arrayOf(rows));
            d.addProperty("surplus_num", surplus(s, cid, uid));
            return Reply.ok(d);
        }
        if (r.has("comma_sep_id")) {
            List<String> ids = Store.ids(r.get("comma_sep_id"));
            rows = Crm.ofCompany(s, "clue", me, c -> ids.contains(Store.str(c, "id")));
        } else {
            boolean mine = !"enabled".equals(r.get("find_type"));
            Set<String> scope = Crm.scope(s, me, r);
            String where = r.get("where", "");
            long remind = (long) Crm.num(Store.str(rule(s, cid), "clue_exp_reminder")) * DAY;
            rows = Crm.ofCompany(s, "clue", me, c -> {
                boolean created = Store.eq(Store.str(c, "uid"), uid), holds = Store.eq(Store.str(c, "hold_uid"), uid)
                        && "1".equals(Store.str(c, "state")), assigned = Store.eq(Store.str(c, "assign_uid"), uid);
                boolean who;
                if (mine) {
                    who = type.equals("1") ? created : type.equals("2") ? holds : type.equals("3") ? assigned : created || holds || assigned;
                } else {
                    who = "0".equals(Store.str(c, "state")) ? scope.contains(Store.str(c, "uid")) : scope.contains(Crm.owner(c));
                }
                long d = due(s, c);
                return who && (state.isEmpty() || Store.eq(Store.str(c, "state"), state))
                        && (!"1".equals(r.get("due")) || d > 0 && d - s.millis() <= Math.max(remind, DAY))
                        && Crm.matches(s, c, where, "clue", "company");
            });
        }
        Crm.newest(rows, "ctime");
        if ("1".equals(r.get("active"))) {
            Crm.newest(rows, "active_time");
        } else if ("1".equals(r.get("claim_assign"))) {
            Crm.newest(rows, "claim_assign_time");
        } else if ("1".equals(r.get("due"))) {
            rows.sort(java.util.Comparator.comparingLong(c -> due(s, c)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Reply.page(rows, r)) {
            out.add(row(s, c));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        d.addProperty("surplus_num", surplus(s, cid, r.get("claim_uid", uid)));
        return Reply.ok(d);
    }

    static JsonObject clue(Store s, JsonObject me, String id) {
        return Crm.record(s, "clue", me, id, "线索");
    }

    static Reply info(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        reclaim(s, Store.str(me, "cid"));
        JsonObject c = clue(s, me, r.need("id"));
        JsonObject o = Store.copy(c);
        for (String k : new String[]{"company", "addr", "coor", "remark", "claim_assign_time"}) {
            o.addProperty(k, Store.str(c, k, "")); // the detail screen reads these as text
        }
        o.add("tag", Crm.tags(s, Store.str(c, "tag_id")));
        JsonArray users = new JsonArray();
        for (String u : new String[]{Store.str(c, "uid"), Store.str(c, "hold_uid")}) {
            JsonObject e = Store.empty(u) ? null : Org.user(s, u);
            if (e != null && !users.toString().contains("\"uid\":\"" + u + "\"")) {
                users.add(Org.employee(s, e));
            }
        }
        o.add("user", users);
        String id = Store.str(c, "id");
        List<JsonObject> follows = s.find("customer_follow", f -> Store.eq(Store.str(f, "clue_id"), id));
        Crm.newest(follows, "ctime");
        JsonArray fs = new JsonArray();
        for (JsonObject f : Reply.page(follows, r)) {
            fs.add(CustomerModule.follow(s, f));
        }
        o.add("follow", fs);
        o.addProperty("follow_num", String.valueOf(follows.size()));
        if (!o.has("contact")) {
            o.add("contact", new JsonArray());
        }
        if (!o.has("custom")) {
            o.add("custom", new JsonArray());
        }
        return Reply.ok(o);
    }

    /** Saves a clue; a new clue with hold_uid is held by that member (within the limit), else it goes to the pool. */
    static Reply update(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), id = r.get("id", "");
        JsonObject c = id.isEmpty() ? null : clue(s, me, id);
        String name = r.need("clue");
        JsonArray contacts = CustomerModule.contacts(c, r.get("contact"));
        if (c == null && !"1".equals(r.get("force"))) { // the edit screen has no similar-clue step
            List<String> phones = CustomerModule.phones(contacts);
            JsonArray similar = new JsonArray();
            for (JsonObject x : s.ofCompany("clue", cid)) {
                if (x == c) {
                    continue;
                }
                String other = Store.str(x, "clue", ""), same = null;
                if (!other.isEmpty() && (other.contains(name) || name.contains(other))) {
                    same = other.length() < name.length() ? other : name;
                }
                for (String p : CustomerModule.phones(x.has("contact") ? x.getAsJsonArray("contact") : new JsonArray())) {
                    same = phones.contains(p) ? p : same;
                }
                if (same != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Store.str(x, "id"));
                    o.addProperty("clue", other);
                    o.addProperty("same", same);
                    o.addProperty("creater", Crm.name(s, Store.str(x, "uid")));
                    JsonArray cs = new JsonArray();
                    for (JsonElement e : x.has("contact") ? x.getAsJsonArray("contact") : new JsonArray()) {
                        JsonObject k = new JsonObject();
                        k.addProperty("name", Store.str(e.getAsJsonObject(), "name", ""));
                        k.addProperty("phone", Store.str(e.getAsJsonObject(), "phone", ""));
                        cs.add(k);
                    }
                    o.add("contact", cs);
                    similar.add(o);
                }
            }
            if (similar.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "205");
                o.addProperty("msg", "存在相似线索");
                o.add("data", similar);
                return Reply.raw(o);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("clue", name);
        for (String k : new String[]{"company", "addr", "coor", "remark", "tag_id"}) {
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
            String hold = r.get("hold_uid", "");
            v.addProperty("cid", cid);
            v.addProperty("uid", Store.str(me, "id"));
            if (!hold.isEmpty() && surplus(s, cid, hold) > 0) {
                v.addProperty("hold_uid", hold);
                v.addProperty("claim_uid", hold);
                v.addProperty("claim_assign_time", s.now());
                v.addProperty("state", "1");
            } else {
                v.addProperty("hold_uid", "");
                v.addProperty("state", "0");
            }
            c = s.insert("clue", v);
        } else {
            s.update(c, v);
        }
        JsonObject e = new JsonObject();
        e.addProperty("cid", cid);
        e.addProperty("clue_id", Store.str(c, "id"));
        e.addProperty("uid", Store.str(me, "id"));
        e.addProperty("addr", Store.str(c, "addr", ""));
        e.addProperty("time", s.now());
        s.insert("clue_edit", e);
        // On success the app reads only the code (tag 100 closes the form); similar clues come as code 205.
        return Reply.ok(fresh ? "添加成功" : "保存成功", new JsonArray());
    }

    /** A clue's saves (by editor) or its claims and assignments (by holder), newest first: ClueEditRecord rows. */
    static Reply records(Req r, StandInServer srv, String table, String who) {
        Store s = srv.store();
        JsonObject c = clue(s, Org.caller(r, s), r.need("id"));
        List<JsonObject> logs = s.find(table, l -> Store.eq(Store.str(l, "clue_id"), Store.str(c, "id")));
        Crm.newest(logs, "time");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : Reply.page(logs, r)) {
            JsonObject o = Crm.person(s, Store.str(l, who));
            o.addProperty("time", Store.str(l, "time"));
            o.addProperty("addClueaddress", Store.str(l, "addr", Store.str(c, "addr", "")));
            rows.add(o);
        }
        return Reply.ok(Store.arrayOf(rows));
    }

    /** Voids a clue with the reason given. */
    static Reply delete(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject c = clue(s, me, r.need("id"));
        String uid = Store.str(me, "id");
        if (!Store.eq(Store.str(c, "uid"), uid) && !Store.eq(Store.str(c, "hold_uid"), uid) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有作废该线索的权限");
        }
        c.addProperty("state", "-1");
        c.addProperty("invalid_reason", r.get("invalid_reason", ""));
        c.addProperty("utime", s.now());
        return Reply.ok("线索已作废", null);
    }

    /**
     * Claims (no assign_uid: claim_uid takes them) or assigns (assign_uid hands them to
     * claim_uid) pool clues, within the holder's clue_up_limit.
     */
    static Reply claimOrAssign(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid");
        reclaim(s, cid);
        String holder = r.get("claim_uid", Store.str(me, "id"));
        Org.member(s, me, holder);
        boolean assign = r.has("assign_uid");
        if (assign && !Org.hasAuth(s, me, "3") && !Store.eq(holder, Store.str(me, "id"))) {
            throw new Fail("400", "您没有分配线索的权限");
        }
        List<JsonObject> clues = new ArrayList<>();
        for (String id : Store.ids(r.need("clue_ids"))) {
            JsonObject c = clue(s, me, id);
            if (!"0".equals(Store.str(c, "state")) && !(assign && "1".equals(Store.str(c, "state")))) {
                throw new Fail("400", "线索\"" + Store.str(c, "clue") + "\"不在线索池中");
            }
            if (!Store.eq(Store.str(c, "hold_uid"), holder)) {
                clues.add(c);
            }
        }
        if (clues.size() > surplus(s, cid, holder)) {
            throw new Fail("400", "超出持有线索上限，还可持有" + surplus(s, cid, holder) + "条");
        }
        for (JsonObject c : clues) {
            c.addProperty("hold_uid", holder);
            c.addProperty("claim_uid", holder);
            c.addProperty("assign_uid", assign ? Store.str(me, "id") : "");
            c.addProperty("claim_assign_time", s.now());
            c.addProperty("state", "1");
            JsonObject l = new JsonObject();
            l.addProperty("cid", cid);
            l.addProperty("clue_id", Store.str(c, "id"));
            l.addProperty("kind", assign ? "assign" : "claim");
            l.addProperty("uid", Store.str(me, "id"));
            l.addProperty("hold_uid", holder);
            l.addProperty("time", s.now());
            s.insert("clue_log", l);
        }
        return Reply.ok(assign ? "分配成功" : "认领成功", null);
    }

    /** Deal: a clue whose id a customer names (clue_id). */
    static boolean dealt(Store s, JsonObject c) {
        String id = Store.str(c, "id");
        return "2".equals(Store.str(c, "state")) || s.first("customer", x -> Store.eq(Store.str(x, "clue_id"), id)) != null;
    }

    static List<JsonObject> perMember(Store s, JsonObject me, Set<String> who, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (String u : who) {
            int n = 0;
            for (JsonObject c : s.ofCompany("clue", Store.str(me, "cid"))) {
                n += Store.eq(Store.str(c, "uid"), u) && Crm.in(range, Store.str(c, "ctime")) ? 1 : 0;
            }
            JsonObject p = Crm.person(s, u);
            p.addProperty("cus_num", String.valueOf(n));
            p.addProperty("new_add", String.valueOf(n));
            p.addProperty("number", String.valueOf(n));
            out.add(p);
        }
        return Crm.ranked(out, "number");
    }

    /** ResponCuleAnalysis: clues of the members analysed, new in the period, assigned, dealt, followed. */
    static Reply analysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> who = Crm.analysed(s, me, r);
        long[] range = Crm.range(r);
        int total = 0, fresh = 0, assigned = 0, deal = 0, followed = 0;
        for (JsonObject c : s.ofCompany("clue", Store.str(me, "cid"))) {
            if (!who.contains(Store.str(c, "uid")) && !who.contains(Store.str(c, "hold_uid"))) {
                continue;
            }
            String id = Store.str(c, "id");
            total++;
            fresh += Crm.in(range, Store.str(c, "ctime")) ? 1 : 0;
            assigned += "1".equals(Store.str(c, "state")) ? 1 : 0;
            deal += dealt(s, c) ? 1 : 0;
            followed += s.first("customer_follow", f -> Store.eq(Store.str(f, "clue_id"), id)) == null ? 0 : 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.addProperty("new_add", String.valueOf(fresh));
        o.addProperty("assigned", String.valueOf(assigned));
        o.addProperty("deal", String.valueOf(deal));
        o.addProperty("followed", String.valueOf(followed));
        o.addProperty("no_followed", String.valueOf(total - followed));
        o.addProperty("range", Crm.rangeText(range));
        o.add("rank", Store.arrayOf(perMember(s, me, who, range)));
        return Reply.ok(o);
    }

    static Reply rank(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(Reply.listData(perMember(s, me, Crm.analysed(s, me, r), Crm.range(r)), r));
    }
}
