package com.alsanix.adapters;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.MapTypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class GsonFactory {
	public static final BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
	public static final DoubleTypeAdapter doubleAdapter = new DoubleTypeAdapter();
	public static final FloatTypeAdapter floatAdapter = new FloatTypeAdapter();
	public static final IntegerTypeAdapter integerAdapter = new IntegerTypeAdapter();
	public static final LongTypeAdapter longAdapter = new LongTypeAdapter();
	public static final StringTypeAdapter stringAdapter = new StringTypeAdapter();

	// Registers the value only if it is one of the adapter kinds Gson accepts
	public static void registerAdapter(GsonBuilder builder, Type type, Object value) {
		if (type != null && (value instanceof JsonSerializer || value instanceof JsonDeserializer
				|| value instanceof InstanceCreator || value instanceof TypeAdapter)) {
			builder.registerTypeAdapter(type, value);
		}
	}

	public static Gson create2() {
		return newBuilder().create();
	}

	public static Gson create(Map<Type, Object> adapters) {
		GsonBuilder builder = newBuilder();
		if (adapters != null && adapters.size() > 0) {
			for (Map.Entry<Type, Object> entry : adapters.entrySet()) {
				registerAdapter(builder, entry.getKey(), entry.getValue());
			}
		}
		builder.setLenient();
		return builder.create();
	}

	public static GsonBuilder newBuilder() {
		GsonBuilder builder = new GsonBuilder();
		JsonAdapterAnnotationTypeAdapterFactory adapterAnnotationTypeAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
		ReflectiveTypeAdapterFactory reflectiveTypeAdapterFactory = new ReflectiveTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()),
				FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, adapterAnnotationTypeAdapterFactory);
		builder.registerTypeAdapterFactory(reflectiveTypeAdapterFactory);

		CollectionTypeAdapterFactory collectionTypeAdapterFactory = new CollectionTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));

		builder.registerTypeAdapterFactory(collectionTypeAdapterFactory);

		MapTypeAdapterFactory mapTypeAdapterFactory = new MapTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()), false);

		builder.registerTypeAdapterFactory(mapTypeAdapterFactory);

		builder.registerTypeAdapter(Double.class, doubleAdapter);
		builder.registerTypeAdapter(Boolean.class, booleanAdapter);
		builder.registerTypeAdapter(Float.class, floatAdapter);
		builder.registerTypeAdapter(Integer.class, integerAdapter);
		builder.registerTypeAdapter(Long.class, longAdapter);
		builder.registerTypeAdapter(Integer.TYPE, integerAdapter);
		builder.registerTypeAdapter(Float.TYPE, floatAdapter);
		builder.registerTypeAdapter(Double.TYPE, doubleAdapter);
		builder.registerTypeAdapter(Boolean.TYPE, booleanAdapter);
		builder.registerTypeAdapter(Long.TYPE, longAdapter);
		builder.registerTypeAdapter(String.class, stringAdapter);
		builder.serializeNulls();
		return builder;
	}
}
