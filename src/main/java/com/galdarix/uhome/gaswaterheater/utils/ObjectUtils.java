/*
 * Flattens an object's fields into a string map by reflection, walking from its class up through
 * its superclasses.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ObjectUtils {

    /** Non-null instance fields of obj as name → String.valueOf(value), for form posts. */
    public static Map<String, String> getMap(Object obj) {
        Map<String, String> map = new HashMap<>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so only per-instance data is sent.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    // Subclass fields are visited first, so a superclass field with the same name
                    // is ignored. For example, a UASReqInvoice with title "A" and a null type
                    // gives {title=A}.
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
