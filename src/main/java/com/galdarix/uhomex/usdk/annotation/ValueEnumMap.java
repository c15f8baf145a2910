package com.galdarix.uhomex.usdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：枚举类型值填写注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValueEnumMap {

    /**
     * 表示支持的枚举值，每个枚举必须是一个字符串
     */
    String[] value();
}
