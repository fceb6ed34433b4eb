// Stand-in for the app's backend: PK contests between colleagues, their types and rewards (App/Pk/entry).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "pk" {cid, uid (launcher), receiveid, prove (notary), type_name, pknum, begintime, endtime (epoch
 * seconds), content, promise, state 0 sent | -1 refused}; "pk_type" {cid, type (the company's
 * cid), type_name}, beside the system types (type "0"); "pk_reward" {cid, pkid, uid (giver),
 * rewardid (the side rewarded), rewardmoney, time}; "pk_rule" {cid, type_name, images ("a,b"),
 * default_image}, one a company.
 */
public final class PkModule implements Module {
    static final String[] SYSTEM_TYPES = {"销售额", "回款额", "新增客户", "拜访次数"};

    @Override
    public void register(Registry r) {
        r.entry("App/Pk/entry");
        r.operate("getPkType", PkModule::types);
        r.operate("addPkType", PkModule::addType);
        r.operate("delPkType", PkModule::deleteType);
        r.operate("addPk", PkModule::add);
        r.operate("pkList", PkModule::list);
        r.operate("reward", PkModule::reward);
        r.operate("rewardRecord", PkModule::rewards);
        r.operate("getPkRule", PkModule::rule);
        r.operate("pkManager", PkModule::manage);
    }

    static JsonObject type(String type, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("type_name", name);
        return t;
    }

    /** The system types, then the company's own. */
    static Reply types(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> out = new ArrayList<>();
        for (String name : SYSTEM_TYPES) {
            out.add(type("0", name));
        }
        for (JsonObject t : s.ofCompany("pk_type", Store.str(me, "cid"))) {
            out.add(type(Store.str(t, "type"), Store.str(t, "type_name")));
        }
        return Reply.ok(Store.arrayOf(out));
    }

    static JsonObject own(Store s, JsonObject me, String name) {
        return s.first("pk_type", t -> Store.eq(Store.str(t, "cid"), Store.str(me, "cid")) && Store.eq(Store.str(t, "type_name"), name));
    }

    static Reply addType(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String name = r.need("type_name").trim();
        if (own(s, me, name) != null || java.util.Arrays.asList(SYSTEM_TYPES).contains(name)) {
            throw new Fail("400", "该PK类型已存在");
        }
        JsonObject t = type(Store.str(me, "cid"), name);
        t.addProperty("cid", Store.str(me, "cid"));
        s.insert("pk_type", t);
        return Reply.ok("添加成功", null);
    }

    static Reply deleteType(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject t = own(s, Org.caller(r, s), r.need("type_name"));
        if (t == null) {
            throw new Fail("400", "该PK类型不存在");
        }
        s.delete(t);
        return Reply.ok("删除成功", null);
    }

    /** A contest launched by the caller against a colleague, with a colleague as notary. */
    static Reply add(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject p = new JsonObject();
        p.addProperty("cid", Store.str(me, "cid"));
        p.addProperty("uid", Store.str(me, "id"));
        p.addProperty("receiveid", Store.str(Org.member(s, me, r.need("receiveid")), "id"));
        p.addProperty("prove", Store.str(Org.member(s, me, r.need("prove")), "id"));
        for (String k : new String[]{"type_name", "pknum", "begintime", "endtime", "content", "promise"}) {
            p.addProperty(k, r.need(k));
        }
        p.addProperty("state", "0");
        s.insert("pk", p);
        return Reply.ok("发起成功", null);
    }

    static double sum(Store s, String pkid, String side) {
        double n = 0;
        for (JsonObject w : s.find("pk_reward", w -> Store.eq(Store.str(w, "pkid"), pkid) && Store.eq(Store.str(w, "rewardid"), side))) {
            n += Crm.num(Store.str(w, "rewardmoney"));
        }
        return n;
    }

    /** The PKbean the app reads. */
    static JsonObject view(Store s, JsonObject p) {
        String id = Store.str(p, "id"), launcher = Store.str(p, "uid"), receiver = Store.str(p, "receiveid");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String k : new String[]{"type_name", "pknum", "content", "promise"}) {
            o.addProperty(k, Store.str(p, k));
        }
        long end = (long) Crm.num(Store.str(p, "endtime")) * 1000;
        o.addProperty("begintime", Store.format((long) Crm.num(Store.str(p, "begintime")) * 1000, "yyyy-MM-dd"));
        o.addProperty("endtime", Store.format(end, "yyyy-MM-dd"));
        o.addProperty("residualTime", String.valueOf(Math.max(0, (end - s.millis()) / 3600000)));
        o.addProperty("isfordep", "");
        o.add("launch_info", Crm.person(s, launcher));
        o.add("receive_info", Crm.person(s, receiver));
        o.add("prove_info", Crm.person(s, Store.str(p, "prove")));
        o.addProperty("launch_reward", Crm.money(sum(s, id, launcher)));
        o.addProperty("receive_reward", Crm.money(sum(s, id, receiver)));
        return o;
    }

    /** type 1 sent to me, 2 refused by me, 3 mine refused; none: the company's contests. Newest first, paged, with the total. */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String uid = Store.str(me, "id"), type = r.get("type", "");
        List<JsonObject> rows = s.ofCompany("pk", Store.str(me, "cid"));
        rows.removeIf(p -> type.equals("1") && !(Store.eq(Store.str(p, "receiveid"), uid) && "0".equals(Store.str(p, "state")))
                || type.equals("2") && !(Store.eq(Store.str(p, "receiveid"), uid) && "-1".equals(Store.str(p, "state")))
                || type.equals("3") && !(Store.eq(Store.str(p, "uid"), uid) && "-1".equals(Store.str(p, "state"))));
        Crm.newest(rows, "ctime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Reply.page(rows, r)) {
            out.add(view(s, p));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        d.addProperty("total", String.valueOf(rows.size()));
        return Reply.ok(d);
    }

    /** The caller rewards one side (rewardid) of a contest. */
    static Reply reward(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject p = Crm.record(s, "pk", me, r.need("pkid"), "PK");
        String side = r.need("rewardid");
        if (!Store.eq(side, Store.str(p, "uid")) && !Store.eq(side, Store.str(p, "receiveid"))) {
            throw new Fail("400", "只能打赏PK双方");
        }
        JsonObject w = new JsonObject();
        w.addProperty("cid", Store.str(me, "cid"));
        w.addProperty("pkid", Store.str(p, "id"));
        w.addProperty("uid", Store.str(me, "id"));
        w.addProperty("rewardid", side);
        w.addProperty("rewardmoney", r.need("rewardmoney"));
        w.addProperty("time", s.now());
        s.insert("pk_reward", w);
        return Reply.ok("打赏成功", null);
    }

    /** Rewards to one side of a contest (pkid, rewardid), or type 1 those I received, 2 those I gave; newest first. */
    static Reply rewards(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String uid = Store.str(me, "id"), pkid = r.get("pkid", ""), side = r.get("rewardid", ""), type = r.get("type", "");
        List<JsonObject> rows = s.ofCompany("pk_reward", Store.str(me, "cid"));
        rows.removeIf(w -> !pkid.isEmpty() && !(Store.eq(Store.str(w, "pkid"), pkid) && Store.eq(Store.str(w, "rewardid"), side))
                || type.equals("1") && !Store.eq(Store.str(w, "rewardid"), uid) || type.equals("2") && !Store.eq(Store.str(w, "uid"), uid));
        Crm.newest(rows, "time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Reply.page(rows, r)) {
            JsonObject p = s.get("pk", Store.str(w, "pkid"));
            JsonObject o = new JsonObject();
            o.addProperty("title", "打赏" + Crm.name(s, Store.str(w, "rewardid")) + "（" + Store.str(p, "type_name") + "PK）");
            o.addProperty("time", Store.str(w, "time"));
            o.addProperty("rewardmoney", Store.str(w, "rewardmoney"));
            o.add("user_info", Crm.person(s, Store.str(w, "uid")));
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        d.addProperty("total", String.valueOf(rows.size()));
        return Reply.ok(d);
    }

    static JsonObject companyRule(Store s, JsonObject me) {
        return s.first("pk_rule", p -> Store.eq(Store.str(p, "cid"), Store.str(me, "cid")));
    }

    /** The company's rule: its type, its images and the default one, empty before one is set. */
    static Reply rule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject rule = companyRule(s, Org.caller(r, s));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"type_name", "images", "default_image"}) {
            o.addProperty(k, Store.str(rule, k, ""));
        }
        return Reply.ok(o);
    }

    /** Sets the company's rule: the images kept (old_images), then those just uploaded (images); default_img one of them. */
    static Reply manage(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<String> images = Store.ids(r.get("old_images", ""));
        images.addAll(Store.ids(r.get("images", "")));
        String def = r.get("default_img", "");
        JsonObject rule = new JsonObject();
        rule.addProperty("cid", Store.str(me, "cid"));
        rule.addProperty("type_name", r.get("type_name", ""));
        rule.addProperty("images", String.join(",", images));
        rule.addProperty("default_image", images.contains(def) ? def : "");
        JsonObject old = companyRule(s, me);
        if (old == null) {
            s.insert("pk_rule", rule);
        } else {
            s.update(old, rule);
        }
        return Reply.ok("设置成功", null);
    }
}
