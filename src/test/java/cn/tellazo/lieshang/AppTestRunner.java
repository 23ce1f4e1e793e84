/*
 * A JUnit runner on top of Robolectric that starts the stub backend when the class loads and
 * publishes its apiUrl as the system property lieshang.api. This class and the server package are
 * kept out of Robolectric's sandbox. Because of that, sandboxed tests see this one SERVER instead
 * of loading and starting their own copy. After each test it reaches the sandboxed ShadowLooper
 * and Host through the sandbox class loader to drain pending work and close what the test opened.
 */
package cn.tellazo.lieshang;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import server.LieShangServer;

/**
 * Robolectric, the app's host, with the replacement backend (stubs/server) started once outside the
 * sandbox and the setting lieshang.api pointing the app at it before the application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final LieShangServer SERVER = LieShangServer.start(0);

    static {
        // A static initializer runs once when the class loads, before any test, so the app reads
        // the address at startup.
        System.setProperty("lieshang.api", SERVER.apiUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The main looper runs on after a test's last tap, as on a device (ButterKnife re-enables clicks there);
     * then Host.tidyUp ends what the test left (requests on the way, ButterKnife's taps off, open screens). */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // This runner sits outside the sandbox, so the instrumented ShadowLooper and Host are
            // reached by reflection through the test thread's sandbox loader; a direct call would
            // reach the outside copies.
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            sandbox.loadClass("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper").invoke(null);
            sandbox.loadClass("cn.tellazo.lieshang.Host").getMethod("tidyUp").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any failure to look up or invoke these methods fails the run.
            throw new IllegalStateException(e);
        }
        // Robolectric's own teardown runs only after the app has been tidied.
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The server and this runner stay shared between the sandbox and the outside.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").doNotAcquireClass(AppTestRunner.class).build();
    }
}
