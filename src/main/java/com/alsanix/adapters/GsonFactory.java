/*
 * Builds Gson instances preset with shared default-valued adapters for boxed and primitive
 * numbers, booleans and strings, plus explicitly built reflective, collection and map factories.
 * newBuilder assembles this base setup. create2 builds it unchanged, while create first layers
 * caller-supplied adapters on top and turns on lenient parsing. registerAdapter filters the
 * caller's values to the kinds GsonBuilder accepts.
 */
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
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.im.sdk.gson.adapter.BooleanDefaultAdapter;
import com.im.sdk.gson.adapter.DoubleDefault0Adapter;
import com.im.sdk.gson.adapter.FloatDefault0Adapter;
import com.im.sdk.gson.adapter.IntegerDefault0Adapter;
import com.im.sdk.gson.adapter.LongDefault0Adapter;
import com.im.sdk.gson.adapter.StringDefaultAdapter;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class GsonFactory {
	/**
	 * These are single shared instances, reused by every builder this class makes.
	 */
	public static final BooleanDefaultAdapter booleanAdapter = new BooleanDefaultAdapter();
	public static final DoubleDefault0Adapter doubleAdapter = new DoubleDefault0Adapter();
	public static final FloatDefault0Adapter floatAdapter = new FloatDefault0Adapter();
	public static final IntegerDefault0Adapter integerAdapter = new IntegerDefault0Adapter();
	public static final LongDefault0Adapter longAdapter = new LongDefault0Adapter();
	public static final StringDefaultAdapter stringAdapter = new StringDefaultAdapter();

	// Registers the value only if it is one of the adapter kinds Gson accepts
	public static void registerAdapter(GsonBuilder builder, Type type, Object value) {
		// GsonBuilder.registerTypeAdapter rejects other value kinds with an
		// IllegalArgumentException, so such entries, and entries with null keys, are skipped
		// silently instead.
		if (type != null && (value instanceof JsonSerializer || value instanceof JsonDeserializer
				|| value instanceof InstanceCreator || value instanceof TypeAdapter)) {
			builder.registerTypeAdapter(type, value);
		}
	}

	/**
	 * Unlike create, this leaves the builder non-lenient.
	 */
	public static Gson create2() {
		return newBuilder().create();
	}

	public static Gson create(Map<Type, Object> adapters) {
		GsonBuilder builder = newBuilder();
		// A null or empty map still yields a lenient Gson with only the base setup.
		if (adapters != null && adapters.size() > 0) {
			for (Map.Entry<Type, Object> entry : adapters.entrySet()) {
				registerAdapter(builder, entry.getKey(), entry.getValue());
			}
		}
		// Lenient mode lets the reader accept malformed JSON such as unquoted names or
		// single-quoted strings.
		builder.setLenient();
		return builder.create();
	}

	public static GsonBuilder newBuilder() {
		GsonBuilder builder = new GsonBuilder();
		// Each factory gets its own ConstructorConstructor with no instance creators, so
		// InstanceCreator values registered on the builder are not seen by these factories.
		JsonAdapterAnnotationTypeAdapterFactory adapterAnnotationTypeAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
		ReflectiveTypeAdapterFactory reflectiveTypeAdapterFactory = new ReflectiveTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()),
				FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, adapterAnnotationTypeAdapterFactory);
		builder.registerTypeAdapterFactory(reflectiveTypeAdapterFactory);

		CollectionTypeAdapterFactory collectionTypeAdapterFactory = new CollectionTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));

		builder.registerTypeAdapterFactory(collectionTypeAdapterFactory);

		// With complex map key serialization off, map keys are written in their string form rather
		// than as arrays of key/value pairs.
		MapTypeAdapterFactory mapTypeAdapterFactory = new MapTypeAdapterFactory(
				new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()), false);

		builder.registerTypeAdapterFactory(mapTypeAdapterFactory);

		// GsonBuilder gives later registrations priority, so these per-type adapters win over the
		// three factories above for their types.
		builder.registerTypeAdapter(Double.class, doubleAdapter);
		builder.registerTypeAdapter(Boolean.class, booleanAdapter);
		builder.registerTypeAdapter(Float.class, floatAdapter);
		builder.registerTypeAdapter(Integer.class, integerAdapter);
		builder.registerTypeAdapter(Long.class, longAdapter);
		// Exact-type registration does not link a primitive to its boxed class, so int and Integer
		// each need their own entry.
		builder.registerTypeAdapter(Integer.TYPE, integerAdapter);
		builder.registerTypeAdapter(Float.TYPE, floatAdapter);
		builder.registerTypeAdapter(Double.TYPE, doubleAdapter);
		builder.registerTypeAdapter(Boolean.TYPE, booleanAdapter);
		builder.registerTypeAdapter(Long.TYPE, longAdapter);
		builder.registerTypeAdapter(String.class, stringAdapter);
		// Null fields are written as JSON null instead of being omitted.
		builder.serializeNulls();
		return builder;
	}
}
