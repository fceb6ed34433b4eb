// Stand-in for the app's backend: the reply envelopes the app reads.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Rows per page wherever the app pages (it stops paging when a page has fewer than ten). */
    public static final int PAGE = 10;

    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** An unwrapped JSON reply (login, punch, version). */
    public static Reply raw(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String type, byte[] data) {
        return new Reply(status, type, data);
    }

    /** New-client envelope {code:"200", msg, data}. */
    public static Reply ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return raw(o);
    }

    public static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    /** New-client failure, e.g. code "400", "202" or "204", with the message the app shows. */
    public static Reply fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return raw(o);
    }

    /** {list:[...]}: one page of rows when the request has "page" (ten a page), else all rows. */
    public static JsonObject listData(List<JsonObject> rows, Req r) {
        JsonObject o = new JsonObject();
        o.add("list", Store.arrayOf(page(rows, r)));
        return o;
    }

    /** The rows of the requested page ("page", 1-based; "currPage"/"sizePage" also read), or all rows without one. */
    public static List<JsonObject> page(List<JsonObject> rows, Req r) {
        String p = r.get("page", r.get("currPage", null));
        if (p == null) {
            return rows;
        }
        int size = PAGE;
        try {
            size = Math.max(1, Integer.parseInt(r.get("sizePage", r.get("pageSize", String.valueOf(PAGE)))));
        } catch (NumberFormatException ignored) {
        }
        int n;
        try {
            n = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(rows.size(), (n - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Older envelope {state, code, msg, data}: "101" success, "102" failure, "103" bad parameters, "104" no data. */
    public static Reply legacy(String state, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("code", state);
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return raw(o);
    }

    /** Older paged data {pageNum, pageSize, total, list}. */
    public static JsonObject legacyPage(List<JsonObject> rows, Req r) {
        JsonObject o = new JsonObject();
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(r.get("page", "1")));
        } catch (NumberFormatException ignored) {
        }
        o.addProperty("pageNum", n);
        o.addProperty("pageSize", PAGE);
        o.addProperty("total", String.valueOf(rows.size()));
        int from = Math.min(rows.size(), (n - 1) * PAGE);
        o.add("list", Store.arrayOf(rows.subList(from, Math.min(rows.size(), from + PAGE))));
        return o;
    }

    static JsonElement tree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof List && ((List<?>) data).isEmpty()) {
            return new JsonArray();
        }
        return GSON.toJsonTree(data);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
