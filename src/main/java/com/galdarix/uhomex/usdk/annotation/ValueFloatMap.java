package com.galdarix.uhomex.usdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：Float类型值填写注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValueFloatMap {

    /**
     * 表示此元属性在JSON有效的最大值
     */
    float maxValue();

    /**
     * 表示此元属性在JSON有效的最小值
     */
    float minValue();

    /**
     * 表示此元属性Java值与JSON值之间的换算倍数
     */
    float multiple() default 1.0f;
}
