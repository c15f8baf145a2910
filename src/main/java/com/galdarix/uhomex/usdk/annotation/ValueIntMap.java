package com.galdarix.uhomex.usdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：Int类型值填写注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValueIntMap {

    /**
     * 表示此元属性在JSON有效的最大值
     */
    int maxValue();

    /**
     * 表示此元属性在JSON有效的最小值
     */
    int minValue();
}
