/*
 * Gson adapter for String fields that accepts any JSON shape: arrays and objects come back as
 * their compact JSON text, primitives as their string form, and failures as null.
 */
package com.im.sdk.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringDefaultAdapter implements JsonDeserializer<String>, JsonSerializer<String> {

    @Override
    public String deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {
        // Guards a direct call with null; the checks below need a real element.
        if (json == null) {
            return null;
        }
        try {
            // Nested JSON is kept as text, so ["a",1] becomes the string ["a",1] rather than
            // failing the parse.
            if (json.isJsonArray()) {
                return json.getAsJsonArray().toString();
            }
            if (json.isJsonObject()) {
                return json.getAsJsonObject().toString();
            }
            // A number 12 gives "12" and true gives "true"; JSON null makes getAsString throw
            // UnsupportedOperationException, which the catch turns into null.
            return json.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
