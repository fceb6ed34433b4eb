// Stand-in for the app's backend: the operate -> action registry the modules fill.
package standin.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Registry {
    /** One action. It runs with the store locked and returns the reply the caller reads. */
    public interface Action {
        Reply run(Req r, StandInServer s) throws Exception;
    }

    /** Adds the caller's pending items (ResponPending rows) to the toDoWork list. */
    public interface TodoSource {
        void collect(Req r, StandInServer s, JsonArray out);
    }

    static final class Route {
        final Action action;
        final boolean legacy;

        Route(Action action, boolean legacy) {
            this.action = action;
            this.legacy = legacy;
        }
    }

    final Map<String, Route> paths = new HashMap<>();
    final List<TodoSource> todos = new ArrayList<>();
    /** The path that operate() binds to; the server clears it before each module registers. */
    String entry;

    /**
     * The App/&lt;Module&gt;/entry path, e.g. "App/organization/entry", of the operates that this
     * module registers next (until its next entry call). An operate is served on that path alone.
     */
    public void entry(String path) {
        entry = path;
    }

    /** An operate value, served on the path of the last entry call (the same as path(entry + "#" + name, a)). */
    public void operate(String name, Action a) {
        if (entry == null) {
            throw new IllegalStateException("operate " + name + " registered before its entry path");
        }
        path(entry + "#" + name, a);
    }

    /**
     * A path without operate, e.g. "App/organization/getSmsCode", or a path and operate pair
     * "Sign/signApi#addSign" (taken before the path alone). Matching ignores case.
     */
    public void path(String path, Action a) {
        put(paths, key(path), new Route(a, false));
    }

    /** Like path, for the older controllers: a refusal is answered as {state:"102"...}. */
    public void legacy(String path, Action a) {
        put(paths, key(path), new Route(a, true));
    }

    public void todo(TodoSource t) {
        todos.add(t);
    }

    Route find(String path, String operate) {
        String k = path.toLowerCase();
        Route r = operate == null ? null : paths.get(k + "#" + operate.toLowerCase());
        if (r == null) {
            r = paths.get(k);
        }
        return r;
    }

    private static String key(String path) {
        int i = path.indexOf('#');
        String p = StandInServer.normalize(i < 0 ? path : path.substring(0, i)).toLowerCase();
        return i < 0 ? p : p + "#" + path.substring(i + 1).toLowerCase();
    }

    private static void put(Map<String, Route> m, String k, Route r) {
        if (m.containsKey(k)) {
            throw new IllegalStateException("registered twice: " + k);
        }
        m.put(k, r);
    }
}
