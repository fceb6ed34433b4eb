// Stand-in for the app's backend: attendance rules, punches, statistics and leave (App/ClockCard, App/Signrule, App/Leave).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "sign_rule" {cid, title, week (0 = Sunday .. 6), frequency 1 (time1 on, time4 off) | 2
 * (time1..time4), customize {day: {time1..} | "0" rest}, deviation (allowed metres around a
 * place), location [{address, coordinate "lng,lat"}], wifistate, wifi, wifi_name, dids, uids,
 * isovertime, version}, "sign_exempt" {cid, uids}, "sign" punches {cid, uid, did, rule_id, day,
 * ctime HH:mm:ss, clocktype 1..4 (0 field punch), state 0 on time | -2 late | -3 early,
 * latetime (seconds), sign_rule_time, address, coordinate, wifi, customer_id, customer, images,
 * videos, remark}. A member's rule: none when exempt, else the rule set on the member
 * (sign_rule_id), else one naming the member, else one naming the member's department or a
 * department above. Every change to the company's rules raises the company's sign_rule_version
 * and writes it to the rule and every member (login hands it to the app). Leave, business trips,
 * going out and card re-issues come from approved applications (ProcessModule).
 */
public final class AttendanceModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/Signrule/entry");
        r.operate("getSignRuleByCid", AttendanceModule::rules);
        r.operate("getSignRuleByUid", AttendanceModule::myRule);
        r.operate("updateSignRule", AttendanceModule::saveRule);
        r.operate("softDelSignRule", AttendanceModule::deleteRule);
        r.operate("getEffectiveSignRuleAtDay", AttendanceModule::effective);
        r.operate("getNoSignPerson", AttendanceModule::exempt);
        r.operate("setNoSignPerson", AttendanceModule::setExempt);
        r.operate("filterDepartmentAndUserBySignRule", AttendanceModule::filterByRule);
        r.entry("App/ClockCard/entry");
        r.operate("addSign", AttendanceModule::punch);
        r.operate("legwork_card", AttendanceModule::fieldPunch);
        r.operate("getSignbk", AttendanceModule::punchInfo);
        r.operate("sign_record", AttendanceModule::monthRecord);
        r.operate("getSignChart", AttendanceModule::chart);
        r.operate("getSignInfo", AttendanceModule::chartDetail);
        r.operate("sign_ranking", AttendanceModule::ranking);
        r.operate("colleagueOutRunning", AttendanceModule::fieldRecords);
        r.operate("repair_record", AttendanceModule::reissues);
        r.entry("App/Leave/entry");
        r.operate("leave_type_list", AttendanceModule::leaveTypes);
        r.operate("leave_list", AttendanceModule::leaves);
    }

    static final String[] SLOT_NAMES = {"", "上午上班", "上午下班", "下午上班", "下午下班"};

    // ---- rules ----

    static JsonObject exemptRecord(Store s, String cid) {
        JsonObject x = s.first("sign_exempt", o -> Store.eq(Store.str(o, "cid"), cid));
        if (x == null) {
            x = new JsonObject();
            x.addProperty("cid", cid);
            x.addProperty("uids", "");
            s.insert("sign_exempt", x);
        }
        return x;
    }

    static boolean isExempt(Store s, JsonObject u) {
        return Store.ids(Store.str(exemptRecord(s, Store.str(u, "cid")), "uids")).contains(Store.str(u, "id"));
    }

    static JsonObject ruleOf(Store s, JsonObject u) {
        if (u == null || isExempt(s, u)) {
            return null;
        }
        String cid = Store.str(u, "cid"), uid = Store.str(u, "id");
        JsonObject set = Store.empty(Store.str(u, "sign_rule_id")) ? null : s.get("sign_rule", Store.str(u, "sign_rule_id"));
        if (set != null && Store.eq(Store.str(set, "cid"), cid)) {
            return set;
        }
        List<JsonObject> rules = s.ofCompany("sign_rule", cid);
        for (JsonObject x : rules) {
            if (Store.ids(Store.str(x, "uids")).contains(uid)) {
                return x;
            }
        }
        for (JsonObject x : rules) {
            for (String d : Store.ids(Store.str(x, "dids"))) {
                if (Org.subtree(s, cid, d).contains(Store.str(u, "did", "0"))) {
                    return x;
                }
            }
        }
        return null;
    }

    static JsonObject ruleView(Store s, JsonObject x) {
        JsonObject o = Store.copy(x);
        o.add("uids", NoticeModule.people(s, Store.str(x, "uids")));
        List<String> names = new ArrayList<>();
        for (String d : Store.ids(Store.str(x, "dids"))) {
            names.add(Org.nameOf(s, "department", d, "name"));
        }
        o.addProperty("department", String.join(",", names));
        if (!o.has("location") || !o.get("location").isJsonArray()) {
            o.add("location", new JsonArray());
        }
        if (o.has("customize") && !o.get("customize").isJsonObject()) {
            o.remove("customize");
        }
        o.addProperty("address", locations(x).size() == 0 ? "" : Store.str(locations(x).get(0).getAsJsonObject(), "address", ""));
        return o;
    }

    static JsonArray locations(JsonObject rule) {
        JsonElement e = rule.get("location");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static void requireManager(Store s, JsonObject me) {
        Org.requireAuth(s, me, "1", "2");
    }

    /** Raises the company's rule version and hands it to the rule (when given) and every member. */
    static void bumpVersion(Store s, String cid, JsonObject rule) {
        JsonObject c = Org.company(s, cid);
        int v = NoticeModule.num(c, "sign_rule_version") + 1;
        c.addProperty("sign_rule_version", String.valueOf(v));
        if (rule != null) {
            rule.addProperty("version", String.valueOf(v));
        }
        for (JsonObject u : s.find("user", x -> Store.eq(Store.str(x, "cid"), cid))) {
            u.addProperty("sign_rule_version", String.valueOf(v));
        }
    }

    static Reply rules(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonArray a = new JsonArray();
        for (JsonObject x : s.ofCompany("sign_rule", Store.str(me, "cid"))) {
            a.add(ruleView(s, x));
        }
        return Reply.ok(a);
    }

    /** The caller's rule (by uid, or by the department sent), or null data when none applies. */
    static Reply myRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u;
        if (r.has("uid")) {
            u = Org.caller(r, s);
        } else {
            u = new JsonObject();
            u.addProperty("cid", r.need("cid"));
            u.addProperty("did", r.get("did", "0"));
            u.addProperty("id", "");
        }
        JsonObject x = ruleOf(s, u);
        return Reply.ok(x == null ? null : ruleView(s, x));
    }

    static String hm(String t, String what) {
        String v = t == null ? "" : t.trim();
        if (!v.matches("\\d{1,2}:\\d{2}")) {
            throw new Fail("400", "请设置" + what);
        }
        return v.length() == 4 ? "0" + v : v;
    }

    /** Creates (no id) or updates a rule: times, work days, places, WiFi, departments and people. */
    static Reply saveRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        requireManager(s, me);
        String cid = Store.str(me, "cid");
        JsonObject x = r.has("id") ? NoticeModule.own(s, me, "sign_rule", r.get("id").trim(), "该考勤规则") : new JsonObject();
        boolean fresh = !x.has("id");
        String freq = r.get("frequency", "1");
        x.addProperty("cid", cid);
        x.addProperty("title", r.need("title"));
        String week = String.join(",", Store.ids(r.get("week")));
        for (String d : Store.ids(week)) {
            if (!d.matches("[0-6]")) {
                throw new Fail("400", "工作日不正确: " + d);
            }
        }
        x.addProperty("week", week);
        x.addProperty("frequency", freq.equals("2") ? "2" : "1");
        x.addProperty("time1", hm(r.get("time1"), "上班时间"));
        x.addProperty("time4", hm(r.get("time4"), "下班时间"));
        if (freq.equals("2")) {
            x.addProperty("time2", hm(r.get("time2"), "上午下班时间"));
            x.addProperty("time3", hm(r.get("time3"), "下午上班时间"));
        } else {
            x.addProperty("time2", "");     // the app reads both as text (RuleAdapter, CreateRuleActivity)
            x.addProperty("time3", "");
        }
        String dev = r.get("deviation", "0");
        if (!dev.matches("\\d+")) {
            throw new Fail("400", "打卡范围请填写数字(米)");
        }
        x.addProperty("deviation", dev);
        x.add("location", NoticeModule.jsonArray(r.get("location")));
        JsonElement cz = NoticeModule.json(r.get("customize"));
        if (cz != null && cz.isJsonObject()) {
            x.add("customize", cz);
        } else {
            x.remove("customize");
        }
        boolean wifi = "1".equals(r.get("wifistate")) || "1".equals(r.get("wifi_state"));
        x.addProperty("wifistate", wifi ? "1" : "0");
        x.addProperty("wifi", wifi ? r.get("wifi", "") : "");
        x.addProperty("wifi_name", wifi ? r.get("wifi_name", "") : "");
        x.addProperty("isovertime", r.get("isovertime", "0"));
        List<String> uids = Store.ids(r.get("uids")), dids = Store.ids(r.get("dids"));
        for (String u : uids) {
            Org.member(s, me, u);
        }
        for (String d : dids) {
            NoticeModule.own(s, me, "department", d, "该部门");
        }
        x.addProperty("uids", String.join(",", uids));
        x.addProperty("dids", String.join(",", dids));
        x.addProperty("state", "1");
        if (fresh) {
            s.insert("sign_rule", x);
        }
        // a member or department belongs to one rule: take them out of the others
        for (JsonObject o : s.ofCompany("sign_rule", cid)) {
            if (o != x) {
                List<String> ou = Store.ids(Store.str(o, "uids")), od = Store.ids(Store.str(o, "dids"));
                ou.removeAll(uids);
                od.removeAll(dids);
                o.addProperty("uids", String.join(",", ou));
                o.addProperty("dids", String.join(",", od));
            }
        }
        bumpVersion(s, cid, x);
        return Reply.ok("保存成功", ruleView(s, x));
    }

    /** Deletes a rule; sign_rule_version must be the rule's current version. */
    static Reply deleteRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        requireManager(s, me);
        JsonObject x = NoticeModule.own(s, me, "sign_rule", r.need("id"), "该考勤规则");
        if (r.has("sign_rule_version") && !Store.eq(Store.str(x, "version"), r.get("sign_rule_version").trim())) {
            throw new Fail("400", "考勤规则已被修改，请刷新后重试");
        }
        // stopped: stays in the list (state 0, with its remark) and applies to no one
        x.addProperty("state", "0");
        x.addProperty("remark", "已停用");
        x.addProperty("uids", "");
        x.addProperty("dids", "");
        for (JsonObject u : s.find("user", o -> Store.eq(Store.str(o, "sign_rule_id"), Store.str(x, "id")))) {
            u.remove("sign_rule_id");
        }
        bumpVersion(s, Store.str(me, "cid"), null);
        return Reply.ok("已停用", null);
    }

    static Reply effective(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonArray a = new JsonArray();
        for (JsonObject x : s.ofCompany("sign_rule", Store.str(me, "cid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(x, "id"));
            o.addProperty("title", Store.str(x, "title", ""));
            a.add(o);
        }
        return Reply.ok(a);
    }

    static Reply exempt(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject o = new JsonObject();
        o.add("data", NoticeModule.people(s, Store.str(exemptRecord(s, Store.str(me, "cid")), "uids")));
        return Reply.ok(o);
    }

    /** The members who need not punch (the whole list is replaced). */
    static Reply setExempt(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        requireManager(s, me);
        List<String> uids = Store.ids(r.get("uids"));
        for (String u : uids) {
            Org.member(s, me, u);
        }
        exemptRecord(s, Store.str(me, "cid")).addProperty("uids", String.join(",", uids));
        bumpVersion(s, Store.str(me, "cid"), null);
        return exempt(r, srv);
    }

    /** Departments below parent and their people, leaving out those another rule (not id) already names. */
    static Reply filterByRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), parent = r.get("parent", "0"), id = r.get("id", "");
        List<String> takenD = new ArrayList<>(), takenU = new ArrayList<>();
        for (JsonObject x : s.ofCompany("sign_rule", cid)) {
            if (!Store.eq(Store.str(x, "id"), id)) {
                takenD.addAll(Store.ids(Store.str(x, "dids")));
                takenU.addAll(Store.ids(Store.str(x, "uids")));
            }
        }
        JsonArray deps = new JsonArray();
        for (JsonObject d : OrgModule.sorted(Org.children(s, cid, parent))) {
            if (!takenD.contains(Store.str(d, "id"))) {
                JsonObject o = Org.department(s, d);
                JsonObject x = s.first("sign_rule", v -> Store.eq(Store.str(v, "cid"), cid) && Store.ids(Store.str(v, "dids")).contains(Store.str(d, "id")));
                o.addProperty("signruleid", x == null ? "" : Store.str(x, "id"));
                o.addProperty("isSettingSignrule", x == null ? "0" : "1");
                deps.add(o);
            }
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid)) {
            if (Store.eq(Store.str(u, "did", "0"), parent) && !takenU.contains(Store.str(u, "id"))) {
                users.add(u);
            }
        }
        JsonObject o = new JsonObject();
        o.add("departments", deps);
        o.add("users", Org.employees(s, users));
        return Reply.ok(o);
    }

    // ---- days and slots ----

    static Calendar cal(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            return c;
        } catch (ParseException e) {
            throw new Fail("400", "日期格式不正确: " + day);
        }
    }

    static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static int seconds(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
    }

    /** Slot number -> "HH:mm" of the rule on that day, or null on a rest day. */
    static Map<String, String> slots(JsonObject rule, String day) {
        JsonObject times = rule;
        JsonElement cz = rule.get("customize");
        if (cz != null && cz.isJsonObject() && cz.getAsJsonObject().has(day)) {
            JsonElement v = cz.getAsJsonObject().get(day);
            if (!v.isJsonObject()) {
                return null;
            }
            times = v.getAsJsonObject();
        } else {
            String dow = String.valueOf(cal(day).get(Calendar.DAY_OF_WEEK) - 1);
            if (!Store.ids(Store.str(rule, "week")).contains(dow)) {
                return null;
            }
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : new String[]{"1", "2", "3", "4"}) {
            String t = Store.str(times, "time" + k);
            if (!Store.empty(t) && t.trim().matches("\\d{1,2}:\\d{2}") && (times != rule || !"1".equals(Store.str(rule, "frequency")) || k.equals("1") || k.equals("4"))) {
                out.put(k, t.trim());
            }
        }
        return out;
    }

    static boolean onDuty(String slot) {
        return slot.equals("1") || slot.equals("3");
    }

    static List<JsonObject> punches(Store s, String uid, String day, boolean field) {
        return s.find("sign", x -> Store.eq(Store.str(x, "uid"), uid) && Store.eq(Store.str(x, "day"), day)
                && "0".equals(Store.str(x, "clocktype")) == field);
    }

    /** Approved applications of the types by uid covering day (leave cancelled by an approved cancellation is left out). */
    static JsonObject covering(Store s, JsonObject u, String day, String... types) {
        String cid = Store.str(u, "cid");
        List<String> cancelled = new ArrayList<>();
        for (JsonObject c : ProcessModule.approved(s, cid, ProcessModule.LEAVE_CANCEL)) {
            cancelled.add(ProcessModule.field(c, "leave_id"));
        }
        for (String t : types) {
            for (JsonObject a : ProcessModule.approved(s, cid, t)) {
                String b = ProcessModule.field(a, "begin_time"), e = ProcessModule.field(a, "end_time");
                if (Store.eq(Store.str(a, "uid"), Store.str(u, "id")) && !cancelled.contains(Store.str(a, "id"))
                        && b.length() >= 10 && e.length() >= 10 && b.substring(0, 10).compareTo(day) <= 0 && e.substring(0, 10).compareTo(day) >= 0) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The approved card re-issue of uid for the slot on day, or null. */
    static JsonObject reissue(Store s, JsonObject u, String day, String slot) {
        for (JsonObject a : ProcessModule.approved(s, Store.str(u, "cid"), ProcessModule.REISSUE)) {
            if (Store.eq(Store.str(a, "uid"), Store.str(u, "id")) && ProcessModule.field(a, "time").startsWith(day)
                    && Store.eq(ProcessModule.field(a, "clocktype"), slot)) {
                return a;
            }
        }
        return null;
    }

    /**
     * One member on one day: "kind" (exempt, norule, rest, work), "leave"/"travel" (the covering
     * application), "rows" (the day's entries, missing slots as state -4, re-issued ones as 2),
     * the categories of the statistics as flags, and the details the lists show.
     */
    static JsonObject status(Store s, JsonObject u, String day) {
        JsonObject st = new JsonObject();
        String today = s.today(), nowHms = Store.format(s.millis(), "HH:mm:ss");
        List<JsonObject> field = punches(s, Store.str(u, "id"), day, true);
        st.addProperty("sign_out", !field.isEmpty());
        if (!field.isEmpty()) {
            st.add("field", field.get(0));
        }
        JsonArray rows = new JsonArray();
        st.add("rows", rows);
        if (isExempt(s, u)) {
            st.addProperty("kind", "exempt");
            st.addProperty("no_sign_person", true);
            return st;
        }
        JsonObject rule = ruleOf(s, u);
        if (rule == null) {
            st.addProperty("kind", "norule");
            st.addProperty("no_sign_rule", true);
            return st;
        }
        String since = Store.str(rule, "ctime", "").substring(0, Math.min(10, Store.str(rule, "ctime", "").length()));
        String joined = Store.str(u, "starttime", "");
        // no duty on days before the rule existed or the member joined
        Map<String, String> slots = day.compareTo(since) < 0 || day.compareTo(joined) < 0 ? null : slots(rule, day);
        JsonObject leave = covering(s, u, day, ProcessModule.LEAVE);
        JsonObject travel = leave == null ? covering(s, u, day, ProcessModule.TRIP, ProcessModule.GOING_OUT) : null;
        st.addProperty("leave", leave != null && slots != null);
        st.addProperty("travel", travel != null && slots != null);
        List<JsonObject> done = punches(s, Store.str(u, "id"), day, false);
        st.addProperty("sign", !done.isEmpty());
        if (!done.isEmpty()) {
            st.add("first", done.get(0));
        }
        List<String> missed = new ArrayList<>();
        for (JsonObject p : done) {
            rows.add(p);
            if ("-2".equals(Store.str(p, "state"))) {
                st.addProperty("late", true);
                if (!st.has("lateRow")) {
                    st.add("lateRow", p);
                }
            }
        }
        if (slots == null) {
            st.addProperty("kind", "rest");
            return st;
        }
        st.addProperty("kind", "work");
        for (Map.Entry<String, String> e : slots.entrySet()) {
            String slot = e.getKey();
            boolean has = false;
            for (JsonObject p : done) {
                has |= Store.eq(Store.str(p, "clocktype"), slot);
            }
            boolean passed = day.compareTo(today) < 0 || day.equals(today) && nowHms.compareTo(e.getValue()) > 0;
            if (has || !passed) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("rule_id", Store.str(rule, "id"));
            row.addProperty("clocktype", slot);
            row.addProperty("day", day);
            row.addProperty("ctime", e.getValue());
            row.addProperty("sign_rule_time", e.getValue());
            row.addProperty("latetime", 0);
            if (leave != null || travel != null) {
                row.addProperty("state", leave != null ? "-1" : "-6");
            } else if (reissue(s, u, day, slot) != null) {
                row.addProperty("state", "2");
            } else {
                row.addProperty("state", "-4");
                missed.add(e.getValue());
                if (slot.equals("1")) {
                    st.addProperty("un_sign", true);
                }
                if (slot.equals("4")) {
                    st.addProperty("un_sign_off", true);
                }
            }
            rows.add(row);
        }
        st.addProperty("leak", !missed.isEmpty());
        st.addProperty("missed", String.join(",", missed));
        st.addProperty("absent", !missed.isEmpty() && missed.size() == slots.size());
        return st;
    }

    static boolean flag(JsonObject st, String k) {
        return st.has(k) && st.get(k).getAsBoolean();
    }

    /** Members in view: the department and those below it, or the whole company. */
    static List<JsonObject> scope(Store s, JsonObject me, String did) {
        String cid = Store.str(me, "cid");
        if (Store.empty(did) || "0".equals(did)) {
            return Org.members(s, cid);
        }
        List<String> tree = Org.subtree(s, cid, did.trim());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid)) {
            if (tree.contains(Store.str(u, "did", "0"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** The days of a "yyyy-MM" month up to today. */
    static List<String> days(Store s, String month) {
        List<String> out = new ArrayList<>();
        Calendar c = cal(month.substring(0, 7) + "-01");
        String today = s.today();
        while (Store.format(c.getTimeInMillis(), "yyyy-MM").equals(month.substring(0, 7))) {
            String d = Store.format(c.getTimeInMillis(), "yyyy-MM-dd");
            if (d.compareTo(today) > 0) {
                break;
            }
            out.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    // ---- punching ----

    static Reply punchReply(String state, String msg, String clocktype) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        if (clocktype != null) {
            o.addProperty("clocktype", clocktype);
        }
        return Reply.raw(o);
    }

    /** Metres between two "lng,lat" points, or -1 when one does not parse. */
    static double distance(String a, String b) {
        try {
            String[] p = a.split(","), q = b.split(",");
            double lng1 = Math.toRadians(Double.parseDouble(p[0].trim())), lat1 = Math.toRadians(Double.parseDouble(p[1].trim()));
            double lng2 = Math.toRadians(Double.parseDouble(q[0].trim())), lat2 = Math.toRadians(Double.parseDouble(q[1].trim()));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * A punch at the office (answered unwrapped as ResponPunchClock, state "200"): the slot whose
     * time is nearest now; on-duty slots punched after their time are late, off-duty slots before
     * theirs early (latetime in seconds); an off-duty slot may be punched again. The place must be
     * within deviation metres of one of the rule's places, or the WiFi must be the rule's.
     */
    static Reply punch(Req r, StandInServer srv) {
        Store s = srv.store();
        try {
            JsonObject me = Org.caller(r, s);
            JsonObject rule = ruleOf(s, me);
            if (rule == null) {
                return punchReply("400", "您没有需要遵守的考勤规则", null);
            }
            if (r.has("sid") && !Store.eq(r.get("sid").trim(), Store.str(rule, "id"))
                    || r.has("version") && !Store.eq(r.get("version").trim(), Store.str(rule, "version"))) {
                return punchReply("400", "考勤规则已更新，请刷新后重新打卡", null);
            }
            String day = s.today(), now = Store.format(s.millis(), "HH:mm:ss");
            Map<String, String> slots = slots(rule, day);
            if (slots == null || slots.isEmpty()) {
                return punchReply("400", "今天是休息日，无需打卡", null);
            }
            boolean wifiOk = "1".equals(Store.str(rule, "wifistate")) && r.has("wifi")
                    && (Store.eq(r.get("wifi").trim(), Store.str(rule, "wifi")) || Store.eq(r.get("wifi").trim(), Store.str(rule, "wifi_name")));
            JsonArray places = locations(rule);
            double nearest = -1;
            for (JsonElement e : places) {
                double d = r.has("coordinate") ? distance(r.get("coordinate"), Store.str(e.getAsJsonObject(), "coordinate", "")) : -1;
                if (d >= 0 && (nearest < 0 || d < nearest)) {
                    nearest = d;
                }
            }
            boolean placeOk = places.size() == 0 && !"1".equals(Store.str(rule, "wifistate"))
                    || nearest >= 0 && nearest <= NoticeModule.num(rule, "deviation");
            if (!wifiOk && !placeOk) {
                if ("1".equals(Store.str(rule, "wifistate")) && places.size() == 0) {
                    return punchReply("400", "请连接考勤WiFi " + Store.str(rule, "wifi_name", "") + " 后打卡", null);
                }
                return punchReply("400", nearest < 0 ? "未获取到位置信息，无法打卡"
                        : "不在打卡范围内（距离" + Math.round(nearest) + "米）", null);
            }
            String slot = null;
            int best = Integer.MAX_VALUE, nowMin = seconds(now) / 60;
            for (Map.Entry<String, String> e : slots.entrySet()) {
                int d = Math.abs(minutes(e.getValue()) - nowMin);
                if (d < best) {
                    best = d;
                    slot = e.getKey();
                }
            }
            String sl = slot;
            JsonObject p = s.first("sign", x -> Store.eq(Store.str(x, "uid"), Store.str(me, "id")) && Store.eq(Store.str(x, "day"), day)
                    && Store.eq(Store.str(x, "clocktype"), sl));
            if (p != null && onDuty(slot)) {
                return punchReply("400", "您已经打过" + SLOT_NAMES[Integer.parseInt(slot)] + "卡了", null);
            }
            boolean fresh = p == null;
            if (fresh) {
                p = new JsonObject();
            }
            int diff = seconds(now) - minutes(slots.get(slot)) * 60;
            String state = onDuty(slot) ? (diff > 0 ? "-2" : "0") : (diff < 0 ? "-3" : "0");
            p.addProperty("cid", Store.str(me, "cid"));
            p.addProperty("uid", Store.str(me, "id"));
            p.addProperty("did", Store.str(me, "did", "0"));
            p.addProperty("rule_id", Store.str(rule, "id"));
            p.addProperty("day", day);
            p.addProperty("ctime", now);
            p.addProperty("clocktype", slot);
            p.addProperty("state", state);
            p.addProperty("latetime", state.equals("0") ? 0 : Math.abs(diff));
            p.addProperty("sign_rule_time", slots.get(slot));
            p.addProperty("address", r.get("address", ""));
            p.addProperty("coordinate", r.get("coordinate", ""));
            p.addProperty("wifi", r.get("wifi", ""));
            p.addProperty("identify", r.get("identify", ""));
            p.addProperty("time", s.now());
            if (fresh) {
                s.insert("sign", p);
            }
            String msg = state.equals("-2") ? "打卡成功，迟到" + (Math.abs(diff) + 59) / 60 + "分钟"
                    : state.equals("-3") ? "打卡成功，早退" + (Math.abs(diff) + 59) / 60 + "分钟" : "打卡成功";
            return punchReply("200", msg, slot);
        } catch (Fail f) {
            return punchReply(f.code, f.getMessage(), null);
        }
    }

    /** A field punch (clocktype 0) with place, photos, videos, remark and optionally a customer. */
    static Reply fieldPunch(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if (!r.has("coordinate") && !r.has("address")) {
            throw new Fail("400", "未获取到位置信息");
        }
        JsonObject p = new JsonObject();
        p.addProperty("cid", Store.str(me, "cid"));
        p.addProperty("uid", Store.str(me, "id"));
        p.addProperty("did", Store.str(me, "did", "0"));
        p.addProperty("day", s.today());
        p.addProperty("ctime", Store.format(s.millis(), "HH:mm:ss"));
        p.addProperty("clocktype", "0");
        p.addProperty("state", "0");
        p.addProperty("latetime", 0);
        p.addProperty("address", r.get("address", ""));
        p.addProperty("coordinate", r.get("coordinate", ""));
        p.addProperty("images", r.get("images", ""));
        p.addProperty("videos", r.get("videos", ""));
        p.addProperty("remark", r.get("remark", ""));
        p.addProperty("identify", r.get("identify", ""));
        p.addProperty("lbs_static_image", "");
        String cus = r.get("customer_id", "");
        JsonObject c = cus.isEmpty() ? null : s.get("customer", cus);
        p.addProperty("customer_id", c == null ? "" : cus);
        p.addProperty("customer", c == null ? "" : Store.str(c, "customer", ""));
        s.insert("sign", p);
        return Reply.ok("外勤打卡成功", fieldRecord(s, p));
    }

    static JsonObject fieldRecord(Store s, JsonObject p) {
        JsonObject o = Store.copy(p);
        JsonObject u = Org.user(s, Store.str(p, "uid"));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("account", u == null ? "" : Store.str(u, "account", ""));
        o.addProperty("ctime", Store.str(p, "day") + " " + Store.str(p, "ctime"));
        return o;
    }

    /** AttendanceInfo for the punch screen: the next slot to punch (signstate 1), or done / rest (2). */
    static Reply punchInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject rule = ruleOf(s, me);
        JsonObject o = new JsonObject();
        o.addProperty("img", "");
        if (rule == null) {
            o.addProperty("title", "未设置考勤规则");
            o.addProperty("words", "请联系管理员设置考勤规则");
            o.addProperty("signstate", 1);
            return Reply.ok(o);
        }
        String day = s.today();
        Map<String, String> slots = slots(rule, day);
        if (slots == null || slots.isEmpty()) {
            o.addProperty("title", "今日休息");
            o.addProperty("words", "今天无需打卡");
            o.addProperty("signstate", 2);
            return Reply.ok(o);
        }
        List<String> punched = new ArrayList<>();
        for (JsonObject p : punches(s, Store.str(me, "id"), day, false)) {
            punched.add(Store.str(p, "clocktype"));
        }
        List<String> order = new ArrayList<>(slots.keySet());
        for (Map.Entry<String, String> e : slots.entrySet()) {
            boolean later = false;
            for (String k : order.subList(order.indexOf(e.getKey()) + 1, order.size())) {
                later |= punched.contains(k);
            }
            if (!punched.contains(e.getKey()) && !later) {
                o.addProperty("title", onDuty(e.getKey()) ? "上班打卡" : "下班打卡");
                o.addProperty("words", SLOT_NAMES[Integer.parseInt(e.getKey())] + "时间 " + e.getValue());
                o.addProperty("signstate", 1);
                return Reply.ok(o);
            }
        }
        o.addProperty("title", "今日打卡已完成");
        o.addProperty("words", "辛苦了");
        o.addProperty("signstate", 2);
        return Reply.ok(o);
    }

    // ---- records and statistics ----

    static final List<String> INFO_CODES = java.util.Arrays.asList("-1", "-6", "-2", "-4", "-5", "2");

    /** Map "yyyy-MM-dd" -> AttendanceDay {state 1 work day | 0, info (codes), datas} for month "yyyy年MM月" or "yyyy-MM". */
    static Reply monthRecord(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String m = r.get("month", s.today()).replace("年", "-").replace("月", "").trim();
        if (!m.matches("\\d{4}-\\d{1,2}.*")) {
            throw new Fail("400", "月份格式不正确");
        }
        String[] ym = m.split("-");
        String month = ym[0] + "-" + (ym[1].length() == 1 ? "0" + ym[1] : ym[1].substring(0, 2));
        JsonObject out = new JsonObject();
        for (String day : days(s, month)) {
            JsonObject st = status(s, me, day);
            JsonArray datas = new JsonArray();
            List<String> codes = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("rows")) {
                JsonObject row = Store.copy(e.getAsJsonObject());
                String c = Store.str(row, "state", "0");
                if (flag(st, "absent") && c.equals("-4")) {
                    c = "-5";
                }
                if (!c.equals("0") && INFO_CODES.contains(c) && !codes.contains(c)) {
                    codes.add(c);
                }
                datas.add(row);
            }
            for (JsonObject f : punches(s, Store.str(me, "id"), day, true)) {
                datas.add(Store.copy(f));
            }
            if (datas.size() == 0 && !"work".equals(Store.str(st, "kind"))) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("state", "work".equals(Store.str(st, "kind")) ? 1 : 0);
            d.addProperty("info", String.join(",", codes));
            d.add("datas", datas);
            out.add(day, d);
        }
        return Reply.ok(out);
    }

    static final String[] CATEGORIES = {"sign", "late", "leave", "leak", "un_sign", "un_sign_off", "sign_out", "travel",
            "no_sign_rule", "no_sign_person"};

    /** Day (DayAttendance: Count per category) or month (ResponMonthlyStatistics: "dd" -> people per category). */
    static Reply chart(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> members = scope(s, me, r.get("did", null));
        boolean month = "month".equals(r.get("type", "day"));
        String day = r.get("day", month ? s.today().substring(0, 7) : s.today());
        JsonObject out = new JsonObject();
        if (!month) {
            int[] persons = new int[CATEGORIES.length], nums = new int[CATEGORIES.length];
            for (JsonObject u : members) {
                JsonObject st = status(s, u, day);
                for (int i = 0; i < CATEGORIES.length; i++) {
                    if (flag(st, CATEGORIES[i])) {
                        persons[i]++;
                        nums[i] += CATEGORIES[i].equals("sign_out") ? punches(s, Store.str(u, "id"), day, true).size() : 1;
                    }
                }
            }
            for (int i = 0; i < CATEGORIES.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("person", persons[i]);
                c.addProperty("company_all_user_count", members.size());
                c.addProperty("num", nums[i]);
                out.add(CATEGORIES[i], c);
            }
            out.addProperty("person", members.size());
            out.addProperty("company_all_user_count", members.size());
            out.addProperty("num", members.size());
            return Reply.ok(out);
        }
        for (String k : CATEGORIES) {
            out.add(k, new JsonObject());
        }
        for (String d : days(s, day)) {
            int[] persons = new int[CATEGORIES.length];
            for (JsonObject u : members) {
                JsonObject st = status(s, u, d);
                for (int i = 0; i < CATEGORIES.length; i++) {
                    if (flag(st, CATEGORIES[i])) {
                        persons[i]++;
                    }
                }
            }
            for (int i = 0; i < CATEGORIES.length; i++) {
                out.getAsJsonObject(CATEGORIES[i]).addProperty(d.substring(8), persons[i]);
            }
        }
        return Reply.ok(out);
    }

    /** The members in one category (signType) on a day, or on every day of a month: {data: [Attendance]}. */
    static Reply chartDetail(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.need("signType"), day = r.get("day", s.today());
        List<String> ds = day.length() >= 10 ? Collections.singletonList(day.substring(0, 10)) : days(s, day);
        JsonArray data = new JsonArray();
        for (JsonObject u : scope(s, me, r.get("did", null))) {
            for (String d : ds) {
                JsonObject st = status(s, u, d);
                if (!flag(st, type)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("username", Store.str(u, "name", ""));
                row.addProperty("face", Store.str(u, "face", ""));
                row.addProperty("dname", Org.nameOf(s, "department", Store.str(u, "did"), "name"));
                JsonObject p = type.equals("late") ? st.getAsJsonObject("lateRow") : type.equals("sign_out") ? st.getAsJsonObject("field")
                        : st.has("first") ? st.getAsJsonObject("first") : null;
                row.addProperty("address", p == null ? "" : Store.str(p, "address", ""));
                row.addProperty("clocktime", p == null ? d : d + " " + Store.str(p, "ctime"));
                row.addProperty("latetime", p == null || !type.equals("late") ? "0" : String.valueOf((NoticeModule.num(p, "latetime") + 59) / 60));
                row.addProperty("unsign_time", Store.str(st, "missed", ""));
                data.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    static String duration(int sec) {
        return sec / 3600 + "小时" + sec / 60 % 60 + "分钟";
    }

    /**
     * Rankings of a day: type 1 arrival order (likes), 2 the last off-duty punch (dislikes when early),
     * 3 time between first and last punch (likes on wii_work_timelen). my_sign is the caller's row.
     */
    static Reply ranking(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : null;
        String cid = me != null ? Store.str(me, "cid") : r.need("cid");
        String day = r.get("day", s.today()), type = r.get("type", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid)) {
            List<JsonObject> ps = punches(s, Store.str(u, "id"), day, false);
            if (ps.isEmpty()) {
                continue;
            }
            ps.sort(Comparator.comparing(p -> Store.str(p, "ctime", "")));
            JsonObject first = ps.get(0), last = ps.get(ps.size() - 1);
            JsonObject off = null; // type 2 ranks the day's last off-duty punch (下班打卡); leaving early earns 踩
            for (JsonObject p : ps) {
                if ("2".equals(Store.str(p, "clocktype")) || "4".equals(Store.str(p, "clocktype"))) {
                    off = p;
                }
            }
            if (type.equals("2") && off == null || type.equals("3") && ps.size() < 2) {
                continue;
            }
            JsonObject p = type.equals("2") ? off : first;
            String table = type.equals("3") ? "wii_work_timelen" : "wii_sign", rid = Store.str(p, "id");
            int len = seconds(Store.str(last, "ctime")) - seconds(Store.str(first, "ctime"));
            JsonObject o = new JsonObject();
            o.addProperty("id", rid);
            o.addProperty("uid", Store.str(u, "id"));
            o.addProperty("name", Store.str(u, "name", ""));
            o.addProperty("face", Store.str(u, "face", ""));
            o.addProperty("dname", Org.nameOf(s, "department", Store.str(u, "did"), "name"));
            o.addProperty("clocktime", Store.str(p, "ctime"));
            o.addProperty("timelen", duration(len));
            o.addProperty("time", type.equals("3") ? duration(len) : Store.str(p, "ctime"));
            o.addProperty("support_type", type.equals("2") && "-3".equals(Store.str(p, "state")) ? "0" : "1");
            o.addProperty("support_number", CommentModule.supports(s, table, rid, "1"));
            o.addProperty("down_number", CommentModule.supports(s, table, rid, "2"));
            String uid = me == null ? null : Store.str(me, "id");
            o.addProperty("is_support", uid != null && CommentModule.supported(s, table, rid, uid, "1") ? 1 : 0);
            o.addProperty("is_down", uid != null && CommentModule.supported(s, table, rid, uid, "2") ? 1 : 0);
            o.addProperty("sort", type.equals("3") ? -len : seconds(Store.str(p, "ctime")));
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt(o -> NoticeModule.num(o, "sort")));
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank_num", i + 1);
            rows.get(i).remove("sort");
            if (me != null && Store.eq(Store.str(rows.get(i), "uid"), Store.str(me, "id"))) {
                mine = rows.get(i);
            }
        }
        JsonObject o = Reply.listData(rows, r);
        if (me != null) {
            if (mine == null) {
                mine = Org.brief(s, Store.str(me, "id"));
                mine.addProperty("rank_num", 0);
                mine.addProperty("clocktime", "");
                mine.addProperty("support_type", "1");
            }
            o.add("my_sign", mine);
        }
        return Reply.ok(o);
    }

    /** Field punches of the department (and below) on a day, newest first; paged when is_page=1. */
    static Reply fieldRecords(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<String> uids = new ArrayList<>();
        for (JsonObject u : scope(s, me, r.get("did", null))) {
            uids.add(Store.str(u, "id"));
        }
        String day = r.get("day", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.ofCompany("sign", Store.str(me, "cid"))) {
            if ("0".equals(Store.str(p, "clocktype")) && uids.contains(Store.str(p, "uid")) && (day == null || Store.eq(Store.str(p, "day"), day))) {
                rows.add(fieldRecord(s, p));
            }
        }
        Collections.reverse(rows);
        return Reply.ok(Store.arrayOf("1".equals(r.get("is_page")) ? Reply.page(rows, r) : rows));
    }

    /** Approved card re-issues: query_type u the caller's, c the company's. */
    static Reply reissues(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        boolean company = "c".equals(r.get("query_type", "u"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : ProcessModule.approved(s, Store.str(me, "cid"), ProcessModule.REISSUE)) {
            if (!company && !Store.eq(Store.str(a, "uid"), Store.str(me, "id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", Org.nameOf(s, "user", Store.str(a, "uid"), "name"));
            o.addProperty("ctime", Store.str(a, "pass_time", Store.str(a, "ctime")));
            o.addProperty("apply_time", Store.str(a, "ctime"));
            o.addProperty("lack_card_time", ProcessModule.field(a, "time"));
            o.addProperty("clocktype", ProcessModule.field(a, "clocktype"));
            rows.add(o);
        }
        Collections.reverse(rows);
        return Reply.ok(Reply.listData(rows, r));
    }

    static Reply leaveTypes(Req r, StandInServer srv) {
        Org.caller(r, srv.store());
        JsonArray a = new JsonArray();
        for (int i = 0; i < ProcessModule.LEAVE_TYPES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("type_id", i + 1);
            o.addProperty("type_name", ProcessModule.LEAVE_TYPES[i]);
            a.add(o);
        }
        return Reply.ok(a);
    }

    /**
     * Decided leave applications starting in the month time, of a leave type (-1 or 0 all): query_type u mine, c the
     * company's; state 1 approved, -1 cancelled by an approved cancellation, 0 rejected.
     */
    static Reply leaves(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        boolean company = "c".equals(r.get("query_type", "u"));
        String month = r.get("time", ""), type = r.get("type", "0");
        List<String> cancelled = new ArrayList<>();
        for (JsonObject c : ProcessModule.approved(s, Store.str(me, "cid"), ProcessModule.LEAVE_CANCEL)) {
            cancelled.add(ProcessModule.field(c, "leave_id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.ofCompany("apply", Store.str(me, "cid"))) {
            String kind = ProcessModule.field(a, "leave_type"), begin = ProcessModule.field(a, "begin_time"), end = ProcessModule.field(a, "end_time");
            int typeId = java.util.Arrays.asList(ProcessModule.LEAVE_TYPES).indexOf(kind) + 1;
            String state = Store.str(a, "state");
            if (!ProcessModule.LEAVE.equals(Store.str(a, "type")) || !"1".equals(state) && !"-3".equals(state)
                    || !company && !Store.eq(Store.str(a, "uid"), Store.str(me, "id"))
                    || !begin.startsWith(month) || Integer.parseInt(type) > 0 && !String.valueOf(typeId).equals(type)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(a, "id"));
            o.addProperty("state", "-3".equals(state) ? "0" : cancelled.contains(Store.str(a, "id")) ? "-1" : "1");
            o.addProperty("name", Org.nameOf(s, "user", Store.str(a, "uid"), "name"));
            o.addProperty("type", kind);
            o.addProperty("starttime", begin);
            o.addProperty("endtime", end);
            o.addProperty("leave_time", leaveTime(begin, end));
            rows.add(o);
        }
        Collections.reverse(rows);
        return Reply.ok(Reply.listData(rows, r));
    }

    /** "N天" for whole days, else "N小时" between two "yyyy-MM-dd[ HH:mm]" times. */
    static String leaveTime(String begin, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(begin.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            long ms = f.parse(end.length() > 10 && begin.length() <= 10 ? end.substring(0, 10) : end).getTime() - f.parse(begin).getTime();
            if (begin.length() <= 10) {
                return (ms / 86400000L + 1) + "天";
            }
            return String.format("%.1f小时", ms / 3600000.0);
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }
}
