/*
 * Field annotation kept in class files but not at runtime, carrying a LiveDataType that defaults
 * to DEFAULT.
 */
package com.zl.weilu.saber.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface LiveData {
	LiveDataType type() default LiveDataType.DEFAULT;
}
