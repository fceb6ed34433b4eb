// Stand-in for the app's backend: registration, login and account actions (App/organization/entry).
package standin.server;

import com.google.gson.JsonObject;

import java.util.UUID;

public final class AccountModule implements Module {
    static final String[] PROFILE = {"name", "sex", "birthday", "education", "email", "identity", "major",
            "native_place", "home_address", "graduate_time", "autograph", "nation", "face", "age"};

    @Override
    public void register(Registry r) {
        r.entry("App/organization/entry");
        r.operate("company_create", AccountModule::companyCreate);
        r.operate("company_code_check", AccountModule::codeCheck);
        r.operate("user_join_company", AccountModule::join);
        r.operate("user_login", AccountModule::login);
        r.operate("user_find_password", AccountModule::findPassword);
        r.operate("user_change_passowrd", AccountModule::changePassword);
        r.operate("changePhoneNumber", AccountModule::changePhone);
        r.operate("user_edit_info", AccountModule::editInfo);
        r.operate("company_edit_info", AccountModule::editCompany);
        r.operate("user_switch_organization", AccountModule::switchCompany);
        r.operate("user_transfer_company_admin", AccountModule::transferAdmin);
        r.operate("company_cancel", AccountModule::cancelCompany);
        r.operate("getAgent", AccountModule::getAgent);
        r.operate("setAgentToCompany", AccountModule::setAgent);
        r.operate("user_approval", AccountModule::approval);
        r.legacy("Companyinfo/getCompanyFace", AccountModule::companyFace);
        r.todo(AccountModule::joinRequests);
    }

    static void checkPassword(String p) {
        if (Store.empty(p) || p.trim().length() < 6) {
            throw new Fail("400", "密码至少6位");
        }
    }

    /** Creates the company with its admin (who holds every permission) and answers the Company. */
    static Reply companyCreate(Req r, StandInServer srv) {
        Store s = srv.store();
        String account = r.need("account"), name = r.need("company"), password = r.need("password");
        checkPassword(password);
        JsonObject old = Org.userByAccount(s, account);
        if (old != null && !Org.REFUSED.equals(Store.str(old, "state")) && !Org.LEFT.equals(Store.str(old, "state"))) {
            throw new Fail("400", "该手机号已注册");
        }
        CoreModule.takeCode(s, account, r.get("sms_code"), "2");
        JsonObject c = new JsonObject();
        c.addProperty("company", name);
        String invite;
        do {
            invite = s.randomCode(6);
        } while (byInvite(s, invite) != null);
        c.addProperty("code", invite);
        c.addProperty("state", "1");
        c.addProperty("logo", "");
        s.insert("company", c);
        JsonObject u = old == null ? new JsonObject() : old;
        u.addProperty("account", account);
        u.addProperty("password", password);
        u.addProperty("name", r.get("name", account));
        u.addProperty("cid", Store.str(c, "id"));
        u.addProperty("did", "0");
        u.addProperty("rid", "");
        u.addProperty("lid", "");
        u.addProperty("state", Org.ACTIVE);
        u.addProperty("auth", "1,2,3,4,5,6");
        u.addProperty("starttime", s.today());
        if (old == null) {
            s.insert("user", u);
        }
        c.addProperty("admin", Store.str(u, "id"));
        return Reply.ok("公司创建成功", companyView(s, c));
    }

    static JsonObject companyView(Store s, JsonObject c) {
        JsonObject o = Store.copy(c);
        o.addProperty("companyFace", Store.str(c, "logo", ""));
        o.addProperty("usernumber", String.valueOf(Org.members(s, Store.str(c, "id")).size()));
        o.add("adminInfo", Org.brief(s, Store.str(c, "admin")));
        return o;
    }

    /** The company for an invite code. */
    static Reply codeCheck(Req r, StandInServer srv) {
        String code = r.need("code");
        JsonObject c = byInvite(srv.store(), code);
        if (c == null) {
            throw new Fail("400", "邀请码无效");
        }
        return Reply.ok(companyView(srv.store(), c));
    }

    static JsonObject byInvite(Store s, String code) {
        return s.first("company", x -> !"-1".equals(Store.str(x, "state")) && Store.str(x, "code", "").equalsIgnoreCase(code.trim()));
    }

    /** Asks to join company cid: the user waits (state 0) until someone with personnel rights approves. */
    static Reply join(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject c = Org.company(s, r.need("cid"));
        if (c == null) {
            throw new Fail("400", "公司不存在");
        }
        String account = r.need("account"), password = r.need("password");
        checkPassword(password);
        JsonObject u = Org.userByAccount(s, account);
        if (u != null && !Org.REFUSED.equals(Store.str(u, "state")) && !Org.LEFT.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该手机号已注册");
        }
        CoreModule.takeCode(s, account, r.get("sms_code"), "1");
        boolean fresh = u == null;
        if (fresh) {
            u = new JsonObject();
        }
        u.addProperty("account", account);
        u.addProperty("password", password);
        u.addProperty("name", r.get("name", account));
        u.addProperty("cid", Store.str(c, "id"));
        u.addProperty("did", r.get("did", "0"));
        u.addProperty("rid", "");
        u.addProperty("lid", "");
        u.addProperty("auth", "");
        u.addProperty("state", Org.PENDING);
        u.addProperty("apply_time", s.now());
        if (fresh) {
            s.insert("user", u);
        }
        return Reply.ok("申请已提交，请等待管理员审核", Org.employee(s, u));
    }

    /** Admits (state 1) or refuses (state 0) a waiting user. */
    static Reply approval(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1", "2");
        JsonObject u = Org.user(s, r.need("target_uid"));
        if (u == null || !Store.eq(Store.str(u, "cid"), Store.str(me, "cid")) || !Org.PENDING.equals(Store.str(u, "state"))) {
            throw new Fail("400", "该申请不存在或已处理");
        }
        boolean agree = "1".equals(r.get("state", "0"));
        u.addProperty("state", agree ? Org.ACTIVE : Org.REFUSED);
        if (agree) {
            u.addProperty("starttime", s.today());
        }
        return Reply.ok(agree ? "已同意" : "已拒绝", Org.employee(s, u));
    }

    /** To-do rows "newUser" for those who may approve join requests. */
    static void joinRequests(Req r, StandInServer srv, com.google.gson.JsonArray out) {
        Store s = srv.store();
        JsonObject me = Org.user(s, r.uid());
        if (me == null || !Org.hasAuth(s, me, "1") && !Org.hasAuth(s, me, "2")) {
            return;
        }
        JsonObject c = Org.company(s, Store.str(me, "cid"));
        for (JsonObject u : s.find("user", x -> Store.eq(Store.str(x, "cid"), Store.str(me, "cid"))
                && Org.PENDING.equals(Store.str(x, "state")))) {
            JsonObject p = new JsonObject();
            String name = Store.str(u, "name", Store.str(u, "account"));
            p.addProperty("type", "newUser");
            p.addProperty("id", Store.str(u, "id"));
            p.addProperty("uid", Store.str(u, "id"));
            p.addProperty("name", name);
            p.addProperty("face", Store.str(u, "face", ""));
            p.addProperty("title", "新成员申请");
            p.addProperty("des", name + "（" + Store.str(u, "account") + "）申请加入" + Store.str(c, "company", ""));
            p.addProperty("sub_desc1", Store.str(u, "account"));
            p.addProperty("send_time", Store.str(u, "apply_time", Store.str(u, "ctime")));
            p.addProperty("company", Store.str(c, "company", ""));
            out.add(p);
        }
    }

    /** LoginData, unwrapped: state 1 on success, else state and msg. */
    static Reply login(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject o = new JsonObject();
        JsonObject u = Org.userByAccount(s, r.get("account"));
        String state = u == null ? null : Store.str(u, "state");
        JsonObject c = u == null ? null : Org.company(s, Store.str(u, "cid"));
        if (u == null) {
            return loginRefused(-1, "账号不存在");
        }
        if (!Store.eq(Store.str(u, "password"), r.get("password"))) {
            return loginRefused(3, "密码错误");
        }
        JsonObject former = Store.empty(Store.str(u, "cid")) ? null : s.get("company", Store.str(u, "cid"));
        if (former != null && c == null && Org.LEFT.equals(state)) {
            return loginRefused(-2, "公司已注销");
        }
        if (Org.LEFT.equals(state) || Org.REFUSED.equals(state) || Store.empty(Store.str(u, "cid"))) {
            return loginRefused(-1, Org.REFUSED.equals(state) ? "您的加入申请未通过" : "您已不在任何公司");
        }
        if (c == null) {
            return loginRefused(-2, "公司已注销");
        }
        if (Org.PENDING.equals(state)) {
            return loginRefused(0, "您的申请正在审核中，请耐心等待");
        }
        if (Org.FROZEN.equals(state)) {
            return loginRefused(2, "您的账号已被冻结");
        }
        if (r.has("deviceToken")) {
            u.addProperty("deviceToken", r.get("deviceToken"));
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("last_login", s.now());
        o.addProperty("state", 1);
        o.addProperty("msg", "登录成功");
        o.addProperty("id", Store.str(u, "id"));
        o.addProperty("cid", Store.str(u, "cid"));
        o.addProperty("did", Store.str(u, "did", "0"));
        o.addProperty("rid", Store.str(u, "rid", ""));
        o.addProperty("lid", Store.str(u, "lid", ""));
        o.addProperty("isPrincipal", Org.isPrincipal(s, u) ? 1 : 0);
        o.addProperty("token", Store.str(u, "token"));
        o.addProperty("admin", Store.str(c, "admin"));
        o.addProperty("code", Store.str(c, "code"));
        o.addProperty("companyName", Store.str(c, "company"));
        o.addProperty("usernumber", Org.members(s, Store.str(c, "id")).size());
        o.addProperty("logo", Store.str(c, "logo", ""));
        o.addProperty("signRuleVersion", Store.str(u, "sign_rule_version", "0"));
        o.addProperty("appVersionInfo", CoreModule.current(s).toString());
        o.add("accessInfo", Org.accessOf(s, u));
        o.add("userinfo", Org.employee(s, u));
        o.add("adminInfo", Org.brief(s, Store.str(c, "admin")));
        o.addProperty("mobileNumber", Store.str(u, "account"));
        return Reply.raw(o);
    }

    private static Reply loginRefused(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return Reply.raw(o);
    }

    static Reply findPassword(Req r, StandInServer srv) {
        Store s = srv.store();
        String account = r.need("account"), password = r.need("password");
        JsonObject u = Org.userByAccount(s, account);
        if (u == null) {
            throw new Fail("400", "该手机号未注册");
        }
        checkPassword(password);
        CoreModule.takeCode(s, account, r.get("sms_code"), "3");
        u.addProperty("password", password);
        return Reply.ok("密码已重置", null);
    }

    static Reply changePassword(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = Org.caller(r, s);
        if (!Store.eq(Store.str(u, "password"), r.get("old_password"))) {
            throw new Fail("400", "原密码错误");
        }
        String p = r.need("new_password");
        checkPassword(p);
        u.addProperty("password", p);
        return Reply.ok("密码修改成功", null);
    }

    static Reply changePhone(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = Org.caller(r, s);
        String phone = r.need("new_account");
        JsonObject other = Org.userByAccount(s, phone);
        if (other != null && other != u) {
            throw new Fail("400", "该手机号已注册");
        }
        CoreModule.takeCode(s, phone, r.get("sms_code"), "2");
        u.addProperty("account", phone);
        return Reply.ok("手机号修改成功", Org.employee(s, u));
    }

    static Reply editInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = Org.caller(r, s);
        for (String k : PROFILE) {
            if (r.get(k) != null) {
                u.addProperty(k, k.equals("name") ? r.get(k).trim() : r.get(k));
            }
        }
        u.addProperty("utime", s.now());
        return Reply.ok("修改成功", Org.employee(s, u));
    }

    static Reply editCompany(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = r.has("uid") ? Org.caller(r, s) : null;
        JsonObject c = Org.company(s, me != null ? Store.str(me, "cid") : r.need("cid"));
        if (c == null) {
            throw new Fail("400", "公司不存在");
        }
        if (me != null) {
            Org.requireAuth(s, me, "1");
        }
        if (r.has("company")) {
            c.addProperty("company", r.get("company").trim());
        }
        if (r.has("logo")) {
            c.addProperty("logo", r.get("logo").trim());
        }
        return Reply.ok("修改成功", companyView(s, c));
    }

    /** Moves the caller to the company of the invite code, waiting there for approval (the admin may not switch). */
    static Reply switchCompany(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject u = Org.caller(r, s);
        JsonObject c = byInvite(s, r.need("code"));
        if (c == null) {
            throw new Fail("400", "邀请码无效");
        }
        if (Org.isAdmin(s, u)) {
            throw new Fail("400", "您现在是管理员，不能进行组织切换");
        }
        if (Store.eq(Store.str(c, "id"), Store.str(u, "cid"))) {
            throw new Fail("400", "您已在该公司");
        }
        u.addProperty("cid", Store.str(c, "id"));
        u.addProperty("did", "0");
        u.addProperty("rid", "");
        u.addProperty("lid", "");
        u.addProperty("auth", "");
        u.addProperty("state", Org.PENDING);
        u.addProperty("apply_time", s.now());
        u.addProperty("device_uuid", r.get("device_uuid", ""));
        return Reply.ok("已申请加入新公司，请等待审核", null);
    }

    /** The admin hands the company to another active member (code sent to the admin's phone). */
    static Reply transferAdmin(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        if (!Org.isAdmin(s, me)) {
            throw new Fail("400", "只有管理员可以移交管理员");
        }
        JsonObject t = Org.member(s, me, r.need("target_uid"));
        if (!Org.ACTIVE.equals(Store.str(t, "state")) || t == me) {
            throw new Fail("400", "请选择其他在职员工");
        }
        CoreModule.takeCode(s, Store.str(me, "account"), r.get("sms_code"), "5", "4");
        JsonObject c = Org.company(s, Store.str(me, "cid"));
        c.addProperty("admin", Store.str(t, "id"));
        t.addProperty("auth", "1,2,3,4,5,6");
        return Reply.ok("管理员已移交", companyView(s, c));
    }

    /** Cancels the company (code sent to the admin's phone); its members are left without a company. */
    static Reply cancelCompany(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject c = Org.company(s, r.need("cid"));
        if (c == null) {
            throw new Fail("400", "公司不存在");
        }
        JsonObject admin = Org.user(s, Store.str(c, "admin"));
        CoreModule.takeCode(s, Store.str(admin, "account"), r.get("sms_code"), "4", "5");
        c.addProperty("state", "-1");
        for (JsonObject u : s.find("user", x -> Store.eq(Store.str(x, "cid"), Store.str(c, "id")))) {
            u.addProperty("state", Org.LEFT);
        }
        return Reply.ok("公司已注销", null);
    }

    static Reply getAgent(Req r, StandInServer srv) {
        Store s = srv.store();
        Org.caller(r, s);
        String code = r.need("invite_code");
        JsonObject a = s.first("agent", x -> Store.str(x, "invite_code", "").equalsIgnoreCase(code));
        if (a == null) {
            throw new Fail("400", "未找到该服务商");
        }
        return Reply.ok(a);
    }

    static Reply setAgent(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1");
        JsonObject a = s.get("agent", r.need("agend_id"));
        if (a == null) {
            throw new Fail("400", "未找到该服务商");
        }
        Org.company(s, Store.str(me, "cid")).addProperty("agent_id", Store.str(a, "id"));
        return Reply.ok("服务商已绑定", a);
    }

    /** Older controller: the company's logo path. */
    static Reply companyFace(Req r, StandInServer srv) {
        JsonObject c = Org.company(srv.store(), r.need("cid"));
        if (c == null) {
            throw new Fail("104", "未查询到数据");
        }
        return Reply.legacy("101", "ok", Store.str(c, "logo", ""));
    }
}
