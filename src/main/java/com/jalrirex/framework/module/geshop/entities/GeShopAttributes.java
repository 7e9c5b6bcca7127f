package com.jalrirex.framework.module.geshop.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GeShop 组件的样式（CSS 属性）：外边距、内边距、背景、圆角、文字颜色与字号
 */
public class GeShopAttributes implements Parcelable {
    public int margin_left;
    public int margin_top;
    public int margin_right;
    public int margin_bottom;
    public int padding_left;
    public int padding_top;
    public int padding_right;
    public int padding_bottom;
    public int text_size;
    public int bg_radius;
    public int item_radius;
    public int box_is_whole;
    public int width;
    public int height;
    public String bg_color;
    public String bg_img;
    public String text_color;
    public String text_bg_color;
    public String time_text_color;
    public String time_text_bg_color;
    public String shop_price_color;
    public String market_price_color;
    public String bar_bg_color;
    public String bar_left_bg_color;
    public String bar_text_color;
    public String buynow_bg_color;
    public String buynow_text_color;
    //折扣样式：是否显示、样式类型；价格样式的前缀文字
    public int show;
    public int type;
    public String text;

    public GeShopAttributes() {
    }

    /**
     * 以另一份样式为底复制一份（source 为 null 时得到空样式）
     */
    public GeShopAttributes(GeShopAttributes source) {
        if (source == null) {
            return;
        }
        margin_left = source.margin_left;
        margin_top = source.margin_top;
        margin_right = source.margin_right;
        margin_bottom = source.margin_bottom;
        padding_left = source.padding_left;
        padding_top = source.padding_top;
        padding_right = source.padding_right;
        padding_bottom = source.padding_bottom;
        text_size = source.text_size;
        bg_radius = source.bg_radius;
        item_radius = source.item_radius;
        box_is_whole = source.box_is_whole;
        width = source.width;
        height = source.height;
        bg_color = source.bg_color;
        bg_img = source.bg_img;
        text_color = source.text_color;
        text_bg_color = source.text_bg_color;
        time_text_color = source.time_text_color;
        time_text_bg_color = source.time_text_bg_color;
        shop_price_color = source.shop_price_color;
        market_price_color = source.market_price_color;
        bar_bg_color = source.bar_bg_color;
        bar_left_bg_color = source.bar_left_bg_color;
        bar_text_color = source.bar_text_color;
        buynow_bg_color = source.buynow_bg_color;
        buynow_text_color = source.buynow_text_color;
        show = source.show;
        type = source.type;
        text = source.text;
    }

    protected GeShopAttributes(Parcel in) {
        margin_left = in.readInt();
        margin_top = in.readInt();
        margin_right = in.readInt();
        margin_bottom = in.readInt();
        padding_left = in.readInt();
        padding_top = in.readInt();
        padding_right = in.readInt();
        padding_bottom = in.readInt();
        text_size = in.readInt();
        bg_radius = in.readInt();
        item_radius = in.readInt();
        box_is_whole = in.readInt();
        width = in.readInt();
        height = in.readInt();
        bg_color = in.readString();
        bg_img = in.readString();
        text_color = in.readString();
        text_bg_color = in.readString();
        time_text_color = in.readString();
        time_text_bg_color = in.readString();
        shop_price_color = in.readString();
        market_price_color = in.readString();
        bar_bg_color = in.readString();
        bar_left_bg_color = in.readString();
        bar_text_color = in.readString();
        buynow_bg_color = in.readString();
        buynow_text_color = in.readString();
        show = in.readInt();
        type = in.readInt();
        text = in.readString();
    }

    public static final Creator<GeShopAttributes> CREATOR = new Creator<GeShopAttributes>() {
        @Override
        public GeShopAttributes createFromParcel(Parcel in) {
            return new GeShopAttributes(in);
        }

        @Override
        public GeShopAttributes[] newArray(int size) {
            return new GeShopAttributes[size];
        }
    };

    /**
     * 背景图的高宽比：没有宽高时为 0
     */
    public float getHeightRatio() {
        if (width > 0 && height > 0) {
            return height / (float) width;
        }
        return 0f;
    }

    /**
     * 整体框样式：商品卡片与背景连成一块
     */
    public boolean isBoxWhole() {
        return box_is_whole == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(margin_left);
        dest.writeInt(margin_top);
        dest.writeInt(margin_right);
        dest.writeInt(margin_bottom);
        dest.writeInt(padding_left);
        dest.writeInt(padding_top);
        dest.writeInt(padding_right);
        dest.writeInt(padding_bottom);
        dest.writeInt(text_size);
        dest.writeInt(bg_radius);
        dest.writeInt(item_radius);
        dest.writeInt(box_is_whole);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(bg_color);
        dest.writeString(bg_img);
        dest.writeString(text_color);
        dest.writeString(text_bg_color);
        dest.writeString(time_text_color);
        dest.writeString(time_text_bg_color);
        dest.writeString(shop_price_color);
        dest.writeString(market_price_color);
        dest.writeString(bar_bg_color);
        dest.writeString(bar_left_bg_color);
        dest.writeString(bar_text_color);
        dest.writeString(buynow_bg_color);
        dest.writeString(buynow_text_color);
        dest.writeInt(show);
        dest.writeInt(type);
        dest.writeString(text);
    }
}
