package com.dx168.efsmobile;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.Stubs;

/**
 * Robolectric with the local server stand-ins (stubs/server) loaded once per JVM, outside the Android sandbox, so that
 * they keep their ports and state across test classes; they are started before a test class runs, and so before the
 * application of its first test is created (its start connects to them).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        Stubs.startAll();
        return super.classBlock(notifier);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.")
                .build();
    }
}
