// Stand-in for the app's backend: work reports and work plans with drafts and rules (App/Report/entry, App/Plan/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tables: "report" {cid, uid, title, type, isopen, copyto, reportto, planid, custom [CustomItem],
 * images, starttime, endtime, looked (uids)}, "report_draft" (one per uid and type, same fields),
 * "report_rule" and "plan_rule" (one per company), "plan" {cid, uid, title, type, isopen, copyto,
 * auditors, starttime, endtime, images, custom [..], decompose [{dids, uids, explain, time}]},
 * "plan_draft" (same fields). Comments and likes are CommentModule's (wii_report, wii_plan).
 */
public final class ReportPlanModule implements Module {
    static final String[] REPORT_FIELDS = {"title", "type", "isopen", "copyto", "reportto", "planid", "images", "starttime", "endtime"};
    static final String[] PLAN_FIELDS = {"title", "type", "isopen", "copyto", "starttime", "endtime", "images"};

    @Override
    public void register(Registry r) {
        r.entry("App/Report/entry");
        r.operate("addReport", ReportPlanModule::addReport);
        r.operate("reportAddDraft", ReportPlanModule::reportDraft);
        r.operate("getReportDraftList", ReportPlanModule::reportDrafts);
        r.operate("getReportList", ReportPlanModule::reports);
        r.operate("getReportInfo", ReportPlanModule::reportInfo);
        r.operate("delReport", ReportPlanModule::delReport);
        r.operate("isLooked", ReportPlanModule::looked);
        r.operate("createReportRule", (q, s) -> saveRule(q, s, "report_rule"));
        r.operate("getReportRuleList", (q, s) -> Reply.ok(rule(s.store(), callerOrCompany(q, s.store()), "report_rule")));
        r.entry("App/Plan/entry");
        r.operate("addPlan", ReportPlanModule::addPlan);
        r.operate("planAddDraft", ReportPlanModule::planDraft);
        r.operate("getPlanDraft", ReportPlanModule::planDrafts);
        r.operate("getPlanList", ReportPlanModule::plans);
        r.operate("getPlanInfo", ReportPlanModule::planInfo);
        r.operate("delPlan", ReportPlanModule::delPlan);
        r.operate("getDecomposeList", ReportPlanModule::decomposition);
        r.operate("createPlanRule", (q, s) -> saveRule(q, s, "plan_rule"));
        r.operate("getPlanRuleList", (q, s) -> Reply.ok(rule(s.store(), Org.caller(q, s.store()), "plan_rule")));
    }

    static void fill(Req r, JsonObject x, String[] fields) {
        for (String k : fields) {
            if (r.get(k) != null) {
                x.addProperty(k, k.equals("copyto") || k.equals("reportto") ? String.join(",", Store.ids(r.get(k))) : r.get(k).trim());
            }
        }
        if (r.get("custom") != null) {
            x.add("custom", NoticeModule.jsonArray(r.get("custom")));
        }
    }

    static JsonObject newRecord(JsonObject me) {
        JsonObject x = new JsonObject();
        x.addProperty("cid", Store.str(me, "cid"));
        x.addProperty("uid", Store.str(me, "id"));
        return x;
    }

    static boolean mine(JsonObject x, JsonObject me) {
        return Store.eq(Store.str(x, "uid"), Store.str(me, "id"));
    }

    // ---- reports ----

    static void needReport(Req r) {
        if (!r.has("title")) {
            throw new Fail("400", "请填写汇报标题");
        }
        if (Store.ids(r.get("reportto")).isEmpty()) {
            throw new Fail("400", "请选择汇报对象");
        }
    }

    /** Publishes a report; the draft it came from (draft_id, or the caller's draft of the type with parameter=submit) goes away. */
    static Reply addReport(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        needReport(r);
        for (String u : Store.ids(r.get("reportto") + "," + r.get("copyto", ""))) {
            Org.member(s, me, u);
        }
        JsonObject x = newRecord(me);
        x.addProperty("isopen", "0");
        fill(r, x, REPORT_FIELDS);
        x.addProperty("looked", "");
        s.insert("report", x);
        if (r.has("draft_id") || "submit".equals(r.get("parameter"))) {
            for (JsonObject d : s.find("report_draft", d -> mine(d, me) && (r.has("draft_id") ? Store.eq(Store.str(d, "id"), r.get("draft_id").trim())
                    : Store.eq(Store.str(d, "type"), Store.str(x, "type"))))) {
                s.delete(d);
            }
        }
        return Reply.ok("汇报已提交", reportView(s, x, me));
    }

    /** Saves the caller's draft of the report type (one per type). */
    static Reply reportDraft(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.need("type");
        JsonObject d = s.first("report_draft", x -> mine(x, me) && (r.has("draft_id") ? Store.eq(Store.str(x, "id"), r.get("draft_id").trim())
                : Store.eq(Store.str(x, "type"), type)));
        boolean fresh = d == null;
        if (fresh) {
            d = newRecord(me);
        }
        fill(r, d, REPORT_FIELDS);
        if (fresh) {
            s.insert("report_draft", d);
        }
        return Reply.ok("草稿已保存", draftView(s, d, me));
    }

    static JsonObject draftView(Store s, JsonObject d, JsonObject me) {
        JsonObject o = reportView(s, d, me);
        o.addProperty("draft_id", Store.str(d, "id"));
        return o;
    }

    /** parameter=list: the caller's report drafts; parameter=del: deletes the draft of type. */
    static Reply reportDrafts(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if ("del".equals(r.get("parameter"))) {
            String type = r.need("type");
            for (JsonObject d : s.find("report_draft", x -> mine(x, me) && Store.eq(Store.str(x, "type"), type))) {
                s.delete(d);
            }
            return Reply.ok("删除成功", null);
        }
        JsonArray a = new JsonArray();
        for (JsonObject d : s.find("report_draft", x -> mine(x, me))) {
            a.add(draftView(s, d, me));
        }
        return Reply.ok(a);
    }

    static JsonObject reportView(Store s, JsonObject x, JsonObject me) {
        JsonObject o = Store.copy(x);
        String id = Store.str(x, "id");
        JsonObject u = Org.user(s, Store.str(x, "uid"));
        o.add("creater", u == null ? null : Org.employee(s, u));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("time", Store.str(x, "ctime"));
        o.add("copyto_info", NoticeModule.people(s, Store.str(x, "copyto")));
        o.add("copytos", NoticeModule.people(s, Store.str(x, "copyto")));
        List<String> to = Store.ids(Store.str(x, "reportto"));
        JsonObject first = to.isEmpty() ? null : Org.user(s, to.get(0));
        o.addProperty("reporttoid", Store.str(x, "reportto", ""));
        o.addProperty("reportto_name", NoticeModule.names(s, Store.str(x, "reportto")));
        o.addProperty("reportto_face", first == null ? "" : Store.str(first, "face", ""));
        if (Store.empty(Store.str(x, "planid"))) {
            o.addProperty("planid", "0");
        }
        JsonObject plan = Store.empty(Store.str(x, "planid")) ? null : s.get("plan", Store.str(x, "planid"));
        o.addProperty("plantitle", plan == null ? "" : Store.str(plan, "title", ""));
        o.addProperty("plan_title", plan == null ? "" : Store.str(plan, "title", ""));
        if (!o.has("custom") || !o.get("custom").isJsonArray()) {
            o.add("custom", new JsonArray());
        }
        JsonArray custom = o.getAsJsonArray("custom");
        o.addProperty("content", custom.size() > 0 && custom.get(0).isJsonObject() ? Store.str(custom.get(0).getAsJsonObject(), "content", "") : "");
        o.add("praise", NoticeModule.likers(s, "wii_report", id));
        o.addProperty("support_number", String.valueOf(CommentModule.supports(s, "wii_report", id, "1")));
        o.addProperty("countcomment", String.valueOf(CommentModule.count(s, "wii_report", id)));
        o.add("comment", NoticeModule.commentViews(s, "wii_report", id, true));
        o.addProperty("islooked", Store.ids(Store.str(x, "looked")).contains(Store.str(me, "id")) || mine(x, me) ? "1" : "0");
        return o;
    }

    static boolean canSee(Store s, JsonObject x, JsonObject me) {
        String uid = Store.str(me, "id");
        return mine(x, me) || "1".equals(Store.str(x, "isopen")) || Store.ids(Store.str(x, "copyto")).contains(uid)
                || Store.ids(Store.str(x, "reportto")).contains(uid) || Org.isAdmin(s, me);
    }

    /**
     * Reports of a type (0 all), newest first: the union of the filters sent (target_uid: by that
     * member, reportto / copyto: to or copied to that member, isopen=1: the public ones).
     */
    static Reply reports(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.get("type", "0"), target = r.get("target_uid", "0"), copyto = r.get("copyto", "0"), to = r.get("reportto", "0");
        boolean open = "1".equals(r.get("isopen"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = s.ofCompany("report", Store.str(me, "cid"));
        Collections.reverse(all);
        for (JsonObject x : all) {
            boolean in = !"0".equals(target) && Store.eq(Store.str(x, "uid"), target)
                    || !"0".equals(copyto) && Store.ids(Store.str(x, "copyto")).contains(copyto)
                    || !"0".equals(to) && Store.ids(Store.str(x, "reportto")).contains(to)
                    || open && "1".equals(Store.str(x, "isopen"));
            if (in && ("0".equals(type) || Store.eq(Store.str(x, "type"), type))) {
                rows.add(reportView(s, x, me));
            }
        }
        return Reply.ok(Reply.listData(rows, r));
    }

    static JsonObject report(Store s, JsonObject me, String id) {
        JsonObject x = NoticeModule.own(s, me, "report", id, "该汇报");
        if (!canSee(s, x, me)) {
            throw new Fail("400", "您没有查看该汇报的权限");
        }
        return x;
    }

    static Reply reportInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject x = report(s, me, r.need("id"));
        JsonObject o = reportView(s, x, me);
        o.add("comment", NoticeModule.commentViews(s, "wii_report", Store.str(x, "id"), true));
        o.addProperty("time", dayText(Store.str(x, "starttime", Store.str(x, "ctime")))); // the details print 起止日期：time-endtime
        o.addProperty("endtime", dayText(Store.str(x, "endtime", "")));
        return Reply.ok(o);
    }

    /** A day as the detail screens print it ("2026年01月05日"), from the epoch seconds the forms send (the drafts keep those). */
    static String dayText(String v) {
        return Store.empty(v) ? "" : Org.dayText(OrgModule.day(v));
    }

    static Reply delReport(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject x = NoticeModule.own(s, me, "report", r.need("id"), "该汇报");
        if (!mine(x, me)) {
            throw new Fail("400", "只能删除自己的汇报");
        }
        s.delete(x);
        return Reply.ok("删除成功", null);
    }

    /** Marks the report read by its recipient (the details send it only to the recipient, with id and cid alone). */
    static Reply looked(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject x = s.get("report", r.need("id"));
        if (x == null || !Store.eq(Store.str(x, "cid"), r.need("cid"))) {
            throw new Fail("400", "该汇报不存在");
        }
        List<String> l = Store.ids(Store.str(x, "looked"));
        for (String to : Store.ids(Store.str(x, "reportto"))) {
            if (!l.contains(to)) {
                l.add(to);
            }
        }
        x.addProperty("looked", String.join(",", l));
        return Reply.ok("已读", null);
    }

    // ---- rules ----

    static final String[] RULE_FLAGS = {"startstop", "images", "custom", "copyto", "related", "isopen", "voice", "video", "file", "decompose"};

    /** The company's report or plan settings; until a manager sets them every option is on and no reminder is set. */
    static JsonObject rule(Store s, JsonObject me, String table) {
        JsonObject x = s.first(table, o -> Store.eq(Store.str(o, "cid"), Store.str(me, "cid")));
        if (x != null) {
            return Store.copy(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", "");
        for (String k : RULE_FLAGS) {
            o.addProperty(k, "1");
        }
        if (table.equals("report_rule")) {
            for (String k : new String[]{"dayremind", "weekremind", "monthremind"}) {
                JsonObject rem = new JsonObject();
                rem.addProperty("checked", "0");
                rem.addProperty("time", "18:00");
                o.add(k, rem);
            }
        }
        return o;
    }

    /** The caller, or (the report rule screens send only cid) the company as {cid}. */
    static JsonObject callerOrCompany(Req r, Store s) {
        if (r.has("uid")) {
            return Org.caller(r, s);
        }
        JsonObject c = Org.company(s, r.need("cid"));
        if (c == null) {
            throw new Fail("400", "公司不存在");
        }
        JsonObject me = new JsonObject();
        me.addProperty("cid", Store.str(c, "id"));
        return me;
    }

    static Reply saveRule(Req r, StandInServer srv, String table) {
        Store s = srv.store();
        JsonObject me = callerOrCompany(r, s);
        if (r.has("uid")) {
            Org.requireAuth(s, me, "1", "2");
        }
        JsonObject x = s.first(table, o -> Store.eq(Store.str(o, "cid"), Store.str(me, "cid")));
        boolean fresh = x == null;
        if (fresh) {
            x = new JsonObject();
            x.addProperty("cid", Store.str(me, "cid"));
        }
        for (String k : RULE_FLAGS) {
            if (r.has(k)) {
                x.addProperty(k, "1".equals(r.get(k).trim()) ? "1" : "0");
            }
        }
        for (String k : new String[]{"dayremind", "weekremind", "monthremind"}) {
            JsonElement e = NoticeModule.json(r.get(k));
            if (e != null && e.isJsonObject()) {
                x.add(k, e);
            }
        }
        if (fresh) {
            s.insert(table, x);
        }
        return Reply.ok("设置成功", Store.copy(x));
    }

    // ---- plans ----

    static void fillPlan(Req r, JsonObject x, JsonObject me, Store s) {
        fill(r, x, PLAN_FIELDS);
        String auditors = r.get("auditors", r.get("auditors_uid", null));
        if (auditors != null) {
            x.addProperty("auditors", String.join(",", Store.ids(auditors)));
        }
        if (r.get("decJson") != null) {
            JsonArray dec = new JsonArray();
            for (JsonElement e : NoticeModule.jsonArray(r.get("decJson"))) {
                JsonObject p = e.getAsJsonObject(), d = new JsonObject();
                List<String> uids = Store.ids(Store.str(p, "uids")), dids = Store.ids(Store.str(p, "dids"));
                for (String u : uids) {
                    Org.member(s, me, u);
                }
                d.addProperty("dids", String.join(",", dids));
                d.addProperty("uids", String.join(",", uids));
                d.addProperty("explain", Store.str(p, "explain", ""));
                d.addProperty("time", Store.str(p, "time", ""));
                dec.add(d);
            }
            x.add("decompose", dec);
        }
    }

    /** Publishes a plan (auditor required); the draft it came from goes away. */
    static Reply addPlan(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if (!r.has("title")) {
            throw new Fail("400", "请填写计划标题");
        }
        String auditors = r.get("auditors", r.get("auditors_uid", ""));
        if (Store.ids(auditors).isEmpty()) {
            throw new Fail("400", "请选择审阅人");
        }
        for (String u : Store.ids(auditors + "," + r.get("copyto", ""))) {
            Org.member(s, me, u);
        }
        JsonObject x = newRecord(me);
        x.addProperty("isopen", "0");
        fillPlan(r, x, me, s);
        s.insert("plan", x);
        if (r.has("draft_id")) {
            JsonObject d = s.get("plan_draft", r.get("draft_id").trim());
            if (d != null && mine(d, me)) {
                s.delete(d);
            }
        }
        return Reply.ok("计划已发布", planView(s, x, me));
    }

    static Reply planDraft(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject d = r.has("draft_id") ? s.get("plan_draft", r.get("draft_id").trim()) : null;
        if (d != null && !mine(d, me)) {
            d = null;
        }
        boolean fresh = d == null;
        if (fresh) {
            d = newRecord(me);
        }
        fillPlan(r, d, me, s);
        if (fresh) {
            s.insert("plan_draft", d);
        }
        return Reply.ok("草稿已保存", planDraftView(s, d));
    }

    /** PlanDraft: custom (empty text when there are no items) and decJson as JSON text, auditors and copy-to as people. */
    static JsonObject planDraftView(Store s, JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cid", "uid", "title", "type", "isopen", "copyto", "starttime", "endtime", "images"}) {
            o.addProperty(k, Store.str(d, k, ""));
        }
        o.addProperty("draft_id", Store.str(d, "id"));
        o.addProperty("auditors", Store.str(d, "auditors", ""));
        o.addProperty("auditors_uid", Store.str(d, "auditors", ""));
        o.add("auditors_info", NoticeModule.employeeOf(s, Store.ids(Store.str(d, "auditors")).isEmpty() ? null : Store.ids(Store.str(d, "auditors")).get(0)));
        o.add("copyto_info", NoticeModule.people(s, Store.str(d, "copyto")));
        o.addProperty("custom", d.has("custom") && d.get("custom").isJsonArray() && d.getAsJsonArray("custom").size() > 0 ? d.get("custom").toString() : "");
        o.addProperty("decJson", d.has("decompose") ? d.get("decompose").toString() : "[]");
        return o;
    }

    static Reply planDrafts(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if ("del".equals(r.get("parameter"))) {
            JsonObject d = s.get("plan_draft", r.need("draft_id"));
            if (d == null || !mine(d, me)) {
                throw new Fail("400", "该草稿不存在");
            }
            s.delete(d);
            return Reply.ok("删除成功", null);
        }
        JsonArray a = new JsonArray();
        for (JsonObject d : s.find("plan_draft", x -> mine(x, me))) {
            a.add(planDraftView(s, d));
        }
        return Reply.ok(a);
    }

    static JsonArray decompose(JsonObject x) {
        JsonElement e = x.get("decompose");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean decomposedTo(Store s, JsonObject x, JsonObject u) {
        return !partsFor(s, x, u).isEmpty();
    }

    /** The explanations of the parts broken down to the member (by name or by department). */
    static List<String> partsFor(Store s, JsonObject x, JsonObject u) {
        List<String> parts = new ArrayList<>();
        for (JsonElement e : decompose(x)) {
            JsonObject p = e.getAsJsonObject();
            boolean in = Store.ids(Store.str(p, "uids")).contains(Store.str(u, "id"));
            for (String d : Store.ids(Store.str(p, "dids"))) {
                in = in || Org.subtree(s, Store.str(x, "cid"), d).contains(Store.str(u, "did", "0"));
            }
            if (in) {
                parts.add(Store.str(p, "explain", ""));
            }
        }
        return parts;
    }

    /** PlanExtend rows with the departments and people they name. */
    static JsonArray extendsView(Store s, JsonObject x) {
        JsonArray a = new JsonArray();
        for (JsonElement e : decompose(x)) {
            JsonObject p = Store.copy(e.getAsJsonObject()), deps = new JsonObject();
            JsonArray dl = new JsonArray();
            List<String> names = new ArrayList<>();
            for (String d : Store.ids(Store.str(p, "dids"))) {
                JsonObject dep = s.get("department", d);
                if (dep != null) {
                    dl.add(Org.department(s, dep));
                    names.add(Store.str(dep, "name", ""));
                }
            }
            p.add("deps", dl);
            p.addProperty("departments", String.join(",", names));
            p.add("dec", NoticeModule.people(s, Store.str(p, "uids")));
            a.add(p);
        }
        return a;
    }

    static JsonObject planView(Store s, JsonObject x, JsonObject me) {
        JsonObject o = Store.copy(x);
        String id = Store.str(x, "id");
        JsonObject u = Org.user(s, Store.str(x, "uid"));
        o.add("creater", u == null ? null : Org.employee(s, u));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("creater_uid", Store.str(x, "uid"));
        o.addProperty("creater_name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("creater_face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("time", Store.str(x, "ctime"));
        List<String> aud = Store.ids(Store.str(x, "auditors"));
        JsonObject a = aud.isEmpty() ? null : Org.user(s, aud.get(0));
        o.addProperty("auditors_uid", Store.str(x, "auditors", ""));
        o.addProperty("auditorsName", NoticeModule.names(s, Store.str(x, "auditors")));
        o.addProperty("auditors_face", a == null ? "" : Store.str(a, "face", ""));
        o.add("auditors_info", a == null ? null : Org.employee(s, a));
        o.add("copyto_info", NoticeModule.people(s, Store.str(x, "copyto")));
        o.add("copytos", NoticeModule.people(s, Store.str(x, "copyto")));
        if (!o.has("custom") || !o.get("custom").isJsonArray()) {
            o.add("custom", new JsonArray());
        }
        o.remove("decompose");
        o.add("planExtends", extendsView(s, x));
        o.addProperty("has_decompose", decompose(x).size() > 0 ? "1" : "0");
        o.addProperty("decompose_to_me", String.join("；", partsFor(s, x, me)));
        String n = String.valueOf(CommentModule.count(s, "wii_plan", id));
        o.addProperty("countcomment", n);
        o.addProperty("comment_count", n);
        return o;
    }

    static boolean canSeePlan(Store s, JsonObject x, JsonObject me) {
        String uid = Store.str(me, "id");
        return mine(x, me) || "1".equals(Store.str(x, "isopen")) || Store.ids(Store.str(x, "copyto")).contains(uid)
                || Store.ids(Store.str(x, "auditors")).contains(uid) || decomposedTo(s, x, me) || Org.isAdmin(s, me);
    }

    /**
     * Plans of a type (0 all), newest first: target_uid mine, decMeUid broken down to me, copyto=1
     * copied to me, auditors submitted to me, isopen=1 public; with none of them, all I may see.
     */
    static Reply plans(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String uid = Store.str(me, "id"), type = r.get("type", "0");
        boolean byMe = !"0".equals(r.get("target_uid", "0")), decMe = !"0".equals(r.get("decMeUid", "0")),
                copy = "1".equals(r.get("copyto")), audit = !"0".equals(r.get("auditors", "0")), open = "1".equals(r.get("isopen"));
        boolean any = byMe || decMe || copy || audit || open;
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = s.ofCompany("plan", Store.str(me, "cid"));
        Collections.reverse(all);
        for (JsonObject x : all) {
            boolean in = any ? byMe && mine(x, me) || decMe && decomposedTo(s, x, me)
                    || copy && Store.ids(Store.str(x, "copyto")).contains(uid)
                    || audit && Store.ids(Store.str(x, "auditors")).contains(uid)
                    || open && "1".equals(Store.str(x, "isopen")) : canSeePlan(s, x, me);
            if (in && ("0".equals(type) || Store.eq(Store.str(x, "type"), type))) {
                rows.add(planView(s, x, me));
            }
        }
        return Reply.ok(Reply.listData(rows, r));
    }

    static JsonObject plan(Store s, JsonObject me, String id) {
        JsonObject x = NoticeModule.own(s, me, "plan", id, "该计划");
        if (!canSeePlan(s, x, me)) {
            throw new Fail("400", "您没有查看该计划的权限");
        }
        return x;
    }

    static Reply planInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject x = plan(s, me, r.need("id"));
        JsonObject o = planView(s, x, me);
        o.add("comment", NoticeModule.commentViews(s, "wii_plan", Store.str(x, "id"), true));
        o.addProperty("starttime", dayText(Store.str(x, "starttime", "")));
        o.addProperty("endtime", dayText(Store.str(x, "endtime", "")));
        return Reply.ok(o);
    }

    static Reply delPlan(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject x = NoticeModule.own(s, me, "plan", r.need("id"), "该计划");
        if (!mine(x, me)) {
            throw new Fail("400", "只能删除自己的计划");
        }
        s.delete(x);
        return Reply.ok("删除成功", null);
    }

    static Reply decomposition(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(extendsView(s, plan(s, me, r.need("pid"))));
    }
}
