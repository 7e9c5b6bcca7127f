/*
 * Gson adapter that reads a Boolean from any JSON element by passing its string form to
 * ParseUtil.toBoolean, so a bad value does not fail the whole parse; writing wraps the value in a
 * JsonPrimitive.
 */
package com.im.sdk.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.im.sdk.log.LogUtil;
import com.jalrirex.util.ParseUtil;

import java.lang.reflect.Type;

/**
 * Boolean类型适配
 */
public class BooleanDefaultAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        try {
            return ParseUtil.toBoolean(json.getAsString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // Reached when getAsString throws, as it does for arrays, objects and JSON null, or when
        // ParseUtil throws; the message is logged and the field becomes false.
        return false;
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
