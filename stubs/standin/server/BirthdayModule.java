// Stand-in for the app's backend: birthdays, birthday wishes and blessing texts (App/Birthday/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Birthdays come from the users' "birthday" field (the app writes "yyyy年MM月dd日"; "yyyy-MM-dd"
 * is read too). Tables: "birthday_wish" {cid, uid (sender), rid (whose birthday), year, content,
 * cake 0/1, replyuid, replycid} and "bless_word" {cid, content}; the company record keeps the
 * blessing text in use as "bless_word_id" ("0" = the system text, id "0" in the list).
 */
public final class BirthdayModule implements Module {
    /** The system blessing text (BlessWord id "0": it can be chosen, not edited or deleted). */
    static final String SYSTEM_WORD = "祝你生日快乐，工作顺利，万事如意！";
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    @Override
    public void register(Registry r) {
        r.entry("App/Birthday/entry");
        r.operate("getBirthdayData", BirthdayModule::data);
        r.operate("getBirthdayWish", BirthdayModule::wishes);
        r.operate("addBirthdayWish", BirthdayModule::addWish);
        r.operate("getWishMsg", BirthdayModule::words);
        r.operate("addWishMsg", BirthdayModule::addWord);
        r.operate("updateWishMsg", BirthdayModule::updateWord);
        r.operate("deleteWishMsg", BirthdayModule::deleteWord);
        r.operate("useWishMsg", BirthdayModule::useWord);
    }

    /** {month, day} of a birthday text, or null. */
    static int[] monthDay(String birthday) {
        if (Store.empty(birthday)) {
            return null;
        }
        Matcher m = DATE.matcher(birthday);
        if (!m.find()) {
            return null;
        }
        int month = Integer.parseInt(m.group(2)), day = Integer.parseInt(m.group(3));
        return month < 1 || month > 12 || day < 1 || day > 31 ? null : new int[]{month, day};
    }

    /** The company named by the caller (uid) or, when the app sends only cid, by cid. */
    static String company(Req r, Store s) {
        if (r.has("uid")) {
            return Store.str(Org.caller(r, s), "cid");
        }
        String cid = r.need("cid");
        if (Org.company(s, cid) == null) {
            throw new Fail("400", "公司不存在");
        }
        return cid;
    }

    /** ReportBirthdayBean: today's birthdays, the others of this month, and next month's, by day. */
    static Reply data(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = company(r, s);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.millis());
        int month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH), next = month % 12 + 1;
        List<JsonObject> today = new ArrayList<>(), thisMonth = new ArrayList<>(), nextMonth = new ArrayList<>();
        for (JsonObject u : Org.members(s, cid)) {
            int[] md = monthDay(Store.str(u, "birthday"));
            if (md == null) {
                continue;
            }
            if (md[0] == month && md[1] == day) {
                today.add(u);
            } else if (md[0] == month) {
                thisMonth.add(u);
            } else if (md[0] == next) {
                nextMonth.add(u);
            }
        }
        JsonObject o = new JsonObject();
        o.add("today", byDay(s, today));
        o.add("thisMonth", byDay(s, thisMonth));
        o.add("nextMonth", byDay(s, nextMonth));
        return Reply.ok(o);
    }

    private static JsonArray byDay(Store s, List<JsonObject> users) {
        users.sort(Comparator.comparingInt(u -> monthDay(Store.str(u, "birthday"))[1]));
        return Org.employees(s, users);
    }

    static String year(Store s) {
        return Store.format(s.millis(), "yyyy");
    }

    /** This year's wishes to one person (ResponWishBean: name, face, cake_num, wishes oldest first, ten a page). */
    static Reply wishes(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = company(r, s);
        JsonObject who = Org.user(s, r.need("birthday_uid"));
        if (who == null || !Store.eq(Store.str(who, "cid"), cid)) {
            throw new Fail("400", "该员工不存在");
        }
        String rid = Store.str(who, "id"), year = year(s);
        List<JsonObject> all = s.find("birthday_wish", w -> Store.eq(Store.str(w, "rid"), rid) && Store.eq(Store.str(w, "year"), year));
        int cakes = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : all) {
            if ("1".equals(Store.str(w, "cake"))) {
                cakes++;
            }
            rows.add(wishView(s, w));
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(who, "name", ""));
        o.addProperty("face", Store.str(who, "face", ""));
        o.addProperty("cake_num", String.valueOf(cakes));
        o.add("wishes", Store.arrayOf(Reply.page(rows, r)));
        return Reply.ok(o);
    }

    static JsonObject wishView(Store s, JsonObject w) {
        JsonObject o = new JsonObject();
        JsonObject b = Org.brief(s, Store.str(w, "uid"));
        o.addProperty("id", Store.str(w, "id"));
        o.addProperty("uid", Store.str(w, "uid"));
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("face", Store.str(b, "face"));
        o.addProperty("content", Store.str(w, "content", ""));
        o.addProperty("cake", NoticeModule.num(w, "cake"));
        o.addProperty("ctime", Store.str(w, "ctime"));
        String replyuid = Store.str(w, "replyuid", "0"), replycid = Store.str(w, "replycid", "0");
        o.addProperty("replyuid", replyuid);
        o.addProperty("replycid", replycid);
        // A reply's replyuid is the author of the wish answered: it is shown as "sender 回复 that author".
        o.addProperty("cname", "0".equals(replyuid) || "0".equals(replycid) ? "" : Store.str(Org.brief(s, replyuid), "name"));
        return o;
    }

    /** A wish (cake=1: a cake, one per sender and birthday) to rid; the envelope carries the new id. */
    static Reply addWish(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject who = Org.member(s, me, r.need("rid"));
        String cake = "1".equals(r.get("cake")) ? "1" : "0", year = year(s), uid = Store.str(me, "id"), rid = Store.str(who, "id");
        if (cake.equals("1") && s.first("birthday_wish", w -> Store.eq(Store.str(w, "rid"), rid) && Store.eq(Store.str(w, "year"), year)
                && Store.eq(Store.str(w, "uid"), uid) && "1".equals(Store.str(w, "cake"))) != null) {
            throw new Fail("400", "您已经送过蛋糕了");
        }
        JsonObject w = new JsonObject();
        w.addProperty("cid", Store.str(me, "cid"));
        w.addProperty("uid", uid);
        w.addProperty("rid", rid);
        w.addProperty("year", year);
        w.addProperty("content", cake.equals("1") ? r.get("content", "") : r.need("content"));
        w.addProperty("cake", cake);
        w.addProperty("replyuid", r.get("replyuid", "0"));
        w.addProperty("replycid", r.get("replycid", "0"));
        s.insert("birthday_wish", w);
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", cake.equals("1") ? "送蛋糕成功" : "祝福成功");
        o.addProperty("id", Store.str(w, "id"));
        o.add("data", wishView(s, w));
        return Reply.raw(o);
    }

    // ---- blessing texts ----

    static String inUse(Store s, String cid) {
        String id = Store.str(Org.company(s, cid), "bless_word_id", "0");
        return "0".equals(id) || word(s, cid, id) == null ? "0" : id;
    }

    static JsonObject word(Store s, String cid, String id) {
        JsonObject w = s.get("bless_word", id);
        return w == null || !Store.eq(Store.str(w, "cid"), cid) ? null : w;
    }

    static JsonObject ownWord(Store s, JsonObject me, String id) {
        JsonObject w = word(s, Store.str(me, "cid"), id);
        if (w == null) {
            throw new Fail("400", "该祝福语不存在");
        }
        return w;
    }

    /** List<BlessWord>: the system text (id "0") first, then the company's texts; checked "1" marks the one in use. */
    static Reply words(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), used = inUse(s, cid);
        JsonArray a = new JsonArray();
        JsonObject sys = new JsonObject();
        sys.addProperty("id", "0");
        sys.addProperty("content", SYSTEM_WORD);
        sys.addProperty("checked", "0".equals(used) ? "1" : "0");
        a.add(sys);
        for (JsonObject w : s.ofCompany("bless_word", cid)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(w, "id"));
            o.addProperty("content", Store.str(w, "content", ""));
            o.addProperty("checked", Store.eq(used, Store.str(w, "id")) ? "1" : "0");
            a.add(o);
        }
        return Reply.ok(a);
    }

    static Reply addWord(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "2");
        JsonObject w = new JsonObject();
        w.addProperty("cid", Store.str(me, "cid"));
        w.addProperty("uid", Store.str(me, "id"));
        w.addProperty("content", r.need("content"));
        s.insert("bless_word", w);
        return Reply.ok("添加成功", null);
    }

    static Reply updateWord(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "2");
        JsonObject w = ownWord(s, me, r.need("id"));
        JsonObject ch = new JsonObject();
        ch.addProperty("content", r.need("content"));
        s.update(w, ch);
        return Reply.ok("修改成功", null);
    }

    /** Deletes a text of the company; deleting the one in use goes back to the system text. */
    static Reply deleteWord(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "2");
        JsonObject w = ownWord(s, me, r.need("id"));
        s.delete(w);
        return Reply.ok("删除成功", null);
    }

    /** Puts the text in use; the app sends the same request to uncheck it, which goes back to the system text. */
    static Reply useWord(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "2");
        String cid = Store.str(me, "cid"), id = r.need("id");
        if (!"0".equals(id)) {
            ownWord(s, me, id);
        }
        JsonObject ch = new JsonObject();
        ch.addProperty("bless_word_id", Store.eq(inUse(s, cid), id) ? "0" : id);
        s.update(Org.company(s, cid), ch);
        return Reply.ok("设置成功", null);
    }
}
