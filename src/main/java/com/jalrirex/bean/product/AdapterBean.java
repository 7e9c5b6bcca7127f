/*
 * Generic list row for a multi-type adapter: type selects the view layout through getItemType, and
 * value holds the row data. Rows are equal when their type and value match, and the hash code is
 * built from the same two parts so it agrees with equals.
 */
package com.jalrirex.bean.product;

import androidx.core.util.ObjectsCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.jalrirex.bean.CacheableBean;

public class AdapterBean<T> extends CacheableBean implements MultiItemEntity {
    public int type;
    public T value;

    public AdapterBean() {}

    public AdapterBean(int type) {
        this.type = type;
    }

    public AdapterBean(int type, T value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Sets the isCacheData flag inherited from CacheableBean and returns this raw-typed bean, so
     * the call can be chained right after a constructor.
     */
    public AdapterBean setCacheData(boolean cacheData) {
        isCacheData = cacheData;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdapterBean<?> that = (AdapterBean<?>) o;

        if (type != that.type) return false;
        // ObjectsCompat.equals counts two null values as equal, so two rows of the same type with
        // no value compare equal.
        return ObjectsCompat.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Example: type 2 with a null value gives 31 * 2 + 0 = 62.
        int result = type;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
