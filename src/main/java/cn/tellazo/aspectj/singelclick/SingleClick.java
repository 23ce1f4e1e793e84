/*
 * Marks methods whose calls the aspect spaces apart; it is kept at runtime so the aspect can read
 * value by reflection.
 */
package cn.tellazo.aspectj.singelclick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  防止用户快速点击需要添加的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /**
     * Minimum milliseconds between accepted calls.
     */
    public int value() default 500;
}
