package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 商品参加的满减/组合优惠活动
 */
public class DisCountBundlesBean implements Parcelable {
    public String bundle_id;
    public String title;
    public String msg;
    public String url;

    public DisCountBundlesBean() {
    }

    protected DisCountBundlesBean(Parcel in) {
        bundle_id = in.readString();
        title = in.readString();
        msg = in.readString();
        url = in.readString();
    }

    public static final Creator<DisCountBundlesBean> CREATOR = new Creator<DisCountBundlesBean>() {
        @Override
        public DisCountBundlesBean createFromParcel(Parcel in) {
            return new DisCountBundlesBean(in);
        }

        @Override
        public DisCountBundlesBean[] newArray(int size) {
            return new DisCountBundlesBean[size];
        }
    };

    /**
     * 展示文字：优先 msg，没有时用 title
     */
    public String getDisplayText() {
        return TextUtils.isEmpty(msg) ? (title == null ? "" : title) : msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bundle_id);
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(url);
    }
}
