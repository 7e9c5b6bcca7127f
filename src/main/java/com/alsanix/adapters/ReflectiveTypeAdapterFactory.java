package com.alsanix.adapters;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

/**
 * 容错的反射适配：对象字段按 Gson 的反射规则读写，但服务端在对象位置给了别的值（如 ""、[]、数字）时
 * 跳过该值并得到 null，而不是整条解析失败。枚举、带 @JsonAdapter 的类与 JDK/Android 自带类型交回 Gson 自己处理。
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy,
                                        Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy,
                excluder, jsonAdapterFactory, Collections.emptyList());
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw.isEnum() || raw.isArray() || raw.isInterface() || raw.isAnnotationPresent(JsonAdapter.class) || isPlatformType(raw)) {
            return null;
        }
        final TypeAdapter<T> adapter = delegate.create(gson, type);
        if (adapter == null) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.BEGIN_OBJECT) {
                    return adapter.read(in);
                }
                // 不是对象：跳过
                in.skipValue();
                return null;
            }
        };
    }

    private static boolean isPlatformType(Class<?> raw) {
        String name = raw.getName();
        return raw.isPrimitive() || name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("kotlin.");
    }
}
