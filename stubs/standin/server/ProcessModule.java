// Stand-in for the app's backend: approval templates, workflows and applications (App/Process/entry, Process/processApi).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Built-in templates (fixed ids; the app opens the template whose id matches its tile: 9 business
 * trip, 10 going out, 11 payment, 12 reimbursement, 13 expense, 14 car, 15 seal, 16 goods,
 * 17 purchase; looked up by type: 1 leave, 3 card re-issue, 22 leave cancellation). A company's
 * own workflows are "process_rule" {cid, name, type, ptid, desc, skip, copyto, dids, uids,
 * class_id, formitems, steps}, answered with id 1000 + record id. Classes "process_class"
 * {cid, name}. Applications "apply" {cid, uid, prid, rule_name, type, skip, steps [{step,
 * user_id, state}], copyto, formitems, images, state, record [...], read_uid}.
 * Apply state: 0 in progress, 1 approved, -2 withdrawn, -3 rejected; record state 1 approved,
 * -3 rejected, -8 handed on.
 */
public final class ProcessModule implements Module {
    static final int RULE_BASE = 1000;
    static final String LEAVE = "1", REISSUE = "3", TRIP = "9", GOING_OUT = "10", LEAVE_CANCEL = "22";
    /** Leave types (type_id = position + 1). */
    static final String[] LEAVE_TYPES = {"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "丧假"};

    @Override
    public void register(Registry r) {
        r.entry("App/Process/entry");
        r.operate("get_process_template", ProcessModule::templates);
        r.operate("get_process_rule", ProcessModule::rules);
        r.operate("add_process_rule", ProcessModule::saveRule);
        r.operate("delete_process_rule", ProcessModule::deleteRule);
        r.operate("query_process_class", ProcessModule::classes);
        r.operate("process_class_manager", ProcessModule::manageClasses);
        r.operate("processRuleType", ProcessModule::ruleTypes);
        r.operate("apply_process", ProcessModule::apply);
        r.operate("update_process", ProcessModule::apply);
        r.operate("cancel_process", ProcessModule::cancel);
        r.operate("read_process", ProcessModule::read);
        r.operate("query_process", ProcessModule::query);
        r.operate("query_process_by_id", ProcessModule::byId);
        r.operate("process_approval", ProcessModule::approve);
        r.operate("transfer_approval", ProcessModule::transfer);
        r.operate("getNumberOfClockCard", ProcessModule::reissueCount);
        r.legacy("Process/processApi#addProcess", ProcessModule::legacySave);
        r.todo(ProcessModule::pending);
    }

    // ---- built-in templates ----

    static JsonObject item(String name, String type, String key, int state, String... options) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("key", key);
        o.addProperty("textValue", "");
        o.addProperty("state", state);
        o.addProperty("edit", 1);
        if (options.length > 0) {
            JsonArray a = new JsonArray();
            for (String op : options) {
                JsonObject x = new JsonObject();
                x.addProperty("name", op);
                x.addProperty("checked", 0);
                a.add(x);
            }
            o.add("selectValue", a);
        }
        return o;
    }

    static JsonObject template(String id, String name, String type, JsonObject... items) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("type", type);
        t.addProperty("ptid", id);
        t.addProperty("skip", "0");
        t.addProperty("sort", id);
        t.addProperty("desc", name);
        t.addProperty("teamplate", "1");
        JsonArray a = new JsonArray();
        for (JsonObject i : items) {
            a.add(i);
        }
        t.add("formitems", a);
        t.add("steps", new JsonArray());
        t.add("copyto_users", new JsonArray());
        t.addProperty("copyto", "");
        return t;
    }

    static List<JsonObject> builtIns() {
        List<JsonObject> l = new ArrayList<>();
        JsonObject reason = item("事由", "Multiline", "reason", 1);
        l.add(template("1", "请假申请", LEAVE, item("请假类型", "Radiobutton", "leave_type", 1, LEAVE_TYPES),
                item("开始时间", "Time", "begin_time", 1), item("结束时间", "Time", "end_time", 1), reason));
        l.add(template("2", "销假申请", LEAVE_CANCEL, item("请假记录", "OneLine", "leave_id", 2),
                item("开始时间", "Time", "begin_time", 1), item("结束时间", "Time", "end_time", 1),
                item("销假时间", "Time", "cancel_time", 1), reason));
        l.add(template("3", "补卡申请", REISSUE, item("考勤规则", "OneLine", "rule_id", 2), item("打卡类型", "OneLine", "clocktype", 2),
                item("补卡时间", "Time", "time", 1), reason));
        l.add(template("9", "出差申请", TRIP, item("出差地点", "OneLine", "address", 1),
                item("开始时间", "Time", "begin_time", 1), item("结束时间", "Time", "end_time", 1), reason));
        l.add(template("10", "外出申请", GOING_OUT, item("外出地点", "OneLine", "address", 1),
                item("开始时间", "Time", "begin_time", 1), item("结束时间", "Time", "end_time", 1), reason));
        l.add(template("11", "付款申请", "11", item("付款金额", "Number", "money", 1), item("收款单位", "OneLine", "payee", 1),
                item("收款账号", "OneLine", "account", 0), item("付款日期", "Date", "pay_time", 1), reason));
        l.add(template("12", "报销申请", "12", item("报销金额", "Number", "money", 1),
                item("报销类别", "Radiobutton", "category", 1, "差旅费", "交通费", "招待费", "办公费", "其他"), reason));
        l.add(template("13", "费用申请", "13", item("申请金额", "Number", "money", 1), item("使用日期", "Date", "use_time", 0), reason));
        l.add(template("14", "用车申请", "14", item("目的地", "OneLine", "address", 1),
                item("开始时间", "Time", "begin_time", 1), item("结束时间", "Time", "end_time", 1), reason));
        l.add(template("15", "印章申请", "15", item("印章类型", "Radiobutton", "seal", 1, "公章", "合同章", "财务章", "法人章"),
                item("用印次数", "Number", "count", 1), reason));
        l.add(template("16", "物品领用", "16", item("物品名称", "OneLine", "goods", 1), item("数量", "Number", "quantity", 1), reason));
        l.add(template("17", "采购申请", "17", item("物品名称", "OneLine", "goods", 1), item("数量", "Number", "quantity", 1),
                item("预计金额", "Number", "money", 1), reason));
        return l;
    }

    static JsonObject builtIn(String id) {
        for (JsonObject t : builtIns()) {
            if (Store.eq(Store.str(t, "id"), id)) {
                return t;
            }
        }
        return null;
    }

    /** Built-in templates (of one type when type is sent) for a company (cid). */
    static Reply templates(Req r, StandInServer srv) {
        if (Org.company(srv.store(), r.need("cid")) == null) {     // the app sends cid and did, no uid
            throw new Fail("400", "公司不存在");
        }
        String type = r.get("type", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : builtIns()) {
            if (type == null || Store.eq(Store.str(t, "type"), type)) {
                out.add(t);
            }
        }
        return Reply.ok(Store.arrayOf(out));
    }

    // ---- company workflows ----

    /** Steps with the approvers' names and faces. */
    static JsonArray stepsView(Store s, JsonArray steps) {
        JsonArray a = new JsonArray();
        for (JsonElement e : steps) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject st = Store.copy(e.getAsJsonObject());
            JsonObject u = Org.user(s, Store.str(st, "user_id"));
            st.addProperty("user_name", u == null ? Store.str(st, "user_name", "") : Store.str(u, "name", ""));
            st.addProperty("user_face", u == null ? Store.str(st, "user_face", "") : Store.str(u, "face", ""));
            a.add(st);
        }
        return a;
    }

    static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        return e != null && e.isJsonPrimitive() ? NoticeModule.jsonArray(e.getAsString()) : new JsonArray();
    }

    static JsonObject ruleView(Store s, JsonObject x) {
        JsonObject o = Store.copy(x);
        o.addProperty("id", String.valueOf(RULE_BASE + Integer.parseInt(Store.str(x, "id"))));
        o.add("steps", stepsView(s, array(x, "steps")));
        o.add("formitems", array(x, "formitems"));
        o.add("copyto_users", NoticeModule.people(s, Store.str(x, "copyto")));
        o.addProperty("copyto_user_name", NoticeModule.names(s, Store.str(x, "copyto")));
        o.add("users", NoticeModule.people(s, Store.str(x, "uids")));
        o.addProperty("unames", NoticeModule.names(s, Store.str(x, "uids")));
        List<String> dn = new ArrayList<>();
        for (String d : Store.ids(Store.str(x, "dids"))) {
            dn.add(Org.nameOf(s, "department", d, "name"));
        }
        o.addProperty("dname", String.join(",", dn));
        o.addProperty("class_name", className(s, Store.str(x, "class_id")));
        return o;
    }

    static String className(Store s, String classId) {
        String n = Org.nameOf(s, "process_class", classId, "name");
        return n.isEmpty() ? "其他" : n;
    }

    static JsonObject rule(Store s, JsonObject me, String id) {
        int n;
        try {
            n = Integer.parseInt(id.trim()) - RULE_BASE;
        } catch (NumberFormatException e) {
            n = -1;
        }
        JsonObject x = n > 0 ? s.get("process_rule", String.valueOf(n)) : null;
        return x != null && Store.eq(Store.str(x, "cid"), Store.str(me, "cid")) ? x : null;
    }

    /** Whether the member may use the workflow (no scope, or in its departments or people). */
    static boolean inScope(Store s, JsonObject x, JsonObject u) {
        List<String> dids = Store.ids(Store.str(x, "dids")), uids = Store.ids(Store.str(x, "uids"));
        if (dids.isEmpty() && uids.isEmpty() || uids.contains(Store.str(u, "id"))) {
            return true;
        }
        for (String d : dids) {
            if (Org.subtree(s, Store.str(x, "cid"), d).contains(Store.str(u, "did", "0"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The company's workflows by class name: all of them for process managers, else those in the
     * caller's scope. The management and apply screens send only cid, did and manage=1 (no uid):
     * then all of the company's workflows.
     */
    static Reply rules(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : null;
        String cid = me != null ? Store.str(me, "cid") : r.need("cid");
        if (Org.company(s, cid) == null) {
            throw new Fail("400", "公司不存在");
        }
        boolean manager = me == null || Org.hasAuth(s, me, "6");
        Map<String, JsonArray> out = new LinkedHashMap<>();
        for (JsonObject x : s.ofCompany("process_rule", cid)) {
            if (manager || inScope(s, x, me)) {
                out.computeIfAbsent(className(s, Store.str(x, "class_id")), k -> new JsonArray()).add(ruleView(s, x));
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonArray> e : out.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return Reply.ok(o);
    }

    static JsonObject storeRule(Store s, JsonObject me, Req r, String name, String desc, String dids) {
        Org.requireAuth(s, me, "6", "1");
        String id = r.get("id", "0");
        JsonObject x = "0".equals(id) ? null : rule(s, me, id);
        if (x == null && !"0".equals(id) && builtIn(id) == null) {
            throw new Fail("400", "该流程不存在");
        }
        boolean fresh = x == null;
        if (fresh) {
            x = new JsonObject();
            x.addProperty("cid", Store.str(me, "cid"));
            x.addProperty("uid", Store.str(me, "id"));
        }
        if (Store.empty(name)) {
            throw new Fail("400", "请填写流程名称");
        }
        x.addProperty("name", name.trim());
        x.addProperty("type", r.get("type", "0"));
        x.addProperty("ptid", r.get("ptid", builtIn(id) != null ? id : Store.str(x, "ptid", "0")));
        x.addProperty("desc", desc == null ? "" : desc);
        x.addProperty("skip", r.get("skip", "0"));
        x.addProperty("sort", r.get("sort", Store.str(x, "sort", "0")));
        x.addProperty("copyto", String.join(",", Store.ids(r.get("copyto"))));
        x.addProperty("dids", String.join(",", Store.ids(dids)));
        x.addProperty("uids", String.join(",", Store.ids(r.get("uids"))));
        String cls = r.get("class_id", "0");
        x.addProperty("class_id", "0".equals(cls) || s.get("process_class", cls) == null ? "0" : cls);
        x.add("formitems", NoticeModule.jsonArray(r.get("formitems")));
        x.add("steps", NoticeModule.jsonArray(r.get("steps")));
        if (fresh) {
            s.insert("process_rule", x);
        }
        return x;
    }

    /** Creates (no id or a built-in template id) or updates a workflow; JSON body. */
    static Reply saveRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok("保存成功", ruleView(s, storeRule(s, me, r, r.get("name"), r.get("desc", ""), r.get("dids"))));
    }

    /** The older designer's save: title, info and department name the same things. */
    static Reply legacySave(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject x = storeRule(s, me, r, r.get("title", r.get("name")), r.get("info", r.get("desc", "")),
                "0".equals(r.get("department", "0")) ? r.get("dids") : r.get("department"));
        return Reply.legacy("101", "保存成功", ruleView(s, x));
    }

    /** Deletes a workflow; the editor sends only its id (then no caller check, as for notices). */
    static Reply deleteRule(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject x;
        if (r.has("uid")) {
            JsonObject me = Org.caller(r, s);
            Org.requireAuth(s, me, "6", "1");
            x = rule(s, me, r.need("id"));
        } else {
            String id = r.need("id").trim();
            x = id.matches("\\d+") ? s.get("process_rule", String.valueOf(Integer.parseInt(id) - RULE_BASE)) : null;
        }
        if (x == null) {
            throw new Fail("400", "该流程不存在");
        }
        s.delete(x);
        return Reply.ok("删除成功", null);
    }

    static JsonObject classView(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Store.str(c, "id")));
        o.addProperty("name", Store.str(c, "name", ""));
        o.addProperty("ot", 0);
        o.addProperty("cid", Store.str(c, "cid"));
        return o;
    }

    static Reply classes(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonArray a = new JsonArray();
        for (JsonObject c : s.ofCompany("process_class", Store.str(me, "cid"))) {
            a.add(classView(c));
        }
        return Reply.ok(a);
    }

    /** datas: the edited class list; id 0 adds, ot 1 deletes (its workflows lose the class), else renames. */
    static Reply manageClasses(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "6", "1");
        for (JsonElement e : NoticeModule.jsonArray(r.get("datas"))) {
            JsonObject c = e.getAsJsonObject();
            String id = Store.str(c, "id", "0"), name = Store.str(c, "name", "").trim();
            if ("0".equals(id)) {
                if (name.isEmpty()) {
                    throw new Fail("400", "分类名称不能为空");
                }
                JsonObject n = new JsonObject();
                n.addProperty("cid", Store.str(me, "cid"));
                n.addProperty("name", name);
                s.insert("process_class", n);
                continue;
            }
            JsonObject old = NoticeModule.own(s, me, "process_class", id, "该分类");
            if ("1".equals(Store.str(c, "ot"))) {
                s.delete(old);
                for (JsonObject x : s.find("process_rule", x -> Store.eq(Store.str(x, "class_id"), id))) {
                    x.addProperty("class_id", "0");
                }
            } else if (!name.isEmpty()) {
                old.addProperty("name", name);
            }
        }
        return classes(r, srv);
    }

    // ---- applications ----

    static JsonArray steps(JsonObject a) {
        return array(a, "steps");
    }

    /** The step the user may act on now: his first pending step, with all earlier steps done (or skip=1). */
    static JsonObject actionable(JsonObject a, String uid) {
        if (!"0".equals(Store.str(a, "state"))) {
            return null;
        }
        boolean earlierOpen = false;
        for (JsonElement e : steps(a)) {
            JsonObject st = e.getAsJsonObject();
            boolean open = "0".equals(Store.str(st, "state", "0"));
            if (open && Store.eq(Store.str(st, "user_id"), uid)) {
                return !earlierOpen || "1".equals(Store.str(a, "skip")) ? st : null;
            }
            earlierOpen |= open;
        }
        return null;
    }

    static String processText(Store s, JsonObject a) {
        switch (Store.str(a, "state", "0")) {
            case "1":
                return "审批通过";
            case "-1":
                return "未通过";
            case "-2":
                return "已撤回";
            case "-3":
                return "已驳回";
            default:
                for (JsonElement e : steps(a)) {
                    JsonObject st = e.getAsJsonObject();
                    if ("0".equals(Store.str(st, "state", "0"))) {
                        JsonObject u = Org.user(s, Store.str(st, "user_id"));
                        return "等待" + (u == null ? "" : Store.str(u, "name", "")) + "审批";
                    }
                }
                return "审批中";
        }
    }

    static JsonObject applyView(Store s, JsonObject a) {
        JsonObject o = Store.copy(a);
        JsonObject u = Org.user(s, Store.str(a, "uid"));
        o.addProperty("user_id", Store.str(a, "uid"));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("process", processText(s, a));
        o.add("steps", stepsView(s, steps(a)));
        o.add("formitems", array(a, "formitems"));
        o.add("record", array(a, "record"));
        o.add("copyto_users", NoticeModule.people(s, Store.str(a, "copyto")));
        o.addProperty("copyto_user_name", NoticeModule.names(s, Store.str(a, "copyto")));
        o.addProperty("read_uid", Store.str(a, "read_uid", ""));
        return o;
    }

    static JsonObject application(Store s, JsonObject me, String id) {
        return NoticeModule.own(s, me, "apply", id, "该申请");
    }

    /**
     * apply_process files an application from a template or workflow (prid); its steps are the
     * approvers sent, else the workflow's. update_process resubmits the applicant's rejected,
     * withdrawn or pending application with new values; the steps start again, the record stays.
     */
    static Reply apply(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        boolean update = "update_process".equals(r.operate());
        JsonObject a;
        if (update) {
            a = application(s, me, r.need("id"));
            if (!Store.eq(Store.str(a, "uid"), Store.str(me, "id"))) {
                throw new Fail("400", "只有申请人可以修改申请");
            }
            if ("1".equals(Store.str(a, "state"))) {
                throw new Fail("400", "已通过的申请不能修改");
            }
        } else {
            a = new JsonObject();
            a.addProperty("cid", Store.str(me, "cid"));
            a.addProperty("uid", Store.str(me, "id"));
            a.add("record", new JsonArray());
        }
        String prid = r.get("prid", Store.str(a, "prid", "0"));
        JsonObject wf = rule(s, me, prid);
        JsonObject tpl = wf == null ? builtIn(prid) : null;
        if (wf == null && tpl == null) {
            throw new Fail("400", "该流程不存在");
        }
        JsonArray sent = NoticeModule.jsonArray(r.get("steps"));
        JsonArray steps = new JsonArray();
        for (JsonElement e : sent.size() > 0 ? sent : array(wf == null ? tpl : wf, "steps")) {
            JsonObject st = e.getAsJsonObject();
            String uid = Store.str(st, "user_id");
            if (Store.empty(uid)) {
                throw new Fail("400", "请选择审批人");
            }
            Org.member(s, me, uid);
            JsonObject n = new JsonObject();
            n.addProperty("step", steps.size() + 1);
            n.addProperty("step_name", Store.str(st, "step_name", ""));
            n.addProperty("user_id", uid);
            n.addProperty("state", 0);
            steps.add(n);
        }
        if (steps.size() == 0) {
            throw new Fail("400", "请选择审批人");
        }
        JsonObject base = wf == null ? tpl : wf;
        a.addProperty("prid", prid);
        a.addProperty("rule_name", r.get("rule_name", Store.str(base, "name")));
        a.addProperty("type", r.get("type", Store.str(base, "type", "0")));
        a.addProperty("skip", r.get("skip", Store.str(base, "skip", "0")));
        a.add("steps", steps);
        a.addProperty("copyto", String.join(",", Store.ids(r.get("copyto"))));
        JsonArray items = NoticeModule.jsonArray(r.get("formitems"));
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (NoticeModule.num(it, "state") == 1 && value(it).isEmpty()) {
                throw new Fail("400", "请填写" + Store.str(it, "name", ""));
            }
        }
        a.add("formitems", items);
        a.addProperty("images", r.get("images", ""));
        a.addProperty("state", "0");
        a.addProperty("read_uid", "");
        a.addProperty("apply_time", s.now());
        if (!update) {
            s.insert("apply", a);
        }
        return Reply.ok("提交成功", applyView(s, a));
    }

    /** The value of a form item: its text, or the names of the chosen options. */
    static String value(JsonObject item) {
        String t = Store.str(item, "textValue", "");
        if (!t.trim().isEmpty()) {
            return t.trim();
        }
        List<String> chosen = new ArrayList<>();
        JsonElement sv = item.get("selectValue");
        if (sv != null && sv.isJsonArray()) {
            for (JsonElement e : sv.getAsJsonArray()) {
                if (e.isJsonObject() && NoticeModule.num(e.getAsJsonObject(), "checked") == 1) {
                    chosen.add(Store.str(e.getAsJsonObject(), "name", ""));
                }
            }
        }
        return String.join(",", chosen);
    }

    /** The value of the application's form item with that key, or "". */
    static String field(JsonObject a, String key) {
        for (JsonElement e : array(a, "formitems")) {
            if (e.isJsonObject() && Store.eq(Store.str(e.getAsJsonObject(), "key"), key)) {
                return value(e.getAsJsonObject());
            }
        }
        return "";
    }

    /** Approved applications of a type in the company (for the attendance statistics). */
    static List<JsonObject> approved(Store s, String cid, String type) {
        return s.find("apply", a -> Store.eq(Store.str(a, "cid"), cid) && Store.eq(Store.str(a, "type"), type)
                && "1".equals(Store.str(a, "state")));
    }

    static void addRecord(Store s, JsonObject a, JsonObject me, String state, Req r, String transferName) {
        JsonArray rec = array(a, "record");
        JsonObject x = new JsonObject();
        x.addProperty("state", state);
        x.addProperty("user_id", Store.str(me, "id"));
        x.addProperty("user_name", Store.str(me, "name", ""));
        x.addProperty("user_face", Store.str(me, "face", ""));
        x.addProperty("time", s.now());
        x.addProperty("reason", r.get("remark", ""));
        x.addProperty("images", r.get("images", ""));
        if (transferName != null) {
            x.addProperty("transfer_name", transferName);
        }
        rec.add(x);
        a.add("record", rec);
    }

    /** state 1 approves the caller's step (the last one approves the application); -3 rejects it. */
    static Reply approve(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject a = application(s, me, r.need("id"));
        JsonObject st = actionable(a, Store.str(me, "id"));
        if (st == null) {
            throw new Fail("400", "该申请当前不需要您审批");
        }
        String state = r.need("state");
        if (!state.equals("1") && !state.equals("-3")) {
            throw new Fail("400", "参数错误 state");
        }
        st.addProperty("state", Integer.parseInt(state) == 1 ? 1 : -3);
        st.addProperty("step", NoticeModule.num(st, "step"));
        addRecord(s, a, me, state, r, null);
        if (state.equals("-3")) {
            a.addProperty("state", "-3");
        } else {
            boolean open = false;
            for (JsonElement e : steps(a)) {
                open |= "0".equals(Store.str(e.getAsJsonObject(), "state", "0"));
            }
            if (!open) {
                a.addProperty("state", "1");
                a.addProperty("pass_time", s.now());
            }
        }
        a.addProperty("utime", s.now());
        return Reply.ok(state.equals("1") ? "审批通过" : "已驳回", applyView(s, a));
    }

    /** Hands the caller's pending step on to another member. */
    static Reply transfer(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject a = application(s, me, r.need("id"));
        JsonObject st = actionable(a, Store.str(me, "id"));
        if (st == null) {
            throw new Fail("400", "该申请当前不需要您审批");
        }
        JsonObject t = Org.member(s, me, r.need("target_uid"));
        if (t == me) {
            throw new Fail("400", "请选择其他审批人");
        }
        st.addProperty("user_id", Store.str(t, "id"));
        addRecord(s, a, me, "-8", r, Store.str(t, "name", ""));
        return Reply.ok("已转交", applyView(s, a));
    }

    static Reply cancel(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject a = application(s, me, r.need("id"));
        if (!Store.eq(Store.str(a, "uid"), Store.str(me, "id"))) {
            throw new Fail("400", "只有申请人可以撤回");
        }
        if (!"0".equals(Store.str(a, "state"))) {
            throw new Fail("400", "该申请已结束，不能撤回");
        }
        a.addProperty("state", "-2");
        return Reply.ok("已撤回", applyView(s, a));
    }

    static Reply read(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject a = application(s, me, r.need("id"));
        List<String> read = Store.ids(Store.str(a, "read_uid"));
        if (!read.contains(Store.str(me, "id"))) {
            read.add(Store.str(me, "id"));
            a.addProperty("read_uid", String.join(",", read));
        }
        return Reply.ok(applyView(s, a));
    }

    static Reply byId(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(applyView(s, application(s, me, r.need("id"))));
    }

    /** Whether the user has acted on the application (approved, rejected or handed on). */
    static boolean handledBy(JsonObject a, String uid) {
        for (JsonElement e : array(a, "record")) {
            if (Store.eq(Store.str(e.getAsJsonObject(), "user_id"), uid)) {
                return true;
            }
        }
        return false;
    }

    /** Applications in one of the lists: "mine", "todo" (waiting for me), "done" (handled by me), "copy" (copied to me). */
    static List<JsonObject> list(Store s, JsonObject me, String which) {
        String uid = Store.str(me, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.ofCompany("apply", Store.str(me, "cid"))) {
            boolean in;
            switch (which) {
                case "mine":
                    in = Store.eq(Store.str(a, "uid"), uid);
                    break;
                case "todo":
                    in = actionable(a, uid) != null;
                    break;
                case "done":
                    in = handledBy(a, uid);
                    break;
                default:
                    in = Store.ids(Store.str(a, "copyto")).contains(uid);
            }
            if (in) {
                out.add(a);
            }
        }
        Collections.reverse(out);
        return out;
    }

    static String which(Req r) {
        if ("2".equals(r.get("condition1"))) {
            return "mine";
        }
        if (r.has("condition2")) {
            return "0".equals(r.get("condition2").trim()) ? "todo" : "done";
        }
        if ("1".equals(r.get("condition3"))) {
            return "copy";
        }
        return "mine";
    }

    /**
     * condition1=2 my applications, condition2=0 waiting for me, condition2=1 handled by me,
     * condition3=1 copied to me; filtered by type, month (yyyy-MM), begin_time..end_time and
     * apply_uid. Answers {list, count_my_approval, count_copyto_my (unread)}.
     */
    static Reply query(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.get("type", null), month = r.get("month", null), applicant = r.get("apply_uid", null);
        String begin = r.get("begin_time", null), end = r.get("end_time", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list(s, me, which(r))) {
            String ctime = Store.str(a, "ctime", "");
            if (type != null && !Store.eq(Store.str(a, "type"), type)
                    || month != null && !ctime.startsWith(month)
                    || begin != null && ctime.compareTo(begin) < 0
                    || end != null && ctime.substring(0, Math.min(ctime.length(), end.length())).compareTo(end) > 0
                    || applicant != null && !Store.eq(Store.str(a, "uid"), applicant)) {
                continue;
            }
            rows.add(applyView(s, a));
        }
        JsonObject o = Reply.listData(rows, r);
        o.addProperty("count_my_approval", list(s, me, "todo").size());
        int unread = 0;
        for (JsonObject a : list(s, me, "copy")) {
            if (!Store.ids(Store.str(a, "read_uid")).contains(Store.str(me, "id"))) {
                unread++;
            }
        }
        o.addProperty("count_copyto_my", unread);
        return Reply.ok(o);
    }

    /** The workflow names and types in a list: find_type 1 handled by me, 2 copied to me, 3 waiting for me. */
    static Reply ruleTypes(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String ft = r.get("find_type", "3");
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject a : list(s, me, ft.equals("1") ? "done" : ft.equals("2") ? "copy" : "todo")) {
            JsonObject t = new JsonObject();
            t.addProperty("rule_name", Store.str(a, "rule_name", ""));
            t.addProperty("type", Store.str(a, "type", "0"));
            out.putIfAbsent(Store.str(t, "type") + "|" + Store.str(t, "rule_name"), t);
        }
        return Reply.ok(Store.arrayOf(new ArrayList<>(out.values())));
    }

    /** Approved card re-issues of target_uid in the month of time ("yyyy-MM" or a longer date). */
    static Reply reissueCount(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : new JsonObject();
        if (!r.has("uid")) { // the application form asks with the company and the applicant only
            me.addProperty("cid", r.need("cid"));
            me.addProperty("id", r.need("target_uid"));
        }
        String target = r.get("target_uid", Store.str(me, "id"));
        Org.member(s, me, target);
        String time = r.get("time", s.today());
        String month = time.length() >= 7 ? time.substring(0, 7) : s.today().substring(0, 7);
        int n = 0;
        for (JsonObject a : approved(s, Store.str(me, "cid"), REISSUE)) {
            String when = field(a, "time");
            if (Store.eq(Store.str(a, "uid"), target) && (when.isEmpty() ? Store.str(a, "ctime", "") : when).startsWith(month)) {
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("month", month);
        o.addProperty("number", String.valueOf(n));
        return Reply.ok(o);
    }

    /** To-do rows "process": applications waiting for the caller's approval. */
    static void pending(Req r, StandInServer srv, JsonArray out) {
        Store s = srv.store();
        JsonObject me = Org.user(s, r.uid());
        if (me == null) {
            return;
        }
        for (JsonObject a : list(s, me, "todo")) {
            if ("order".equals(Store.str(a, "type"))) {
                continue;           // OrderModule lists pending orders itself ("newOrder" rows)
            }
            JsonObject u = Org.user(s, Store.str(a, "uid"));
            String name = u == null ? "" : Store.str(u, "name", "");
            JsonObject p = new JsonObject();
            p.addProperty("type", "process");
            p.addProperty("id", Store.str(a, "id"));
            p.addProperty("uid", Store.str(a, "uid"));
            p.addProperty("name", name);
            p.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
            p.addProperty("title", Store.str(a, "rule_name", ""));
            p.addProperty("des", name + "提交的" + Store.str(a, "rule_name", "") + "等待您审批");
            p.addProperty("send_time", Store.str(a, "ctime"));
            out.add(p);
        }
    }
}
