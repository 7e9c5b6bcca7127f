package com.im.sdk.utils;

import java.lang.reflect.Field;

/**
 * 反射工具：读写对象（含父类）中的私有字段
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * 在对象的类及其父类中查找字段
     *
     * @param clazz     起始类
     * @param fieldName 字段名
     * @return 找到的字段（已设为可访问），找不到时抛出 NoSuchFieldException
     */
    public static Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Class<?> current = clazz;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName + " in " + clazz.getName());
    }

    /**
     * 给对象（含父类）中的字段赋值
     *
     * @param target    对象
     * @param fieldName 字段名
     * @param value     新值
     */
    public static void setFieldValue(Object target, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        getField(target.getClass(), fieldName).set(target, value);
    }
}
