/*
 * Flattens parsed JSON into a caller-supplied map of leaf key to value. The string overload
 * tokenizes the input and hands the result to the object overload. The object overload walks
 * objects and arrays recursively. It returns true only for a scalar, which tells the enclosing
 * object loop to store that key. Both overloads return false for containers and on errors.
 */
package com.im.sdk.utils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseJsonUtil {


    public static boolean parseJsonOrArray(String str , Map map) {
        try {
            // nextValue yields a JSONObject, JSONArray or scalar; the recursive result is ignored,
            // so this overload always returns false.
            Object json = new JSONTokener(str).nextValue();
            parseJsonOrArray(json , map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean parseJsonOrArray(Object jsonObj, Map map) {
        try {
            if (jsonObj instanceof JSONObject) {
                JSONObject json = (JSONObject) jsonObj;
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    Object value = json.get(key);
                    // JSON null becomes an empty string, so the key is still stored as a leaf.
                    if (value == null || value == JSONObject.NULL) {
                        value = "";
                    }

                    // Nested containers are recursed into, and their leaf keys land in the same
                    // map; a duplicate key anywhere later overwrites the earlier value.
                    if (parseJsonOrArray(value , map)) {
                        map.put(key , value);
                    }
                }

            } else if (jsonObj instanceof JSONArray) {
                JSONArray json = (JSONArray) jsonObj;
                int len = json.length();
                for (int i = 0 ; i < len ; i++) {
                    Object value = json.get(i);
                    if (value != null) {
                        // Scalars sitting directly in an array return true here, but the result is
                        // dropped, so they never reach the map.
                        parseJsonOrArray(value,map);
                    }
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
