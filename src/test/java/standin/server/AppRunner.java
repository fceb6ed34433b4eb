package standin.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host, with the stand-in server on a free loopback port: the app's server setting
 * (wiiwork.api.base) points at it before the Application starts, and tests share this one server.
 */
public class AppRunner extends RobolectricTestRunner {
    public static final StandInServer server = StandInServer.start(0);

    static {
        System.setProperty("wiiwork.api.base", server.baseUrl());
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server").build();
    }
}
