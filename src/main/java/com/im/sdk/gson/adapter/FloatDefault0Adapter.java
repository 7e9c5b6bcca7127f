/*
 * Gson adapter for Float that parses the element's string form with ParseUtil.toFloat and falls
 * back to 0 on any exception; writing wraps the value in a JsonPrimitive.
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

public class FloatDefault0Adapter implements JsonDeserializer<Float>, JsonSerializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        try {
            return ParseUtil.toFloat(json.getAsString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // For an object value such as {"a":1}, getAsString throws, the message is logged, and the
        // field reads as 0f, the same as a real 0 in the JSON.
        return 0f;
    }

    @Override
    public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
