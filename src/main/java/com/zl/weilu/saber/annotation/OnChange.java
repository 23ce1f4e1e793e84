/*
 * Method annotation kept in class files only, naming a model field (default mViewModel), an
 * ObserveType, and an isBus flag that defaults to false.
 */
package com.zl.weilu.saber.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface OnChange {
	String model() default "mViewModel";
	ObserveType type() default ObserveType.DEFAULT;
	boolean isBus() default false;
}
