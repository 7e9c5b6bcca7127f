/*
 * Gson adapter for Long that parses the element's string form with ParseUtil.toLong and yields 0
 * when anything throws; writing wraps the value in a JsonPrimitive.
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

public class LongDefault0Adapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    @Override
    public Long deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
        throws JsonParseException {
        try {
            return ParseUtil.toLong(jsonElement.getAsString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // Fallback after the exception message is logged; for example an array value [5] makes
        // getAsString throw and the field becomes 0L.
        return 0L;
    }

    @Override
    public JsonElement serialize(Long aLong, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(aLong);
    }
}
