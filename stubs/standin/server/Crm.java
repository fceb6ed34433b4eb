// Stand-in for the app's backend: helpers shared by the CRM modules (scope, time ranges, custom values, rankings).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Records of the CRM tables keep "uid" (creator) and, where they have one, "hold_uid" (owner).
 * "find_type=my" lists the caller's own records, "enabled" those of every member the caller may
 * view (AccessModule.visibleUids), narrowed to "member" when sent.
 */
final class Crm {
    /** The table holding applications (also the order and payment approvals). */
    static final String APPLY = "apply";

    private Crm() {
    }

    static String owner(JsonObject o) {
        return Store.str(o, "hold_uid", Store.str(o, "uid", ""));
    }

    /** The owners whose records the list may show. */
    static Set<String> scope(Store s, JsonObject me, Req r) {
        Set<String> out = new LinkedHashSet<>();
        String mine = Store.str(me, "id");
        if ("enabled".equals(r.get("find_type"))) {
            out.addAll(AccessModule.visibleUids(s, me, "1"));
        } else {
            out.add(mine);
        }
        String member = r.get("member", "");
        if (!member.isEmpty() && !"0".equals(member)) {
            out.retainAll(Store.ids(member));
        }
        return out;
    }

    /** v_uid / v_did of the analyses ("0" = everybody in view), limited to what the caller may view. */
    static Set<String> analysed(Store s, JsonObject me, Req r) {
        Set<String> visible = AccessModule.visibleUids(s, me, "1");
        Set<String> out = new LinkedHashSet<>();
        String cid = Store.str(me, "cid");
        List<String> uids = Store.ids(r.get("v_uid", "0")), dids = Store.ids(r.get("v_did", "0"));
        uids.remove("0");
        dids.remove("0");
        if (uids.isEmpty() && dids.isEmpty()) {
            return visible;
        }
        out.addAll(uids);
        for (String d : dids) {
            List<String> tree = Org.subtree(s, cid, d);
            for (JsonObject u : Org.members(s, cid)) {
                if (tree.contains(Store.str(u, "did", "0"))) {
                    out.add(Store.str(u, "id"));
                }
            }
        }
        out.retainAll(visible);
        return out;
    }

    // ---- time ----

    static long parse(String t) {
        if (Store.empty(t)) {
            return -1;
        }
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy/MM/dd", "yyyy"};
        for (String f : fmts) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                return p.parse(t.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        try {
            long v = Long.parseLong(t.trim());
            return v < 100000000000L ? v * 1000 : v;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The period a request names, as [from, to) in milliseconds: begin_time/end_time or start/end
     * (days, to included), else month "yyyy-MM", else null (no time filter).
     */
    static long[] range(Req r) {
        String b = r.get("begin_time", r.get("start", "0")), e = r.get("end_time", r.get("end", "0"));
        boolean custom = !"0".equals(b) && !"0".equals(e) && !("0".equals(r.get("is_custom")));
        if (custom && parse(b) >= 0 && parse(e) >= 0) {
            return new long[]{parse(b), parse(e) + (e.trim().length() <= 10 ? 24 * 3600 * 1000L : 1000)};
        }
        String m = r.get("month", "");
        if (m.isEmpty() || "0".equals(m) || parse(m) < 0) {
            return null;
        }
        long from = parse(m.length() > 7 ? m.substring(0, 7) : m);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(m.length() == 4 ? Calendar.YEAR : Calendar.MONTH, 1);
        return new long[]{from, c.getTimeInMillis()};
    }

    /** The period as the analyses show it ("2026-12-01 至 2026-12-31", or "全部"). */
    static String rangeText(long[] range) {
        if (range == null) {
            return "全部";
        }
        return Store.format(range[0], "yyyy-MM-dd") + " 至 " + Store.format(range[1] - 1, "yyyy-MM-dd");
    }

    static boolean in(long[] range, String time) {
        if (range == null) {
            return true;
        }
        long t = parse(time);
        return t >= range[0] && t < range[1];
    }

    // ---- records ----

    /** The live record of the caller's company, or a refusal. */
    static JsonObject record(Store s, String table, JsonObject me, String id, String what) {
        JsonObject o = s.get(table, id);
        if (o == null || !Store.eq(Store.str(o, "cid"), Store.str(me, "cid"))) {
            throw new Fail("400", what + "不存在");
        }
        return o;
    }

    static List<JsonObject> ofCompany(Store s, String table, JsonObject me, Predicate<JsonObject> p) {
        String cid = Store.str(me, "cid");
        return s.find(table, o -> Store.eq(Store.str(o, "cid"), cid) && p.test(o));
    }

    /** Newest first (by the field, then by id). */
    static void newest(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, field, Store.str(o, "ctime", "")))
                .thenComparing(o -> Integer.parseInt(Store.str(o, "id", "0"))).reversed());
    }

    static String name(Store s, String uid) {
        return Store.str(Org.brief(s, uid), "name");
    }

    static double num(String v) {
        try {
            return Store.empty(v) ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static JsonElement json(String text) {
        if (Store.empty(text)) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static JsonArray array(String text) {
        JsonElement e = json(text);
        if (e.isJsonObject() && e.getAsJsonObject().has("data") && e.getAsJsonObject().get("data").isJsonArray()) {
            return e.getAsJsonObject().getAsJsonArray("data");
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * Custom values as sent ([{info_id, value}] or [{id, info_id, value}]) turned into the
     * CustomBean rows the app reads back: {id, info_id, title, value}, titles from the field set.
     */
    static JsonArray custom(Store s, String text) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : array(text)) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject v = e.getAsJsonObject();
            String info = Store.str(v, "info_id", Store.str(v, "id", ""));
            JsonObject field = s.get("crm_field", info);
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(++n));
            c.addProperty("info_id", info);
            c.addProperty("title", field == null ? Store.str(v, "title", "") : Store.str(field, "title", ""));
            c.addProperty("value", Store.str(v, "value", ""));
            out.add(c);
        }
        return out;
    }

    /** The tag rows of tag_id ("12,15"), as {id, title, parentid, tag_id, tag_title}. */
    static JsonArray tags(Store s, String tagIds) {
        JsonArray out = new JsonArray();
        for (String id : Store.ids(tagIds)) {
            JsonObject t = s.get("crm_tag", id);
            if (t == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", Store.str(t, "title", ""));
            o.addProperty("parentid", Store.str(t, "parentid", "0"));
            o.addProperty("tag_id", id);
            o.addProperty("tag_title", Store.str(t, "title", ""));
            JsonObject p = s.get("crm_tag", Store.str(t, "parentid", "0"));
            o.addProperty("parent_title", p == null ? "" : Store.str(p, "title", ""));
            out.add(o);
        }
        return out;
    }

    /** True when a record's tags or text contain the filter word "where". */
    static boolean matches(Store s, JsonObject o, String where, String... fields) {
        if (Store.empty(where)) {
            return true;
        }
        String w = where.trim();
        for (JsonElement t : tags(s, Store.str(o, "tag_id"))) {
            if (Store.eq(Store.str(t.getAsJsonObject(), "title"), w)) {
                return true;
            }
        }
        for (String f : fields) {
            if (Store.str(o, f, "").contains(w)) {
                return true;
            }
        }
        return false;
    }

    // ---- geography ----

    /** Metres between "lng,lat" points (haversine), or -1 when one is missing. */
    static double distance(String a, String b) {
        double[] p = point(a), q = point(b);
        if (p == null || q == null) {
            return -1;
        }
        double r = 6371000, dLat = Math.toRadians(q[1] - p[1]), dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static double[] point(String coor) {
        if (Store.empty(coor) || !coor.contains(",")) {
            return null;
        }
        try {
            String[] p = coor.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String distanceText(double m) {
        if (m < 0) {
            return "";
        }
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    // ---- rankings ----

    /** A ranking row {uid, name, face} for a member. */
    static JsonObject person(Store s, String uid) {
        JsonObject b = Org.brief(s, uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("face", Store.str(b, "face"));
        return o;
    }

    /** Sorts rows by a numeric field, highest first. */
    static List<JsonObject> ranked(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((JsonObject o) -> num(Store.str(o, field))).reversed());
        return out;
    }

    // ---- approvals ----

    /**
     * Opens an application for an order or payment, with the steps of the company's CRM approver
     * chain for that type (5 orders, 7 payments, 8 refunds) covering the department. Returns its
     * id, or null when no chain applies (the record is then approved at once).
     */
    static String openApproval(Store s, JsonObject me, String chainType, String kind, String crmId, String title, String did) {
        JsonObject chain = null;
        for (JsonObject c : s.ofCompany("crm_steps", Store.str(me, "cid"))) {
            if (Store.eq(Store.str(c, "type"), chainType)) {
                for (String d : Store.ids(Store.str(c, "dids"))) {
                    if (Org.subtree(s, Store.str(me, "cid"), d).contains(Store.empty(did) ? "0" : did)) {
                        chain = c;
                    }
                }
            }
        }
        if (chain == null || chain.getAsJsonArray("steps") == null || chain.getAsJsonArray("steps").size() == 0) {
            return null;
        }
        JsonArray steps = new JsonArray();
        for (JsonElement e : chain.getAsJsonArray("steps")) {
            JsonObject st = e.getAsJsonObject(), b = Org.brief(s, Store.str(st, "user_id"));
            JsonObject step = new JsonObject();
            step.addProperty("step", Integer.parseInt(Store.str(st, "step", String.valueOf(steps.size() + 1))));
            step.addProperty("step_name", Store.str(st, "step_name", "第" + (steps.size() + 1) + "步"));
            step.addProperty("user_id", Store.str(st, "user_id"));
            step.addProperty("user_name", Store.str(b, "name"));
            step.addProperty("user_face", Store.str(b, "face"));
            step.addProperty("state", 0);
            steps.add(step);
        }
        JsonObject a = new JsonObject();
        a.addProperty("cid", Store.str(me, "cid"));
        a.addProperty("type", kind);
        a.addProperty("crm_id", crmId);
        a.addProperty("user_id", Store.str(me, "id"));
        a.addProperty("uid", Store.str(me, "id"));
        a.addProperty("name", Store.str(me, "name", ""));
        a.addProperty("face", Store.str(me, "face", ""));
        a.addProperty("rule_name", title);
        a.addProperty("state", "0");
        a.addProperty("skip", "0");
        a.addProperty("process", "等待" + steps.get(0).getAsJsonObject().get("user_name").getAsString() + "审批");
        a.add("steps", steps);
        a.add("record", new JsonArray());
        a.add("formitems", new JsonArray());
        a.add("copyto_users", new JsonArray());
        return Store.str(s.insert(APPLY, a), "id");
    }

    /** Opens an ended approval again under its id (the detail screens keep it): its steps start again. False when there is none. */
    static boolean reopen(Store s, String processId) {
        JsonObject a = Store.empty(processId) ? null : s.get(APPLY, processId);
        if (a == null || a.getAsJsonArray("steps") == null || a.getAsJsonArray("steps").size() == 0) {
            return false;
        }
        for (JsonElement e : a.getAsJsonArray("steps")) {
            e.getAsJsonObject().addProperty("state", 0);
        }
        a.addProperty("state", "0");
        a.addProperty("process", "等待" + Store.str(a.getAsJsonArray("steps").get(0).getAsJsonObject(), "user_name", "") + "审批");
        return true;
    }

    /** The state of an approval: "1" approved (or none needed), "0" pending, "-2" withdrawn, "-3" rejected. */
    static String approvalState(Store s, String processId) {
        if (Store.empty(processId)) {
            return "1";
        }
        JsonObject a = s.get(APPLY, processId);
        return a == null ? "1" : Store.str(a, "state", "0");
    }

    /** The user whose step is pending, or null. */
    static String pendingApprover(Store s, String processId) {
        JsonObject a = Store.empty(processId) ? null : s.get(APPLY, processId);
        if (a == null || !"0".equals(Store.str(a, "state")) || a.getAsJsonArray("steps") == null) {
            return null;
        }
        for (JsonElement e : a.getAsJsonArray("steps")) {
            if ("0".equals(Store.str(e.getAsJsonObject(), "state"))) {
                return Store.str(e.getAsJsonObject(), "user_id");
            }
        }
        return null;
    }
}
