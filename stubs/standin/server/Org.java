// Stand-in for the app's backend: the organisation records (company, users, departments, posts, levels) and their reply views.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: "company" {company, code (invite code), admin (uid), logo, state 1 | -1 cancelled, agent_id},
 * "user" {account, password, name, face, cid, did, rid, lid, state, auth (comma list of access ids),
 * token, sign_rule_version, starttime, regulartime, profile fields}, "department" {cid, name, parent,
 * sort}, "post" {cid, did, name, admin 0/1, sort}, "level" {cid, name, code, sort}.
 * User state: 0 waiting for approval, 1 active, 2 frozen, -1 refused, -2 left the company.
 * Other modules use these helpers to check the caller and to attach names and faces.
 */
public final class Org {
    public static final String PENDING = "0", ACTIVE = "1", FROZEN = "2", REFUSED = "-1", LEFT = "-2";

    /** The access catalogue (permission codes the app checks): id = auth. */
    static final String[][] ACCESS = {
            {"1", "公司管理权限", "管理公司信息、组织架构和权限"},
            {"2", "人事行政权限", "管理员工入职、调动、离职和冻结"},
            {"3", "CRM管理权限", "管理客户、线索、订单、合同和回款"},
            {"4", "CRM查看权限", "查看权限范围内的客户资料"},
            {"5", "CRM创建产品权限", "创建和编辑产品"},
            {"6", "流程管理权限", "管理审批流程和模板"},
    };

    private Org() {
    }

    public static JsonObject user(Store s, String uid) {
        return s.get("user", uid);
    }

    public static JsonObject userByAccount(Store s, String account) {
        return account == null ? null : s.first("user", u -> Store.eq(Store.str(u, "account"), account.trim()));
    }

    public static JsonObject company(Store s, String cid) {
        JsonObject c = s.get("company", cid);
        return c == null || "-1".equals(Store.str(c, "state")) ? null : c;
    }

    /** The calling user (uid), active in the company it names (cid, when sent); else a code 400 refusal. */
    public static JsonObject caller(Req r, Store s) {
        JsonObject u = user(s, r.need("uid"));
        if (u == null || !ACTIVE.equals(Store.str(u, "state")) || company(s, Store.str(u, "cid")) == null) {
            throw new Fail("400", "用户不存在或已停用");
        }
        if (r.has("cid") && !Store.eq(Store.str(u, "cid"), r.get("cid").trim())) {
            throw new Fail("400", "用户不属于该公司");
        }
        return u;
    }

    /** A user of the caller's company (any state but refused or left). */
    public static JsonObject member(Store s, JsonObject caller, String uid) {
        JsonObject u = user(s, uid);
        if (u == null || !Store.eq(Store.str(u, "cid"), Store.str(caller, "cid"))
                || REFUSED.equals(Store.str(u, "state")) || LEFT.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该员工不存在");
        }
        return u;
    }

    public static boolean isAdmin(Store s, JsonObject user) {
        JsonObject c = company(s, Store.str(user, "cid"));
        return c != null && Store.eq(Store.str(c, "admin"), Store.str(user, "id"));
    }

    /** The company admin holds every permission; others hold what was granted (setAccess). */
    public static boolean hasAuth(Store s, JsonObject user, String auth) {
        return isAdmin(s, user) || Store.ids(Store.str(user, "auth")).contains(auth);
    }

    /** Refuses unless the user holds one of the permissions. */
    public static void requireAuth(Store s, JsonObject user, String... auths) {
        for (String a : auths) {
            if (hasAuth(s, user, a)) {
                return;
            }
        }
        throw new Fail("400", "您没有该操作的权限");
    }

    /** Active users of the company, in joining order. */
    public static List<JsonObject> members(Store s, String cid) {
        return s.find("user", u -> Store.eq(Store.str(u, "cid"), cid) && ACTIVE.equals(Store.str(u, "state")));
    }

    /** The department and all departments below it. */
    public static List<String> subtree(Store s, String cid, String did) {
        List<String> out = new ArrayList<>();
        out.add(did);
        for (int i = 0; i < out.size(); i++) {
            String p = out.get(i);
            for (JsonObject d : s.ofCompany("department", cid)) {
                if (Store.eq(Store.str(d, "parent", "0"), p) && !out.contains(Store.str(d, "id"))) {
                    out.add(Store.str(d, "id"));
                }
            }
        }
        return out;
    }

    public static List<JsonObject> children(Store s, String cid, String parent) {
        return s.find("department", d -> Store.eq(Store.str(d, "cid"), cid) && Store.eq(Store.str(d, "parent", "0"), parent));
    }

    static String nameOf(Store s, String table, String id, String field) {
        JsonObject o = Store.empty(id) ? null : s.get(table, id);
        return o == null ? "" : Store.str(o, field, "");
    }

    /** Department heads: active members whose post is marked admin, in that department. */
    public static List<JsonObject> heads(Store s, String cid, String did) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : members(s, cid)) {
            JsonObject p = Store.empty(Store.str(u, "rid")) ? null : s.get("post", Store.str(u, "rid"));
            if (p != null && "1".equals(Store.str(p, "admin")) && Store.eq(Store.str(u, "did"), did)) {
                out.add(u);
            }
        }
        return out;
    }

    public static boolean isPrincipal(Store s, JsonObject u) {
        JsonObject p = Store.empty(Store.str(u, "rid")) ? null : s.get("post", Store.str(u, "rid"));
        return p != null && "1".equals(Store.str(p, "admin"));
    }

    /** The Employee the app reads: the user's fields (no password) plus uid and the names of department, post and level. */
    public static JsonObject employee(Store s, JsonObject u) {
        JsonObject e = Store.copy(u);
        e.remove("password");
        e.remove("token");
        e.remove("auth");
        e.remove("deviceToken");
        e.remove("device_uuid");
        String id = Store.str(u, "id");
        e.addProperty("uid", id);
        e.addProperty("phone", Store.str(u, "account", ""));
        String dname = nameOf(s, "department", Store.str(u, "did"), "name");
        e.addProperty("dname", dname);
        e.addProperty("dep_name", dname);
        e.addProperty("department", dname);
        String rname = nameOf(s, "post", Store.str(u, "rid"), "name");
        e.addProperty("rname", rname);
        e.addProperty("role_name", rname);
        e.addProperty("role", rname);
        JsonObject level = Store.empty(Store.str(u, "lid")) ? null : s.get("level", Store.str(u, "lid"));
        e.addProperty("lname", level == null ? "" : Store.str(level, "name", ""));
        e.addProperty("userlevel_name", level == null ? "" : Store.str(level, "name", ""));
        e.addProperty("userlevel_code", level == null ? "" : Store.str(level, "code", ""));
        e.addProperty("lcode", level == null ? "" : Store.str(level, "code", ""));
        e.addProperty("levelid", Store.str(u, "lid", ""));
        e.addProperty("isPrincipal", isPrincipal(s, u) ? "1" : "0");
        for (String k : new String[]{"starttime", "regulartime"}) {
            e.addProperty(k + "_format", dayText(Store.str(u, k, "")));
        }
        e.addProperty("birthday_format", Store.str(u, "birthday", ""));
        e.addProperty("graduate_format", Store.str(u, "graduate_time", ""));
        return e;
    }

    /** "yyyy-MM-dd" as the probation and departure screens read it: "yyyy年MM月dd日" ("" stays ""). */
    static String dayText(String ymd) {
        return ymd.matches("\\d{4}-\\d{2}-\\d{2}.*") ? ymd.substring(0, 4) + "年" + ymd.substring(5, 7) + "月" + ymd.substring(8, 10) + "日" : ymd;
    }

    public static JsonArray employees(Store s, List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            a.add(employee(s, u));
        }
        return a;
    }

    /** A short {id, uid, name, face} for lists of people attached to records. */
    public static JsonObject brief(Store s, String uid) {
        JsonObject u = user(s, uid);
        JsonObject b = new JsonObject();
        b.addProperty("id", uid);
        b.addProperty("uid", uid);
        b.addProperty("name", u == null ? "" : Store.str(u, "name", Store.str(u, "account", "")));
        b.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        return b;
    }

    /** The Department the app reads, with sub-department flags, head count and heads. */
    public static JsonObject department(Store s, JsonObject d) {
        JsonObject o = Store.copy(d);
        String cid = Store.str(d, "cid"), id = Store.str(d, "id");
        boolean sub = !children(s, cid, id).isEmpty();
        o.addProperty("issub", sub ? "1" : "0");
        o.addProperty("hasChild", sub ? "1" : "0");
        o.addProperty("usernumber", String.valueOf(headcount(s, cid, id)));
        o.add("admins", employees(s, heads(s, cid, id)));
        return o;
    }

    /** Active members in the department and below (all members for "0"). */
    public static int headcount(Store s, String cid, String did) {
        if (Store.empty(did) || "0".equals(did)) {
            return members(s, cid).size();
        }
        List<String> tree = subtree(s, cid, did);
        int n = 0;
        for (JsonObject u : members(s, cid)) {
            if (tree.contains(Store.str(u, "did", "0"))) {
                n++;
            }
        }
        return n;
    }

    public static JsonObject post(Store s, JsonObject p) {
        JsonObject o = Store.copy(p);
        o.addProperty("rid", Store.str(p, "id"));
        o.addProperty("alias", Store.str(p, "alias", Store.str(p, "name", "")));
        o.addProperty("dname", nameOf(s, "department", Store.str(p, "did"), "name"));
        return o;
    }

    public static JsonObject accessInfo(String id) {
        for (String[] a : ACCESS) {
            if (a[0].equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a[0]);
                o.addProperty("auth", a[0]);
                o.addProperty("title", a[1]);
                o.addProperty("desc", a[2]);
                return o;
            }
        }
        return null;
    }

    /** The permissions the user holds, as AccessInfo rows. */
    public static JsonArray accessOf(Store s, JsonObject u) {
        JsonArray a = new JsonArray();
        for (String[] x : ACCESS) {
            if (hasAuth(s, u, x[0])) {
                a.add(accessInfo(x[0]));
            }
        }
        return a;
    }
}
