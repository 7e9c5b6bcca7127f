package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.google.android.gms.analytics.ecommerce.Product of play-services-analytics-impl
 * (Google's Maven repository only; Maven Central serves just the empty play-services-analytics shell).
 * Like the original, it keeps the enhanced-ecommerce fields of one product and builds the hit
 * parameters from them (id "id", name "nm", category "ca", brand "br", variant "va", price "pr",
 * quantity "qt", position "ps", coupon "cc", custom dimension "cd1"... and metric "cm1"...).
 */
public class Product {

    private final Map<String, String> params = new HashMap<>();

    public Product setId(String value) {
        put("id", value);
        return this;
    }

    public Product setName(String value) {
        put("nm", value);
        return this;
    }

    public Product setBrand(String value) {
        put("br", value);
        return this;
    }

    public Product setCategory(String value) {
        put("ca", value);
        return this;
    }

    public Product setVariant(String value) {
        put("va", value);
        return this;
    }

    public Product setPrice(double value) {
        put("pr", Double.toString(value));
        return this;
    }

    public Product setQuantity(int value) {
        put("qt", Integer.toString(value));
        return this;
    }

    public Product setPosition(int value) {
        put("ps", Integer.toString(value));
        return this;
    }

    public Product setCouponCode(String value) {
        put("cc", value);
        return this;
    }

    public Product setCustomDimension(int index, String value) {
        put("cd" + index, value);
        return this;
    }

    public Product setCustomMetric(int index, int value) {
        put("cm" + index, Integer.toString(value));
        return this;
    }

    private void put(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /**
     * 以 prefix（如 "pr1"）为前缀的 hit 参数
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            out.put(prefix + entry.getKey(), entry.getValue());
        }
        return out;
    }

    @Override
    public String toString() {
        return "Product" + params;
    }
}
