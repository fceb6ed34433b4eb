// Stand-in for the app's backend: permissions and the CRM viewing scope (App/access/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Permissions are the access ids of Org.ACCESS kept in the user's "auth" list (the company admin
 * holds all). The CRM scope table "access_scope" {cid, target_uid, target_did, uids, dids,
 * module_ids, module_group_id, auth_ids, state 0 applied | 1 granted} says whose CRM records a
 * member may view; visibleUids gives that set to the CRM actions.
 */
public final class AccessModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/access/entry");
        r.operate("getAccessList", AccessModule::accessList);
        r.operate("accessInfoByUid", AccessModule::byUid);
        r.operate("accessInfoByAccessId", AccessModule::byAccess);
        r.operate("setAccess", AccessModule::setAccess);
        r.operate("getAccessScopeList", AccessModule::scopeList);
        r.operate("getAccessScopeInfo", AccessModule::scopeInfo);
        r.operate("setAccessScope", AccessModule::setScope);
        r.operate("delAccessScope", AccessModule::delScope);
        r.operate("filterDepartmentByAccessScope", AccessModule::filterDepartments);
        r.todo(AccessModule::applications);
    }

    static JsonArray catalogue() {
        JsonArray a = new JsonArray();
        for (String[] x : Org.ACCESS) {
            a.add(Org.accessInfo(x[0]));
        }
        return a;
    }

    static Reply accessList(Req r, StandInServer srv) {
        Org.caller(r, srv.store());
        return Reply.ok(catalogue());
    }

    /** {sysAuth, userAuth: what the member holds, authList: all permissions}. */
    static Reply byUid(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject u = r.has("target_uid") ? Org.member(s, me, r.get("target_uid").trim()) : me;
        JsonObject o = new JsonObject();
        o.add("sysAuth", Org.accessOf(s, u));
        o.add("userAuth", Org.accessOf(s, u));
        o.add("authList", catalogue());
        return Reply.ok(o);
    }

    /** The members holding one permission. */
    static Reply byAccess(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.need("access_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Org.members(s, Store.str(me, "cid"))) {
            if (Org.hasAuth(s, u, id)) {
                out.add(u);
            }
        }
        return Reply.ok(Org.employees(s, out));
    }

    /**
     * according_to=user: each of uids gets exactly auth_ids (none with clear=1).
     * according_to=access: the permission auth_ids is held by exactly uids (nobody with clear=1).
     */
    static Reply setAccess(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1");
        boolean clear = "1".equals(r.get("clear"));
        List<String> auths = new ArrayList<>();
        for (String a : Store.ids(r.get("auth_ids"))) {
            if (Org.accessInfo(a) == null) {
                throw new Fail("400", "权限不存在: " + a);
            }
            auths.add(a);
        }
        List<String> uids = clear && !"user".equals(r.get("according_to")) ? new ArrayList<>() : Store.ids(r.get("uids"));
        for (String uid : uids) {
            Org.member(s, me, uid);
        }
        if ("user".equals(r.get("according_to"))) {
            for (String uid : uids) {
                Org.user(s, uid).addProperty("auth", clear ? "" : String.join(",", auths));
            }
        } else {
            if (auths.isEmpty()) {
                throw new Fail("400", "缺少参数 auth_ids");
            }
            for (JsonObject u : s.find("user", x -> Store.eq(Store.str(x, "cid"), Store.str(me, "cid")))) {
                Set<String> held = new LinkedHashSet<>(Store.ids(Store.str(u, "auth")));
                if (uids.contains(Store.str(u, "id"))) {
                    held.addAll(auths);
                } else {
                    held.removeAll(auths);
                }
                u.addProperty("auth", String.join(",", held));
            }
        }
        return Reply.ok("权限设置成功", null);
    }

    // ---- CRM scope ----

    static JsonObject scope(Store s, JsonObject me, String id) {
        JsonObject x = s.get("access_scope", id);
        if (x == null || !Store.eq(Store.str(x, "cid"), Store.str(me, "cid"))) {
            throw new Fail("400", "该权限记录不存在");
        }
        return x;
    }

    /** CRMLookPersionDetails: the viewer, and the departments, people and modules in view. */
    static JsonObject details(Store s, JsonObject x, String targetUid) {
        JsonObject o = x == null ? new JsonObject() : Store.copy(x);
        String uid = x == null ? targetUid : Store.str(x, "target_uid");
        JsonObject u = Org.user(s, uid);
        if (x == null) {
            o.addProperty("id", "");
            o.addProperty("state", "");
        }
        o.addProperty("uid", uid);
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("did", u == null ? "" : Store.str(u, "did", "0"));
        o.addProperty("dname", u == null ? "" : Org.nameOf(s, "department", Store.str(u, "did"), "name"));
        JsonArray deps = new JsonArray(), users = new JsonArray(), modules = new JsonArray();
        for (String d : Store.ids(Store.str(x, "dids"))) {
            JsonObject dep = s.get("department", d);
            if (dep != null) {
                deps.add(Org.department(s, dep));
            }
        }
        for (String id : Store.ids(Store.str(x, "uids"))) {
            JsonObject v = Org.user(s, id);
            if (v != null) {
                users.add(Org.employee(s, v));
            }
        }
        for (String m : Store.ids(Store.str(x, "module_ids"))) {
            JsonObject mod = new JsonObject();
            mod.addProperty("id", m);
            mod.addProperty("title", Org.nameOf(s, "crm_module", m, "title"));
            modules.add(mod);
        }
        o.add("department", deps);
        o.add("user_info", users);
        o.add("module", modules);
        return o;
    }

    static Reply scopeList(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), group = r.get("module_group_id", "1"), name = r.get("name", "");
        List<String> tree = r.has("did") ? Org.subtree(s, cid, r.get("did").trim()) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.ofCompany("access_scope", cid)) {
            JsonObject u = Org.user(s, Store.str(x, "target_uid"));
            if (u == null || !"1".equals(Store.str(x, "state")) || !Store.eq(Store.str(x, "module_group_id", "1"), group)
                    || r.has("target_uid") && !Store.eq(Store.str(x, "target_uid"), r.get("target_uid").trim())
                    || tree != null && !tree.contains(Store.str(u, "did", "0"))
                    || !name.isEmpty() && !Store.str(u, "name", "").contains(name)) {
                continue;
            }
            JsonObject o = details(s, x, null);
            // CRMLookPersion rows show the scope as text: "查看范围：" + departments + users, "查看内容：" + modules.
            String users = names(o.getAsJsonArray("user_info"), "name");
            String deps = names(o.getAsJsonArray("department"), "name");
            o.addProperty("departments", deps.isEmpty() || users.isEmpty() ? deps : deps + ",");
            o.addProperty("users", users);
            o.addProperty("modules", names(o.getAsJsonArray("module"), "title"));
            rows.add(o);
        }
        return Reply.ok(Reply.listData(rows, r));
    }

    static String names(JsonArray rows, String key) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            out.add(Store.str(rows.get(i).getAsJsonObject(), key, ""));
        }
        return String.join(",", out);
    }

    static Reply scopeInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if (r.has("id")) {
            return Reply.ok(details(s, scope(s, me, r.get("id").trim()), null));
        }
        String target = r.need("target_uid");
        Org.member(s, me, target);
        return Reply.ok(details(s, find(s, Store.str(me, "cid"), target, r.get("module_group_id", "1")), target));
    }

    static JsonObject find(Store s, String cid, String target, String group) {
        return s.first("access_scope", x -> Store.eq(Store.str(x, "cid"), cid) && Store.eq(Store.str(x, "target_uid"), target)
                && Store.eq(Store.str(x, "module_group_id", "1"), group));
    }

    /**
     * Creates or updates the member's scope. state 0 is an application (shown in the to-do list of
     * CRM managers); a grant (state 1, or no state from a CRM manager) needs CRM management rights
     * and gives the member the permissions of auth_ids.
     */
    static Reply setScope(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid");
        boolean manager = Org.hasAuth(s, me, "3") || Org.hasAuth(s, me, "1");
        String state = r.get("state", manager ? "1" : "0");
        if ("1".equals(state) && !manager) {
            throw new Fail("400", "您没有该操作的权限");
        }
        String group = r.get("module_group_id", "1");
        JsonObject x;
        if (r.has("id")) {
            x = scope(s, me, r.get("id").trim());
        } else {
            String target = r.need("target_uid");
            Org.member(s, me, target);
            x = find(s, cid, target, group);
        }
        boolean fresh = x == null;
        if (fresh) {
            x = new JsonObject();
            x.addProperty("cid", cid);
            x.addProperty("target_uid", r.get("target_uid").trim());
        }
        x.addProperty("module_group_id", group);
        for (String k : new String[]{"target_did", "uids", "dids", "module_ids", "auth_ids"}) {
            if (r.get(k) != null) {
                x.addProperty(k, String.join(",", Store.ids(r.get(k))));
            }
        }
        x.addProperty("state", state);
        x.addProperty("uid", Store.str(me, "id"));
        x.addProperty("time", s.now());
        if (fresh) {
            s.insert("access_scope", x);
        }
        if ("1".equals(state)) {
            JsonObject u = Org.user(s, Store.str(x, "target_uid"));
            Set<String> held = new LinkedHashSet<>(Store.ids(Store.str(u, "auth")));
            held.addAll(Store.ids(Store.str(x, "auth_ids")));
            u.addProperty("auth", String.join(",", held));
        }
        return Reply.ok("1".equals(state) ? "权限设置成功" : "申请已提交", details(s, x, null));
    }

    /** Deletes a scope (or refuses an application); the member loses the permissions it gave. */
    static Reply delScope(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1", "3");
        JsonObject x = scope(s, me, r.need("id"));
        s.delete(x);
        JsonObject u = Org.user(s, Store.str(x, "target_uid"));
        if (u != null && "1".equals(Store.str(x, "state"))) {
            Set<String> held = new LinkedHashSet<>(Store.ids(Store.str(u, "auth")));
            held.removeAll(Store.ids(r.get("auth_ids", Store.str(x, "auth_ids", ""))));
            u.addProperty("auth", String.join(",", held));
        }
        return Reply.ok("已删除", null);
    }

    /**
     * The members whose CRM records the user may view in a module group: everybody for the admin
     * and CRM managers, else the user, the granted people and the members of the granted departments.
     */
    public static Set<String> visibleUids(Store s, JsonObject user, String group) {
        Set<String> out = new LinkedHashSet<>();
        String cid = Store.str(user, "cid");
        boolean all = Org.hasAuth(s, user, "3") || Org.isAdmin(s, user);
        JsonObject x = all ? null : find(s, cid, Store.str(user, "id"), group == null ? "1" : group);
        Set<String> deps = new LinkedHashSet<>();
        if (x != null && "1".equals(Store.str(x, "state"))) {
            out.addAll(Store.ids(Store.str(x, "uids")));
            for (String d : Store.ids(Store.str(x, "dids"))) {
                deps.addAll(Org.subtree(s, cid, d));
            }
        }
        for (JsonObject u : s.find("user", v -> Store.eq(Store.str(v, "cid"), cid))) {
            if (all || deps.contains(Store.str(u, "did", "0"))) {
                out.add(Store.str(u, "id"));
            }
        }
        out.add(Store.str(user, "id"));
        return out;
    }

    /**
     * The department tree below parent, limited to what the caller may view; self=1 keeps the caller in the user lists.
     * A department's permissions is "1" when the caller may view all its members, else "0" (seen into, not picked whole).
     */
    static Reply filterDepartments(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), parent = r.get("parent", "0");
        Set<String> visible = visibleUids(s, me, r.get("module_group_id", "1"));
        if (!"1".equals(r.get("self", "1"))) {
            visible.remove(Store.str(me, "id"));
        }
        List<JsonObject> members = Org.members(s, cid);
        JsonArray deps = new JsonArray();
        for (JsonObject d : OrgModule.sorted(Org.children(s, cid, parent))) {
            List<String> tree = Org.subtree(s, cid, Store.str(d, "id"));
            for (JsonObject u : members) {
                if (visible.contains(Store.str(u, "id")) && tree.contains(Store.str(u, "did", "0"))) {
                    JsonObject o = Org.department(s, d);
                    o.addProperty("permissions", members.stream()
                            .allMatch(v -> visible.contains(Store.str(v, "id")) || !tree.contains(Store.str(v, "did", "0"))) ? "1" : "0");
                    deps.add(o);
                    break;
                }
            }
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : members) {
            if (visible.contains(Store.str(u, "id")) && Store.eq(Store.str(u, "did", "0"), parent)) {
                users.add(u);
            }
        }
        JsonObject o = new JsonObject();
        o.add("departments", deps);
        o.add("users", Org.employees(s, users));
        o.add("userInfo", Org.employee(s, me));
        return Reply.ok(o);
    }

    /** To-do rows "access_scope": CRM view applications waiting for a CRM manager. */
    static void applications(Req r, StandInServer srv, JsonArray out) {
        Store s = srv.store();
        JsonObject me = Org.user(s, r.uid());
        if (me == null || !Org.hasAuth(s, me, "3") && !Org.hasAuth(s, me, "1")) {
            return;
        }
        for (JsonObject x : s.ofCompany("access_scope", Store.str(me, "cid"))) {
            if (!"0".equals(Store.str(x, "state"))) {
                continue;
            }
            JsonObject u = Org.user(s, Store.str(x, "target_uid"));
            String name = u == null ? "" : Store.str(u, "name", "");
            JsonObject p = new JsonObject();
            p.addProperty("type", "access_scope");
            p.addProperty("id", Store.str(x, "id"));
            p.addProperty("uid", Store.str(x, "target_uid"));
            p.addProperty("name", name);
            p.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
            p.addProperty("title", "CRM查看权限申请");
            p.addProperty("des", name + "申请CRM查看权限");
            p.addProperty("send_time", Store.str(x, "time", Store.str(x, "ctime")));
            // PendingAdapter shows an access_scope row by its title and two sub lines (des stays hidden).
            p.addProperty("sub_desc1", "申请人：" + name);
            p.addProperty("sub_desc2", "申请时间：" + Store.str(x, "time", Store.str(x, "ctime")));
            out.add(p);
        }
    }
}
