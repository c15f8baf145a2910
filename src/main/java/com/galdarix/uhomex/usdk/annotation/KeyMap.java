package com.galdarix.uhomex.usdk.annotation;

import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：JSON字段映射注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface KeyMap {

    /**
     * 指定JSON字段名
     */
    String key();

    /**
     * 无意义只是指出来属于哪一个字段名
     */
    String name();

    /**
     * 指出该字段的属性类型
     */
    DeviceAttr.AttrType type();

}
