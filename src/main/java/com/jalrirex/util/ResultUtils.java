package com.jalrirex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 接口结果对象的合并与属性拷贝
 */
public class ResultUtils {

    /**
     * 把 source 中的非空字段（基本类型为非默认值）合并到 target，返回合并后的 target；
     * target 为空时返回 source
     */
    public static <T> T merge(T target, T source) {
        if (target == null) {
            return source;
        }
        if (source == null) {
            return target;
        }
        Class<?> clazz = target.getClass();
        while (clazz != null && clazz != Object.class) {
            if (clazz.isInstance(source)) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (skip(field)) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Object value = field.get(source);
                        if (value == null || (field.getType().isPrimitive() && isDefault(value))) {
                            continue;
                        }
                        field.set(target, value);
                    } catch (IllegalAccessException ignored) {
                        // 无法访问的字段保持原值
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return target;
    }

    /**
     * 把 source 的属性拷贝到 target：同名且类型可赋值的字段，source 中为 null 的引用字段不覆盖
     */
    public static void copyProperties(Object target, Object source) {
        if (target == null || source == null) {
            return;
        }
        Class<?> clazz = source.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field from : clazz.getDeclaredFields()) {
                if (skip(from)) {
                    continue;
                }
                Field to = findField(target.getClass(), from.getName());
                if (to == null || skip(to) || !wrap(to.getType()).isAssignableFrom(wrap(from.getType()))) {
                    continue;
                }
                try {
                    from.setAccessible(true);
                    to.setAccessible(true);
                    Object value = from.get(source);
                    if (value == null) {
                        continue;
                    }
                    to.set(target, value);
                } catch (IllegalAccessException ignored) {
                    // 无法访问的字段保持原值
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static boolean skip(Field field) {
        int mod = field.getModifiers();
        return Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic();
    }

    private static Field findField(Class<?> clazz, String name) {
        while (clazz != null && clazz != Object.class) {
            try {
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static boolean isDefault(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return value instanceof Number && ((Number) value).doubleValue() == 0;
    }

    /**
     * 接口结果是否成功（statusCode 为 200）
     */
    public static boolean isSuccess(com.jalrirex.framework.remote.ApiResult<?> result) {
        return result != null && result.isSuccess();
    }
}
