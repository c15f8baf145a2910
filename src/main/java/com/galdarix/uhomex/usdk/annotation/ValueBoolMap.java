package com.galdarix.uhomex.usdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：Boolean类型值填写注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValueBoolMap {

    /**
     * 表示元属性为true时JSON对应值
     */
    String trueVal();

    /**
     * 表示元属性为false时JSON对应值
     */
    String falseVal();
}
