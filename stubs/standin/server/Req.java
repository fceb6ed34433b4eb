// Stand-in for the app's backend: one decoded request (query, form, multipart or JSON body as one parameter map).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    /** Normalised path as sent (no host, no app.php, single slashes, trimmed), e.g. "App/organization/entry". */
    public final String path;
    public final String method;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Part>> files = new LinkedHashMap<>();
    /** The JSON body, when the request had one. */
    public JsonObject json;

    /** A file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String type;
        public final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    // ---- access ----

    /** First value of k (a JSON body value that is an object or array comes as its JSON text), or null. */
    public String get(String k) {
        List<String> l = params.get(k);
        if (l == null || l.isEmpty()) {
            l = params.get(k + "[]");
        }
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public String get(String k, String def) {
        String v = get(k);
        return Store.empty(v) ? def : v.trim();
    }

    /** All values of k and k[] (repeated form fields). */
    public List<String> all(String k) {
        List<String> out = new ArrayList<>();
        if (params.containsKey(k)) {
            out.addAll(params.get(k));
        }
        if (params.containsKey(k + "[]")) {
            out.addAll(params.get(k + "[]"));
        }
        return out;
    }

    public boolean has(String k) {
        return !Store.empty(get(k));
    }

    /** The value of k, or a failure reply naming the missing parameter. */
    public String need(String k) {
        if (!has(k)) {
            throw new Fail("400", "缺少参数 " + k);
        }
        return get(k).trim();
    }

    public String operate() {
        return get("operate", null);
    }

    public String uid() {
        return get("uid", null);
    }

    public String cid() {
        return get("cid", null);
    }

    /** File parts under name and name[]. */
    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        if (files.containsKey(name)) {
            out.addAll(files.get(name));
        }
        if (files.containsKey(name + "[]")) {
            out.addAll(files.get(name + "[]"));
        }
        return out;
    }

    public Map<String, List<Part>> allFiles() {
        return Collections.unmodifiableMap(files);
    }

    public Map<String, List<String>> allParams() {
        return Collections.unmodifiableMap(params);
    }

    void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    // ---- decoding ----

    void readQuery(String rawQuery) {
        readForm(rawQuery);
    }

    void readBody(String contentType, InputStream in) throws IOException {
        byte[] body = readAll(in);
        if (body.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            readMultipart(contentType, body);
        } else if (ct.contains("json") || (ct.isEmpty() && body[0] == '{')) {
            readJson(new String(body, StandardCharsets.UTF_8));
        } else {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void readForm(String s) {
        if (Store.empty(s)) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            add(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private void readJson(String s) {
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) {
            return;
        }
        json = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : json.entrySet()) {
            JsonElement v = m.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            add(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void readMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2;          // the CRLF before the delimiter
            if (dataEnd < dataStart) {
                dataEnd = dataStart;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Part(name, filename, type, data));
                } else {
                    add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') {
            i++;
        }
        return i + 1;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (b[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
