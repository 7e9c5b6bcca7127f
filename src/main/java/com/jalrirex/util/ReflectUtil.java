package com.jalrirex.util;

import java.lang.reflect.Field;

/**
 * 反射工具。
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** 读取对象（含父类）上的字段值，找不到或无法访问时返回 null */
    public static Object getField(Object target, String name) {
        if (target == null || name == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // 继续找父类
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** 设置对象（含父类）上的字段值，成功返回 true */
    public static boolean setField(Object target, String name, Object value) {
        if (target == null || name == null) {
            return false;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // 继续找父类
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
