package cn.tellazo.lieshang;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.LieShangServer;

/**
 * Robolectric, the app's host, with the replacement backend (stubs/server) started once outside the
 * sandbox and the setting lieshang.api pointing the app at it before the application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final LieShangServer SERVER = LieShangServer.start(0);

    static {
        System.setProperty("lieshang.api", SERVER.apiUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The server and this runner stay shared between the sandbox and the outside.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").doNotAcquireClass(AppTestRunner.class).build();
    }
}
