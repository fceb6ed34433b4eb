// Stand-in for the app's backend: a refused request, answered as {code, msg} (or {state} on the older paths).
package standin.server;

public final class Fail extends RuntimeException {
    public final String code;

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
