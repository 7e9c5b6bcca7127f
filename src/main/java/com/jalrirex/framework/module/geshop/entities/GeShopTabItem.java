package com.jalrirex.framework.module.geshop.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道组件的页签(tab_list)：页签所指组件与标题
 */
public class GeShopTabItem implements Parcelable {
    public String component_id;
    public String title;

    public GeShopTabItem() {
    }

    public GeShopTabItem(Parcel in) {
        component_id = in.readString();
        title = in.readString();
    }

    public static final Creator<GeShopTabItem> CREATOR = new Creator<GeShopTabItem>() {
        @Override
        public GeShopTabItem createFromParcel(Parcel in) {
            return new GeShopTabItem(in);
        }

        @Override
        public GeShopTabItem[] newArray(int size) {
            return new GeShopTabItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(component_id);
        dest.writeString(title);
    }
}
