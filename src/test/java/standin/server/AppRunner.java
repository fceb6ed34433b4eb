package standin.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host, with the stand-in server on a free loopback port: the app's server setting
 * (wiiwork.api.base) points at it before the Application starts, and tests share this one server. The JVM's
 * HTTP proxy (http.proxyHost, http.proxyPort) is the stand-in too, so the pictures the app shows from its
 * file hosts (http://file.example/... and the like) come from the files it stored; loopback requests, the
 * app's own server calls among them, bypass the proxy (the JVM's default http.nonProxyHosts).
 */
public class AppRunner extends RobolectricTestRunner {
    public static final StandInServer server = StandInServer.start(0);

    static {
        System.setProperty("wiiwork.api.base", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The standin.server package is left to the normal class loader, so the tests see this
        // same static server and not a fresh copy made inside Robolectric's sandbox loader.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server").build();
    }
}
