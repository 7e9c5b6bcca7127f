package com.dalsalio.TrustDefender.internal;

import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

// query parameters as key value pairs..
public class QueryParams extends HashMap<String, String>
{
    private static final String tag = Logger.getTag(QueryParams.class);

    // maximum length for values that have no limit of their own, 0 means no limit
    int maxValueLength = 0;

    /**
     * Per-key limits; a key listed here is cut to its own limit and maxValueLength is not applied
     * to it.
     */
    @Nonnull
    public final HashMap<String,Integer> maxLengths = new HashMap<>();

    @Nonnull
    public final QueryParams putValue(String key, @Nullable String value, boolean toLower) {
        // Locale.US keeps lowercasing independent of the device locale. Values
        // SimFieldWriter.hasValue rejects are not stored and leave any earlier value for the key
        // in place.
        if (toLower && SimFieldWriter.hasValue(value)) {
            put(key, value.toLowerCase(Locale.US));
        }
        else if (SimFieldWriter.hasValue(value)) {
            put(key, value);
        }
        return this;
    }

    @Nonnull
    public final String buildQuery() throws InterruptedException {
        StringBuilder builder = new StringBuilder();
        // Pairs follow HashMap iteration order, which is unspecified; empty values produce no pair
        // at all.
        for (String key : keySet()) {
            String value = get(key);

            if (value != null && !value.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                // The key is appended as is, without encoding.
                builder.append(key);

                // restrict individual value length if we have it.. this prevents a large value kicking out the rest
                Integer max = maxLengths.get(key);
                // Truncation counts characters before encoding, so the encoded value can be
                // longer; a limit of 5 turns "abcdefgh" into "abcde".
                if (max != null && value.length() > max) {
                    value = value.substring(0, max);
                }

                // if the length of the entry is greater than allowed, truncate the string..
                if (max == null && maxValueLength != 0 && value.length() > maxValueLength) {
                    value = value.substring(0, maxValueLength);
                }

                builder.append("=");
                builder.append(SimFieldWriter.encode(value));
            }
        }
        return builder.toString();
    }

    @Nonnull
    public final QueryParams merge(QueryParams that) {
        if (that instanceof QueryParams) {
            for (String key : that.keySet()) {
                Integer max = that.maxLengths.get(key);

                // A per-key limit travels with its value, replacing any limit this map had for
                // that key; values putValue rejects do not overwrite existing ones.
                if (max != null) {
                    final String value = that.get(key);
                    maxLengths.put(key, max);
                    putValue(key, value, false);
                }
                else {
                    putValue(key, that.get(key), false);
                }
            }
        }
        else {
            putAll(that);
        }
        return this;
    }
}
