// Stand-in for the app's backend: departments, posts, job levels and staff changes (App/organization/entry and older controllers).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrgModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/organization/entry");
        r.operate("department_list", OrgModule::departmentList);
        r.operate("department_create", OrgModule::departmentCreate);
        r.operate("department_update", OrgModule::departmentUpdate);
        r.operate("department_delete", OrgModule::departmentDelete);
        r.operate("user_get_company_all_user", (q, s) -> Reply.ok(Org.employees(s.store(), Org.members(s.store(), cid(q, s)))));
        r.operate("role_list", OrgModule::roleList);
        r.operate("role_create", OrgModule::roleCreate);
        r.operate("role_delete", OrgModule::roleDelete);
        r.operate("level_list", OrgModule::levelList);
        r.operate("level_create", OrgModule::levelSave);
        r.operate("level_update", OrgModule::levelSave);
        r.operate("level_delete", OrgModule::levelDelete);
        r.operate("newUserEntrySet", OrgModule::entrySet);
        r.operate("user_transfer", OrgModule::transfer);
        r.operate("user_transfer_record", OrgModule::transferRecord);
        r.operate("user_quit", OrgModule::quit);
        r.operate("user_quit_list", OrgModule::quitList);
        r.operate("user_freeze", OrgModule::freeze);
        r.operate("user_un_freeze", OrgModule::unfreeze);
        r.operate("user_freeze_list", OrgModule::freezeList);
        r.operate("trial_manager", OrgModule::trial);
        r.operate("salarySlipList", OrgModule::wagesList);
        r.operate("salarySlip", OrgModule::wages);
        r.entry("App/access/entry");
        r.operate("leavingUsers", OrgModule::leavingUsers);
        r.legacy("Department/childData", OrgModule::childData);
        r.legacy("Department/addUser", OrgModule::addUser);
        r.legacy("Department/Update", OrgModule::legacyDepartmentUpdate);
        r.legacy("Role/RListByDid", (q, s) -> Reply.legacy("101", "ok", posts(s.store(), cid(q, s), q.get("did", "0"))));
        r.legacy("Userlevel/PListByRid", (q, s) -> Reply.legacy("101", "ok", levels(s.store(), cid(q, s), q.get("rid"))));
        r.legacy("User/GetList", OrgModule::legacyUsers);
        r.legacy("User/userOnTrial", OrgModule::onTrial);
    }

    /** The caller's company: from the caller (uid) when sent, else the cid of an existing company. */
    static String cid(Req r, StandInServer srv) {
        Store s = srv.store();
        if (r.has("uid")) {
            return Store.str(Org.caller(r, s), "cid");
        }
        if (Org.company(s, r.get("cid")) == null) {
            throw new Fail("400", "公司不存在");
        }
        return r.get("cid").trim();
    }

    static JsonObject manager(Req r, StandInServer srv, String... auths) {
        JsonObject me = Org.caller(r, srv.store());
        Org.requireAuth(srv.store(), me, auths.length == 0 ? new String[]{"1", "2"} : auths);
        return me;
    }

    /**
     * The company an organization change applies to: the caller's (who must hold the organization right) when the
     * app sends uid; the app's department and post screens send none, so else the company of the record named
     * (recordCid), else the cid sent.
     */
    static String changeScope(Req r, StandInServer srv, String recordCid) {
        if (r.has("uid")) {
            return Store.str(manager(r, srv, "1"), "cid");
        }
        return recordCid != null ? recordCid : cid(r, srv);
    }

    static String cidOf(Store s, String kind, String id) {
        JsonObject o = id == null ? null : s.get(kind, id.trim());
        return o == null ? null : Store.str(o, "cid");
    }

    static JsonObject dep(Store s, String cid, String did) {
        JsonObject d = s.get("department", did);
        if (d == null || !Store.eq(Store.str(d, "cid"), cid)) {
            throw new Fail("400", "部门不存在");
        }
        return d;
    }

    static List<JsonObject> sorted(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort((a, b) -> Integer.compare(num(Store.str(a, "sort")), num(Store.str(b, "sort"))));
        return out;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- departments ----

    /** The departments below parent (with "deps" nested when needsubdepartment=1), its members when needuser is 1/2, and its detail. */
    static Reply departmentList(Req r, StandInServer srv) {
        return Reply.ok(orgBean(srv.store(), cid(r, srv), r.get("parent", "0"), r.get("needuser", "0"),
                "1".equals(r.get("needsubdepartment")), r.uid()));
    }

    static JsonObject orgBean(Store s, String cid, String parent, String needUser, boolean nested, String uid) {
        if (!"0".equals(parent)) {
            dep(s, cid, parent);
        }
        JsonObject o = new JsonObject();
        o.add("departments", departments(s, cid, parent, nested));
        List<JsonObject> users = new ArrayList<>();
        if ("1".equals(needUser) || "2".equals(needUser)) {
            for (JsonObject u : Org.members(s, cid)) {
                if (Store.eq(Store.str(u, "did", "0"), parent)) {
                    users.add(u);
                }
            }
        }
        o.add("users", Org.employees(s, users));
        JsonObject detail;
        if ("0".equals(parent)) {
            JsonObject c = Org.company(s, cid);
            detail = new JsonObject();
            detail.addProperty("id", "0");
            detail.addProperty("name", Store.str(c, "company"));
            detail.addProperty("usernumber", String.valueOf(Org.headcount(s, cid, "0")));
            detail.add("admins", Org.employees(s, Collections.singletonList(Org.user(s, Store.str(c, "admin")))));
        } else {
            detail = Org.department(s, s.get("department", parent));
        }
        detail.add("roles", posts(s, cid, parent));
        o.add("detail", detail);
        JsonObject me = uid == null ? null : Org.user(s, uid);
        if (me != null) {
            o.add("userInfo", Org.employee(s, me));
        }
        return o;
    }

    static JsonArray departments(Store s, String cid, String parent, boolean nested) {
        JsonArray a = new JsonArray();
        for (JsonObject d : sorted(Org.children(s, cid, parent))) {
            JsonObject v = Org.department(s, d);
            if (nested) {
                v.add("deps", departments(s, cid, Store.str(d, "id"), true));
            }
            a.add(v);
        }
        return a;
    }

    static Reply departmentCreate(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = changeScope(r, srv, null), parent = r.get("parent", "0"), name = r.need("name");
        if (!"0".equals(parent)) {
            dep(s, cid, parent);
        }
        if (s.first("department", d -> Store.eq(Store.str(d, "cid"), cid) && Store.eq(Store.str(d, "parent"), parent)
                && Store.eq(Store.str(d, "name"), name)) != null) {
            throw new Fail("400", "该部门已存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("cid", cid);
        d.addProperty("name", name);
        d.addProperty("parent", parent);
        d.addProperty("sort", r.get("sort", String.valueOf(Org.children(s, cid, parent).size() + 1)));
        s.insert("department", d);
        return Reply.ok("部门已创建", Org.department(s, d));
    }

    static Reply departmentUpdate(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject d = dep(s, changeScope(r, srv, cidOf(s, "department", r.need("did"))), r.need("did"));
        updateDepartment(s, d, r.get("name"), r.get("sort"), r.get("parent"));
        return Reply.ok("部门已修改", Org.department(s, d));
    }

    static void updateDepartment(Store s, JsonObject d, String name, String sort, String parent) {
        if (!Store.empty(name)) {
            d.addProperty("name", name.trim());
        }
        if (!Store.empty(sort)) {
            d.addProperty("sort", sort.trim());
        }
        if (!Store.empty(parent) && !Store.eq(parent.trim(), Store.str(d, "parent"))) {
            String p = parent.trim();
            if (Org.subtree(s, Store.str(d, "cid"), Store.str(d, "id")).contains(p)) {
                throw new Fail("400", "不能移到自己的下级部门");
            }
            if (!"0".equals(p)) {
                dep(s, Store.str(d, "cid"), p);
            }
            d.addProperty("parent", p);
        }
        d.addProperty("utime", s.now());
    }

    /** A department can go once it has no sub-departments and no members. */
    static Reply departmentDelete(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = changeScope(r, srv, cidOf(s, "department", r.need("did")));
        JsonObject d = dep(s, cid, r.need("did"));
        String did = Store.str(d, "id");
        if (!Org.children(s, cid, did).isEmpty()) {
            throw new Fail("400", "请先删除下级部门");
        }
        if (s.first("user", u -> Store.eq(Store.str(u, "cid"), cid) && Store.eq(Store.str(u, "did"), did)
                && (Org.ACTIVE.equals(Store.str(u, "state")) || Org.FROZEN.equals(Store.str(u, "state")))) != null) {
            throw new Fail("400", "该部门下还有员工，不能删除");
        }
        s.delete(d);
        for (JsonObject p : s.find("post", p -> Store.eq(Store.str(p, "did"), did))) {
            s.delete(p);
        }
        return Reply.ok("部门已删除", null);
    }

    static Reply childData(Req r, StandInServer srv) {
        JsonObject o = orgBean(srv.store(), cid(r, srv), r.get("parent", "0"), "1", false, r.uid());
        return Reply.legacy("101", "ok", o);
    }

    /** Puts the users (uid, comma list) into department did; answers the department's members. */
    static Reply addUser(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = cid(r, srv);
        String did = r.need("did");
        if (!"0".equals(did)) {
            dep(s, cid, did);
        }
        for (String uid : Store.ids(r.need("uid"))) {
            JsonObject u = Org.user(s, uid);
            if (u != null && Store.eq(Store.str(u, "cid"), cid)) {
                u.addProperty("did", did);
            }
        }
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid)) {
            if (Store.eq(Store.str(u, "did"), did)) {
                in.add(u);
            }
        }
        return Reply.legacy("101", "ok", Org.employees(s, in));
    }

    static Reply legacyDepartmentUpdate(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = cid(r, srv);
        JsonObject d = dep(s, cid, r.need("id"));
        updateDepartment(s, d, r.get("name"), r.get("sort"), r.get("parent"));
        if (r.has("authority")) {
            d.addProperty("authority", r.get("authority"));
        }
        if (r.has("newadminid")) {
            d.addProperty("admin_uid", r.get("newadminid").trim());
        }
        return Reply.legacy("101", "ok", Org.department(s, d));
    }

    static Reply legacyUsers(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = cid(r, srv);
        String did = r.get("did");
        List<JsonObject> out = new ArrayList<>();
        List<String> tree = did == null ? null : Org.subtree(s, cid, did);
        for (JsonObject u : Org.members(s, cid)) {
            if (tree == null || "0".equals(did) || tree.contains(Store.str(u, "did", "0"))) {
                out.add(u);
            }
        }
        return Reply.legacy("101", "ok", Org.employees(s, out));
    }

    // ---- posts and job levels ----

    static JsonArray posts(Store s, String cid, String did) {
        JsonArray a = new JsonArray();
        for (JsonObject p : sorted(s.find("post", p -> Store.eq(Store.str(p, "cid"), cid)
                && (Store.empty(did) || Store.eq(Store.str(p, "did", "0"), did))))) {
            a.add(Org.post(s, p));
        }
        return a;
    }

    /** The posts of a department; the transfer screen sends only did, so then the department's company. */
    static Reply roleList(Req r, StandInServer srv) {
        String own = r.has("uid") || r.has("cid") ? null : cidOf(srv.store(), "department", r.get("did"));
        return Reply.ok(posts(srv.store(), own != null ? own : cid(r, srv), r.get("did")));
    }

    static Reply roleCreate(Req r, StandInServer srv) {
        Store s = srv.store();
        String did = r.get("did", "0"), name = r.need("name");
        String cid = changeScope(r, srv, "0".equals(did) ? null : cidOf(s, "department", did));
        if (!"0".equals(did)) {
            dep(s, cid, did);
        }
        if (s.first("post", p -> Store.eq(Store.str(p, "cid"), cid) && Store.eq(Store.str(p, "did", "0"), did)
                && Store.eq(Store.str(p, "name"), name)) != null) {
            throw new Fail("400", "该岗位已存在");
        }
        JsonObject p = new JsonObject();
        p.addProperty("cid", cid);
        p.addProperty("did", did);
        p.addProperty("name", name);
        p.addProperty("admin", "1".equals(r.get("admin")) ? "1" : "0");
        p.addProperty("sort", r.get("sort", "0"));
        s.insert("post", p);
        return Reply.ok("岗位已创建", Org.post(s, p));
    }

    static Reply roleDelete(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject p = s.get("post", r.need("rid"));
        if (p == null || !Store.eq(Store.str(p, "cid"), changeScope(r, srv, Store.str(p, "cid")))) {
            throw new Fail("400", "岗位不存在");
        }
        if (s.first("user", u -> Store.eq(Store.str(u, "rid"), Store.str(p, "id")) && Org.ACTIVE.equals(Store.str(u, "state"))) != null) {
            throw new Fail("400", "该岗位下还有员工，不能删除");
        }
        s.delete(p);
        return Reply.ok("岗位已删除", null);
    }

    static JsonArray levels(Store s, String cid, String rid) {
        return Store.arrayOf(sorted(s.find("level", l -> Store.eq(Store.str(l, "cid"), cid)
                && (Store.empty(rid) || Store.empty(Store.str(l, "rid")) || Store.eq(Store.str(l, "rid"), rid)))));
    }

    static Reply levelList(Req r, StandInServer srv) {
        return Reply.ok(levels(srv.store(), cid(r, srv), null));
    }

    /** The company whose job levels change: the caller's (with the right) when uid is sent; the title screen sends only cid. */
    static String levelScope(Req r, StandInServer srv) {
        return r.has("uid") ? Store.str(manager(r, srv, "1", "2"), "cid") : cid(r, srv);
    }

    /** level_create (no lid) and level_update (lid): name, code, sort. */
    static Reply levelSave(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = levelScope(r, srv);
        JsonObject l;
        if (r.has("lid")) {
            l = s.get("level", r.get("lid").trim());
            if (l == null || !Store.eq(Store.str(l, "cid"), cid)) {
                throw new Fail("400", "职级不存在");
            }
        } else {
            l = new JsonObject();
            l.addProperty("cid", cid);
            r.need("name");
        }
        for (String k : new String[]{"name", "code", "sort", "rid"}) {
            if (r.has(k)) {
                l.addProperty(k, r.get(k).trim());
            }
        }
        if (!l.has("id")) {
            s.insert("level", l);
        }
        return Reply.ok("职级已保存", l);
    }

    static Reply levelDelete(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject l = s.get("level", r.need("lid"));
        if (l == null || !Store.eq(Store.str(l, "cid"), levelScope(r, srv))) {
            throw new Fail("400", "职级不存在");
        }
        s.delete(l);
        for (JsonObject u : s.find("user", u -> Store.eq(Store.str(u, "lid"), Store.str(l, "id")))) {
            u.addProperty("lid", "");
        }
        return Reply.ok("职级已删除", null);
    }

    // ---- staff changes ----

    /** Sets department, post and level (and the attendance rule id) of a member. */
    static void place(Store s, JsonObject me, JsonObject u, Req r) {
        String cid = Store.str(me, "cid");
        if (r.has("did")) {
            String did = r.get("did").trim();
            if (!"0".equals(did)) {
                dep(s, cid, did);
            }
            u.addProperty("did", did);
        }
        if (r.has("rid")) {
            JsonObject p = s.get("post", r.get("rid").trim());
            if (p == null || !Store.eq(Store.str(p, "cid"), cid)) {
                throw new Fail("400", "岗位不存在");
            }
            u.addProperty("rid", Store.str(p, "id"));
        }
        if (r.has("lid")) {
            JsonObject l = s.get("level", r.get("lid").trim());
            if (l == null || !Store.eq(Store.str(l, "cid"), cid)) {
                throw new Fail("400", "职级不存在");
            }
            u.addProperty("lid", Store.str(l, "id"));
        }
    }

    static Reply entrySet(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, srv);
        JsonObject u = Org.member(s, me, r.need("target_uid"));
        place(s, me, u, r);
        if (r.has("sign_rule_id")) {
            u.addProperty("sign_rule_id", r.get("sign_rule_id").trim());
        }
        return Reply.ok("设置成功", Org.employee(s, u));
    }

    static Reply transfer(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, srv);
        JsonObject u = Org.member(s, me, r.need("target_uid"));
        String before = placeText(s, u);
        place(s, me, u, r);
        JsonObject t = new JsonObject();
        t.addProperty("cid", Store.str(me, "cid"));
        t.addProperty("target_uid", Store.str(u, "id"));
        t.addProperty("uid", Store.str(me, "id"));
        t.addProperty("title", Store.str(u, "name", "") + "调岗");
        t.addProperty("content", before + " → " + placeText(s, u) + "，备注：" + r.get("remarks", "无"));
        t.addProperty("time", s.now());
        s.insert("transfer", t);
        return Reply.ok("调岗成功", Org.employee(s, u));
    }

    static String placeText(Store s, JsonObject u) {
        JsonObject e = Org.employee(s, u);
        StringBuilder b = new StringBuilder(); // department/post/title, the parts the employee has
        for (String k : new String[]{"dname", "rname", "lname"}) {
            String v = Store.str(e, k, "");
            b.append(v.isEmpty() ? "" : (b.length() == 0 ? "" : "/") + v);
        }
        return b.length() == 0 ? "无" : b.toString();
    }

    /** Records of the company in the year (time field "yyyy-MM..."), grouped by month, newest month first. */
    static JsonArray byMonth(Store s, String table, String cid, String year, String timeKey) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>(cid == null ? s.find(table, x -> true) : s.ofCompany(table, cid));
        rows.sort((a, b) -> Store.str(b, timeKey, "").compareTo(Store.str(a, timeKey, "")));
        for (JsonObject x : rows) {
            String t = Store.str(x, timeKey, "");
            if (!Store.empty(year) && !t.startsWith(year.trim())) {
                continue;
            }
            String m = t.length() >= 7 ? String.valueOf(num(t.substring(5, 7))) : "";
            JsonObject v = Store.copy(x);
            v.addProperty("month", m);
            months.computeIfAbsent(m, k -> new JsonArray()).add(v);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("month", e.getKey());
            g.add("records", e.getValue());
            out.add(g);
        }
        return out;
    }

    /**
     * The company a record list is for: the caller's (who must hold the right) when uid is sent, else the cid sent.
     * The transfer and leaver record screens send only the year, so then null: the records of every company.
     */
    static String listScope(Req r, StandInServer srv) {
        if (r.has("uid")) {
            return Store.str(manager(r, srv), "cid");
        }
        return r.has("cid") ? cid(r, srv) : null;
    }

    static Reply transferRecord(Req r, StandInServer srv) {
        return Reply.ok(byMonth(srv.store(), "transfer", listScope(r, srv), r.get("year"), "time"));
    }

    /** A member leaves (himself, or by someone with personnel rights); the admin cannot. The departure screen sends only target_uid. */
    static Reply quit(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : null;
        JsonObject u = me == null ? freezeTarget(r, srv, null) : r.has("target_uid") ? Org.member(s, me, r.get("target_uid").trim()) : me;
        if (me == null && !Org.ACTIVE.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该员工不存在");
        }
        if (me != null && u != me) {
            Org.requireAuth(s, me, "1", "2");
        }
        if (Org.isAdmin(s, u)) {
            throw new Fail("400", "管理员不能离职，请先移交管理员");
        }
        JsonObject q = new JsonObject();
        q.addProperty("cid", Store.str(u, "cid"));
        q.addProperty("target_uid", Store.str(u, "id"));
        q.addProperty("target_name", Store.str(u, "name", ""));
        q.addProperty("target_face", Store.str(u, "face", ""));
        q.addProperty("uid", me == null ? "" : Store.str(me, "id"));
        q.addProperty("uname", me == null ? "" : Store.str(me, "name", ""));
        q.addProperty("reason", r.get("reason", ""));
        q.addProperty("time", r.get("time", s.today()));
        q.addProperty("starttime_format", Org.dayText(Store.str(u, "starttime", "")));
        q.addProperty("endtime_format", r.get("time", s.today()));
        s.insert("quit", q);
        u.addProperty("state", Org.LEFT);
        return Reply.ok("离职成功", null);
    }

    static Reply quitList(Req r, StandInServer srv) {
        return Reply.ok(byMonth(srv.store(), "quit", listScope(r, srv), r.get("year"), "time"));
    }

    /** Members who left between begin_time and end_time (or in month "yyyy-MM"), as LeavePerson rows (the picker sends only cid). */
    static Reply leavingUsers(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = r.has("uid") ? Store.str(Org.caller(r, s), "cid") : r.need("cid");
        String from = r.get("begin_time", ""), to = r.get("end_time", ""), month = r.get("month", "");
        JsonArray out = new JsonArray();
        for (JsonObject q : s.ofCompany("quit", cid)) {
            String t = Store.str(q, "time", "");
            if (!month.isEmpty() && !t.startsWith(month) || !from.isEmpty() && t.compareTo(from) < 0
                    || !to.isEmpty() && t.substring(0, Math.min(t.length(), to.length())).compareTo(to) > 0) {
                continue;
            }
            JsonObject p = Org.brief(s, Store.str(q, "target_uid"));
            p.addProperty("time", t);
            out.add(p);
        }
        return Reply.ok(out);
    }

    /** The member to freeze or unfreeze: checked against the caller when the app sends uid; the freezing screens send only target_uid. */
    static JsonObject freezeTarget(Req r, StandInServer srv, JsonObject me) {
        JsonObject u = me != null ? Org.member(srv.store(), me, r.need("target_uid")) : Org.user(srv.store(), r.need("target_uid"));
        if (u == null || Org.company(srv.store(), Store.str(u, "cid")) == null) {
            throw new Fail("400", "该员工不存在");
        }
        return u;
    }

    static Reply freeze(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? manager(r, srv) : null;
        JsonObject u = freezeTarget(r, srv, me);
        if (Org.isAdmin(s, u) || u == me) {
            throw new Fail("400", "不能冻结该账号");
        }
        if (!Org.ACTIVE.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该账号不是在职状态");
        }
        JsonObject f = new JsonObject();
        f.addProperty("cid", Store.str(u, "cid"));
        f.addProperty("target_uid", Store.str(u, "id"));
        f.addProperty("target_name", Store.str(u, "name", ""));
        f.addProperty("target_face", Store.str(u, "face", ""));
        f.addProperty("uid", me == null ? "" : Store.str(me, "id"));
        f.addProperty("uname", me == null ? "" : Store.str(me, "name", ""));
        f.addProperty("reason", r.get("reason", ""));
        f.addProperty("time", s.now());
        s.insert("freeze", f);
        u.addProperty("state", Org.FROZEN);
        return Reply.ok("已冻结", null);
    }

    static Reply unfreeze(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = freezeTarget(r, srv, r.has("uid") ? manager(r, srv) : null);
        if (!Org.FROZEN.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该账号未被冻结");
        }
        u.addProperty("state", Org.ACTIVE);
        for (JsonObject f : s.find("freeze", f -> Store.eq(Store.str(f, "target_uid"), Store.str(u, "id")))) {
            s.delete(f);
        }
        return Reply.ok("已解冻", null);
    }

    /** The freeze records (of the caller's company, or of every company when, as from the freeze list screen, the app sends operate alone). */
    static Reply freezeList(Req r, StandInServer srv) {
        String cid = listScope(r, srv);
        return Reply.ok(Store.arrayOf(srv.store().find("freeze", f -> cid == null || Store.eq(Store.str(f, "cid"), cid))));
    }

    /** Probation: starttime and regulartime (the day the member becomes regular; the app sends epoch seconds). The probation screen sends only target_uid. */
    static Reply trial(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = freezeTarget(r, srv, r.has("uid") ? manager(r, srv) : null);
        if (r.has("starttime")) {
            u.addProperty("starttime", day(r.get("starttime")));
        }
        u.addProperty("regulartime", day(r.need("regulartime")));
        return Reply.ok("设置成功", Org.employee(s, u));
    }

    /** A day "yyyy-MM-dd" from epoch seconds (or the day as sent). */
    static String day(String v) {
        return v.trim().matches("\\d{9,}") ? Store.format(Long.parseLong(v.trim()) * 1000, "yyyy-MM-dd") : v.trim();
    }

    /** Members still on probation (regulartime after today). */
    static Reply onTrial(Req r, StandInServer srv) {
        Store s = srv.store();
        String today = s.today();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid(r, srv))) {
            if (Store.str(u, "regulartime", "").compareTo(today) > 0) {
                out.add(u);
            }
        }
        return Reply.legacy("101", "ok", Org.employees(s, out));
    }

    // ---- salary slips (issued through StandInServer.addSalarySlip) ----

    /**
     * The slips a request can see. The payslip screens send only cid (no uid, no session, no header): then the slips the
     * company issued. When uid is sent, the caller's own slips, or the company's for its admin.
     */
    static boolean visible(Req r, StandInServer srv, JsonObject w) {
        if (!r.has("uid")) {
            return Store.eq(Store.str(w, "cid"), cid(r, srv));
        }
        JsonObject me = Org.caller(r, srv.store());
        return Org.isAdmin(srv.store(), me) ? Store.eq(Store.str(w, "cid"), Store.str(me, "cid")) : Store.eq(Store.str(w, "uid"), Store.str(me, "id"));
    }

    static Reply wagesList(Req r, StandInServer srv) {
        List<JsonObject> rows = srv.store().find("wages", w -> visible(r, srv, w));
        Collections.reverse(rows);
        return Reply.ok(Store.arrayOf(Reply.page(rows, r)));
    }

    static Reply wages(Req r, StandInServer srv) {
        JsonObject w = srv.store().get("wages", r.need("id"));
        if (w == null || !visible(r, srv, w)) {
            throw new Fail("400", "工资条不存在");
        }
        return Reply.ok(w);
    }
}
