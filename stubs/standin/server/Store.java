// Stand-in for the app's backend: the in-memory store (tables of JSON records, codes, files, version).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Records are JSON objects kept per table in insertion order. Every record has "id" (per-table
 * counter, as a string) and "ctime"; a delete marks "deleted" = "1" and hides the record.
 * Requests run one at a time (the server locks the store around each action), so actions may
 * read and write several tables as one step.
 */
public final class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** Verification codes by phone: {code, type, time}. */
    final Map<String, JsonObject> codes = new HashMap<>();
    /** Stored uploads by lower-case relative path. */
    final Map<String, StoredFile> files = new HashMap<>();
    final Random random = new Random();
    /** The Android version the server offers (App/version/androidVersionUpdate). */
    JsonObject version = new JsonObject();
    /** Milliseconds now; tests may replace it to fix the clock. */
    volatile java.util.function.LongSupplier clock = System::currentTimeMillis;

    static final class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private LinkedHashMap<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds the record (its fields are kept as given), assigns id and ctime, and returns it. */
    public synchronized JsonObject insert(String table, JsonObject rec) {
        int n = counters.merge(table, 1, Integer::sum);
        String id = String.valueOf(n);
        rec.addProperty("id", id);
        if (!rec.has("ctime")) {
            rec.addProperty("ctime", now());
        }
        table(table).put(id, rec);
        return rec;
    }

    /** The live record with that id, or null. */
    public synchronized JsonObject get(String table, String id) {
        if (id == null) {
            return null;
        }
        JsonObject o = table(table).get(id.trim());
        return o == null || "1".equals(str(o, "deleted")) ? null : o;
    }

    /** Live records matching p, oldest first. */
    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table).values()) {
            if (!"1".equals(str(o, "deleted")) && p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = find(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Live records of the table whose "cid" is cid. */
    public List<JsonObject> ofCompany(String table, String cid) {
        return find(table, o -> eq(str(o, "cid"), cid));
    }

    /** Copies the fields of changes into the record (null values remove a field). */
    public synchronized JsonObject update(JsonObject rec, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (e.getKey().equals("id")) {
                continue;
            }
            if (e.getValue() == null || e.getValue().isJsonNull()) {
                rec.remove(e.getKey());
            } else {
                rec.add(e.getKey(), e.getValue());
            }
        }
        rec.addProperty("utime", now());
        return rec;
    }

    /** Soft delete. */
    public synchronized void delete(JsonObject rec) {
        rec.addProperty("deleted", "1");
        rec.addProperty("utime", now());
    }

    // ---- time ----

    public long millis() {
        return clock.getAsLong();
    }

    public String now() {
        return format(millis(), "yyyy-MM-dd HH:mm:ss");
    }

    public String today() {
        return format(millis(), "yyyy-MM-dd");
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---- JSON helpers shared by the modules ----

    /** The field as a string ("" for JSON objects/arrays is never returned: they come as JSON text), or null. */
    public static String str(JsonObject o, String k) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null ? def : s;
    }

    public static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Splits "1,2,3" (or a JSON array text) into trimmed non-empty parts. */
    public static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (empty(s)) {
            return out;
        }
        String t = s.trim();
        if (t.startsWith("[")) {
            t = t.substring(1, t.endsWith("]") ? t.length() - 1 : t.length());
        }
        for (String p : t.split(",")) {
            p = p.trim().replace("\"", "");
            if (!p.isEmpty() && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    public static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(new JsonPrimitive(s));
        }
        return a;
    }

    public static JsonArray arrayOf(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** A shallow copy, so a reply can add or drop fields without touching the stored record. */
    public static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append((char) ('0' + random.nextInt(10)));
        }
        return b.toString();
    }

    String randomCode(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(abc.charAt(random.nextInt(abc.length())));
        }
        return b.toString();
    }
}
