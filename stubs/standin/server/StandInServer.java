// Stand-in for the app's backend: a loopback HTTP server (JDK com.sun.net.httpserver) that stores what the app posts.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Serves the paths the app calls: App/&lt;Module&gt;/entry (dispatched on "operate", each operate on
 * its module's path only), the older controllers (with or without app.php, any case, double slashes
 * and stray spaces tolerated), the upload path V1/Upload/entry, and GET of the files it stored. Every
 * answer is HTTP 200 with the envelope the caller reads, built from what was posted before.
 * <p>
 * Tests: {@code StandInServer s = StandInServer.start(0); System.setProperty("wiiwork.api.base", s.baseUrl());}
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    final Registry registry = new Registry();
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastReply = System.nanoTime();

    private StandInServer(int port) throws IOException {
        loadModules();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the wiiwork.api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- Java API for tests and for the modules ----

    public Store store() {
        return store;
    }

    /** The last verification code issued for the phone (codes are logged, not sent), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            JsonObject c = store.codes.get(phone == null ? null : phone.trim());
            return c == null ? null : Store.str(c, "code");
        }
    }

    /** Sets the version App/version/androidVersionUpdate offers (the app treats versionCode above 62 as newer). */
    public void setVersion(int versionCode, String versionName, String fileUrl, String comment, boolean enforce) {
        synchronized (store) {
            JsonObject v = new JsonObject();
            v.addProperty("versionCode", String.valueOf(versionCode));
            v.addProperty("versionName", versionName);
            v.addProperty("fileUrl", fileUrl);
            v.addProperty("comment", comment);
            v.addProperty("enforce", enforce ? "1" : "0");
            v.addProperty("createtime", store.now());
            store.version = v;
        }
    }

    /** Size in KB and APK md5 of the offered version. */
    public void setVersionFile(double memoryKb, String md5) {
        synchronized (store) {
            store.version.addProperty("memory", memoryKb);
            store.version.addProperty("md5", md5);
        }
    }

    /** The clock the server reads (milliseconds), e.g. fixed for a test. */
    public void setClock(LongSupplier millis) {
        store.clock = millis;
    }

    /** Registers a sales agent a company can be bound to (getAgent by invite_code). Returns its id. */
    public String addAgent(String inviteCode, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("invite_code", inviteCode);
        a.addProperty("agent", name);
        synchronized (store) {
            return Store.str(store.insert("agent", a), "id");
        }
    }

    /** Issues a salary slip to an employee (salarySlipList / salarySlip). data is the slip's JSON text. Returns its id. */
    public String addSalarySlip(String cid, String uid, String title, String data) {
        JsonObject w = new JsonObject();
        w.addProperty("cid", cid);
        w.addProperty("uid", uid);
        w.addProperty("title", title);
        w.add("data", new com.google.gson.JsonParser().parse(data));
        synchronized (store) {
            return Store.str(store.insert("wages", w), "id");
        }
    }

    /** Records a paid purchase (professional edition: seats, years, storage GB); billing is otherwise unpaid. Returns its id. */
    public String addPurchase(String cid, String uid, String price, int userNum, int years, int spaceGb) {
        return MarketModule.addPurchase(this, cid, uid, price, userNum, years, spaceGb);
    }

    /** Publishes a help article: type 1 announcement, 2 tutorial, under a category name. Returns its id. */
    public String addArticle(int type, String category, String title, String content, String url, String image, boolean top) {
        return HelperModule.addArticle(this, type, category, title, content, url, image, top);
    }

    /** Adds an image URL to the apps-grid carousel. Returns its id. */
    public String addCarousel(String imageUrl) {
        return AppVisionModule.addCarousel(this, imageUrl);
    }

    /** systemConfig: whether the paid-services entry is offered, and the page where services are bought. */
    public void setSystemConfig(boolean payFeature, String valueAddedServiceUrl) {
        AppVisionModule.setSystemConfig(this, payFeature, valueAddedServiceUrl);
    }

    /** Stores a file and returns its relative path (served back by GET on baseUrl() + path). */
    public String saveFile(String name, String type, byte[] data) {
        String ext = "";
        if (name != null && name.lastIndexOf('.') > 0) {
            ext = name.substring(name.lastIndexOf('.')).toLowerCase();
        }
        synchronized (store) {
            String path = "Uploads/" + Store.format(store.millis(), "yyyyMMdd") + "/"
                    + store.randomCode(12).toLowerCase() + ext;
            store.files.put(path.toLowerCase(), new Store.StoredFile(type == null ? "application/octet-stream" : type, data));
            return path;
        }
    }

    /** The stored file at a relative path, or null. */
    public byte[] file(String path) {
        synchronized (store) {
            Store.StoredFile f = store.files.get(normalize(path).toLowerCase());
            return f == null ? null : f.data;
        }
    }

    static void log(String s) {
        System.out.println("[stand-in server] " + s);
    }

    // ---- HTTP ----

    /** Drops scheme and host, a leading app.php, repeated slashes and surrounding spaces; decodes %xx. */
    static String normalize(String raw) {
        String p = raw == null ? "" : raw;
        try {
            p = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
        }
        p = p.trim();
        int scheme = p.indexOf("://");
        if (scheme >= 0 && scheme < 8) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "" : p.substring(slash);
        }
        p = p.replaceAll("/+", "/").trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.toLowerCase().startsWith("app.php")) {
            p = p.substring(7);
        }
        p = p.replaceAll("\\s*/\\s*", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.trim();
    }

    /** True when no request is open and none was answered in the last given milliseconds (tests wait on it). */
    public boolean quietFor(long millis) {
        return open.get() == 0 && System.nanoTime() - lastReply > millis * 1000000;
    }

    private void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastReply = System.nanoTime();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        String path = normalize(ex.getRequestURI().getRawPath());
        Req r = new Req(ex.getRequestMethod(), path);
        try {
            r.readQuery(ex.getRequestURI().getRawQuery());
            r.readBody(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            reply = dispatch(r);
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            reply = Reply.fail("500", "服务器错误: " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equalsIgnoreCase(r.method);
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    Reply dispatch(Req r) {
        String op = r.operate();
        if (("GET".equalsIgnoreCase(r.method) || "HEAD".equalsIgnoreCase(r.method))) {
            Store.StoredFile f;
            synchronized (store) {
                f = store.files.get(r.path.toLowerCase());
            }
            if (f != null) {
                return Reply.bytes(200, f.type, f.data);
            }
        }
        Registry.Route route = registry.find(r.path, op);
        if (route == null) {
            log(r.method + " " + r.path + (op == null ? "" : " operate=" + op) + " -> not served");
            if (op != null) {
                return Reply.fail("400", "未知的操作: " + op);
            }
            return "GET".equalsIgnoreCase(r.method) ? Reply.bytes(404, "text/plain", "not found".getBytes())
                    : Reply.legacy("104", "未找到: " + r.path, null);
        }
        Reply reply;
        synchronized (store) {
            try {
                reply = route.action.run(r, this);
            } catch (Fail f) {
                reply = route.legacy ? Reply.legacy(f.code.startsWith("10") ? f.code : "102", f.getMessage(), null)
                        : Reply.fail(f.code, f.getMessage());
            } catch (Exception e) {
                log("error in " + r.path + " " + op + ": " + e);
                reply = route.legacy ? Reply.legacy("102", "操作失败", null) : Reply.fail("500", "服务器错误: " + e);
            }
        }
        log(r.method + " " + r.path + (op == null ? "" : " operate=" + op) + " -> "
                + (reply.text().length() > 300 ? reply.text().substring(0, 300) + "..." : reply.text()));
        return reply;
    }

    // ---- module discovery: every Module class in this package ----

    private void loadModules() {
        Set<String> names = new TreeSet<>();
        String pkg = StandInServer.class.getPackage().getName().replace('.', '/');
        ClassLoader cl = StandInServer.class.getClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources(pkg);
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] fs = new File(u.toURI()).listFiles();
                    for (File f : fs == null ? new File[0] : fs) {
                        names.add(f.getName());
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
                                names.add(n.substring(pkg.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not list its modules", e);
        }
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) {
                continue;
            }
            String cn = StandInServer.class.getPackage().getName() + "." + n.substring(0, n.length() - 6);
            try {
                Class<?> c = Class.forName(cn, true, cl);
                if (Module.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    registry.entry = null;
                    ((Module) c.getDeclaredConstructor().newInstance()).register(registry);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in module " + cn + " could not load", e);
            }
        }
        if (registry.paths.isEmpty()) {
            throw new IllegalStateException("stand-in server found no modules under " + pkg);
        }
    }
}
