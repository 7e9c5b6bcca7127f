package com.jalrirex.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品筛选价格区间
 */
public class PriceBean implements Serializable {
    public String min;
    public String max;
    public List<String> price_range;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public List<String> getPriceRange() {
        return price_range;
    }

    public void setPriceRange(List<String> price_range) {
        this.price_range = price_range;
    }
}
