/*
 * Finds the generated companion class by name through reflection and builds it with the target;
 * its constructor does the binding. Failures inside that constructor reach the caller as runtime
 * exceptions.
 */
package com.zl.weilu.saber.api;

import java.lang.reflect.InvocationTargetException;

/**
 * Binds a target to its generated {@code <TargetClass>_Providers}, which sets the presenter and
 * its observers. Targets without one get {@link UnBinder#EMPTY}.
 */
public final class Saber {
	private Saber() {
	}

	public static UnBinder bind(Object target) {
		Class<?> targetClass = target.getClass();
		Class<?> providers;
		try {
			// Loads the class with the target's own class loader and initialises it.
			providers = Class.forName(targetClass.getName() + "_Providers", true, targetClass.getClassLoader());
		} catch (ClassNotFoundException e) {
			return UnBinder.EMPTY;
		}
		try {
			return (UnBinder) providers.getConstructor(targetClass).newInstance(target);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Unwraps the constructor's own exception: runtime exceptions are rethrown as they
			// are, and others are wrapped.
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to bind " + providers.getName(), e);
		}
	}
}
