package com.jalrirex.framework.module.geshop.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.adapter.base.AbstractExpandableCheckableItem;

import java.util.List;

/**
 * GeShop 商品组件的筛选项：分类(category_list)、排序(sort_list)、属性(refine_list)，可带子项(child_item)，价格区间项带 price_min/price_max
 */
public class GeShopFilterData extends AbstractExpandableCheckableItem<GeShopFilterData> {
    public String item_id;
    public String item_title;
    public double price_min;
    public double price_max;
    public List<GeShopFilterData> child_item;

    //层级与父项只是界面状态
    private transient int level;
    private transient GeShopFilterData parent;

    public GeShopFilterData() {
    }

    public GeShopFilterData(Parcel in) {
        item_id = in.readString();
        item_title = in.readString();
        price_min = in.readDouble();
        price_max = in.readDouble();
        child_item = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<GeShopFilterData> CREATOR = new Creator<GeShopFilterData>() {
        @Override
        public GeShopFilterData createFromParcel(Parcel in) {
            return new GeShopFilterData(in);
        }

        @Override
        public GeShopFilterData[] newArray(int size) {
            return new GeShopFilterData[size];
        }
    };

    @Override
    public boolean hasSubItems() {
        return child_item != null && !child_item.isEmpty();
    }

    @Override
    public List<GeShopFilterData> getSubItems() {
        return child_item;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GeShopFilterData getParent() {
        return parent;
    }

    public void setParent(GeShopFilterData parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item_id);
        dest.writeString(item_title);
        dest.writeDouble(price_min);
        dest.writeDouble(price_max);
        dest.writeTypedList(child_item);
    }

    @Override
    public String toString() {
        return "GeShopFilterData{item_id='" + item_id + "', item_title='" + item_title + "'}";
    }
}
