/*
 * Holds one product row as a Parcelable, so it can travel inside an Android Parcel, and as a
 * MultiItemEntity with a single item type for a multi-type list adapter. writeToParcel and the
 * Parcel constructor carry every field, including the local selection flag isChecked, in one fixed
 * order that both sides must keep. The four short accessors at the end return their fields
 * unchanged, so they return null wherever the field is null.
 */
package com.jalrirex.bean.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.MultiAttrBean;
import com.jalrirex.bean.product.TagsBean;

import java.util.List;

public class FavoriteBean implements Parcelable,MultiItemEntity {
    private String goods_grid;
    private String goods_id;
    private String goods_number;
    private String goods_title;
    private String is_attention;
    private String market_price;
    /**
     * Unlike the other price fields this one is an int, so it is parcelled with writeInt/readInt,
     * and changing its type means changing both sides.
     */
    private int promote_price;
    private String rec_id;
    private String shop_price;
    private String attr_color;
    private String attr_size;
    private String is_promote;
    private String is_mobile_price;
    private String cat_name;
    private String wp_image;
    private String is_cod;
    private String goods_sn;
    private List<MultiAttrBean> multi_attr;
    //活动角标
    private String activityIcon;
    private String channel_type;
    private List<TagsBean> tags;
    private String is_disabled; //1 商品下架
    //选中
    private boolean isChecked = false;
    private String is_similar;
    private GoodCatInfoBean cat_level_column;

    @Override
    public String toString() {
        return "FavoriteBean{" +
                "goods_grid='" + goods_grid + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", is_attention='" + is_attention + '\'' +
                ", market_price='" + market_price + '\'' +
                ", promote_price=" + promote_price +
                ", rec_id='" + rec_id + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", attr_color='" + attr_color + '\'' +
                ", attr_size='" + attr_size + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", is_mobile_price='" + is_mobile_price + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", wp_image='" + wp_image + '\'' +
                ", is_cod='" + is_cod + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", multi_attr=" + multi_attr +
                ", activityIcon='" + activityIcon + '\'' +
                ", channel_type='" + channel_type + '\'' +
                ", tags=" + tags +
                ", is_disabled=" + is_disabled +
                ", isChecked=" + isChecked +
                ", is_similar=" + is_similar +
                '}';
    }

    /**
     * Leaves every reference field null, promote_price 0 and isChecked false.
     */
    public FavoriteBean() {
    }

    /**
     * Returning a constant 0 puts every FavoriteBean in the same view type of a multi-item
     * adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * Android finds this public static field by its name CREATOR to rebuild instances, and
     * newArray only allocates an array of nulls.
     */
    public static final Creator<FavoriteBean> CREATOR = new Creator<FavoriteBean>() {
        @Override
        public FavoriteBean createFromParcel(Parcel in) {
            return new FavoriteBean(in);
        }

        @Override
        public FavoriteBean[] newArray(int size) {
            return new FavoriteBean[size];
        }
    };

    /**
     * 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format: each write must match a read of the same type
     * at the same position in FavoriteBean(Parcel), and adding a field to only one side shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(goods_grid);
        parcel.writeString(goods_id);
        parcel.writeString(goods_number);
        parcel.writeString(goods_title);
        parcel.writeString(is_attention);
        parcel.writeString(market_price);
        parcel.writeInt(promote_price);
        parcel.writeString(rec_id);
        parcel.writeString(shop_price);
        parcel.writeString(attr_color);
        parcel.writeString(attr_size);
        parcel.writeString(is_promote);
        parcel.writeString(is_mobile_price);
        parcel.writeString(cat_name);
        parcel.writeString(wp_image);
        parcel.writeString(is_cod);
        parcel.writeString(goods_sn);
        parcel.writeTypedList(multi_attr);
        parcel.writeString(activityIcon);
        parcel.writeString(channel_type);
        parcel.writeTypedList(tags);
        parcel.writeString(is_disabled);
        parcel.writeString(is_similar);
        parcel.writeParcelable(cat_level_column, i);
        // Stored as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public FavoriteBean(Parcel in) {
        goods_grid = in.readString();
        goods_id = in.readString();
        goods_number = in.readString();
        goods_title = in.readString();
        is_attention = in.readString();
        market_price = in.readString();
        promote_price = in.readInt();
        rec_id = in.readString();
        shop_price = in.readString();
        attr_color = in.readString();
        attr_size = in.readString();
        is_promote = in.readString();
        is_mobile_price = in.readString();
        cat_name = in.readString();
        wp_image = in.readString();
        is_cod = in.readString();
        goods_sn = in.readString();
        // Each element is rebuilt through MultiAttrBean.CREATOR. A list written as null reads back
        // as null, and an empty list reads back as empty.
        multi_attr = in.createTypedArrayList(MultiAttrBean.CREATOR);
        activityIcon = in.readString();
        channel_type = in.readString();
        tags = in.createTypedArrayList(TagsBean.CREATOR);
        is_disabled = in.readString();
        is_similar = in.readString();
        // The GoodCatInfoBean class loader lets the Parcel instantiate that class. A null written
        // by writeParcelable reads back as null.
        cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
        this.isChecked = in.readByte() != 0;
    }

    // issue 14 / 14P: 添加商品页的心愿单页签（PostsFavoriteItemsAdapter）读的商品图、名称、价格与 id
    public String imageUrl() {
        // No fallback to goods_grid is made, so a null or empty wp_image passes straight through.
        return wp_image;
    }

    public String goodsName() {
        return goods_title;
    }

    public String shopPrice() {
        return shop_price;
    }

    public String goodsId() {
        return goods_id;
    }
}
