package app.review;

import com.jalrirex.framework.bean.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class MultiItemBean<T> extends BaseBean implements MultiItemEntity {

    public T value;

    public int position;

    public int type;

    public int rowType;

    public MultiItemBean() {
    }

    public boolean isSpecialRow() {
        return rowType == 6;
    }

    public MultiItemBean setCacheData(boolean cacheData) {
        isCacheData = cacheData;
        return this;
    }

    public MultiItemBean(int type) {
        this.type = type;
    }

    public MultiItemBean(T value) {
        this.type = 0;
        this.value = value;
    }

    public MultiItemBean(int type, T value) {
        this.type = type;
        this.value = value;
    }

    public MultiItemBean(int type, int rowType, T value) {
        this.type = type;
        this.value = value;
        this.rowType = rowType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultiItemBean<?> that = (MultiItemBean<?>) o;
        return this.type == that.type && this.rowType == that.rowType
                && Objects.equals(this.value, that.value);
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value, rowType);
    }
}
