package com.jalrirex.adapter.base;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 可展开、可勾选的列表项（筛选属性及其子项）
 *
 * @param <T> 子项类型
 */
public abstract class AbstractExpandableCheckableItem<T> implements MultiItemEntity, Parcelable {

    // 展开、勾选只是界面状态，不参与 Gson 解析
    protected transient boolean expanded;
    protected transient boolean checked;
    protected transient int itemType;

    public abstract boolean hasSubItems();

    public abstract List<T> getSubItems();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggleChecked() {
        checked = !checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
