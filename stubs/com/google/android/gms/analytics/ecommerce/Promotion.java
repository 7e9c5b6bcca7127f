package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.google.android.gms.analytics.ecommerce.Promotion of play-services-analytics-impl
 * (Google's Maven repository only). Like the original, it keeps the fields of one promotion
 * (id "id", name "nm", creative "cr", position "ps").
 */
public class Promotion {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_VIEW = "view";

    private final Map<String, String> values = new HashMap<>();

    public Promotion setId(String value) {
        values.put("id", value);
        return this;
    }

    public Promotion setName(String value) {
        values.put("nm", value);
        return this;
    }

    public Promotion setCreative(String value) {
        values.put("cr", value);
        return this;
    }

    public Promotion setPosition(String value) {
        values.put("ps", value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
