/*
 * Holds one product entry and lets it travel between Android components as a Parcelable. Almost
 * every IProduct and ProductExtras method passes this object to ProductHelper, ProductFormatter,
 * ProductStatus or AnalyticsUtils and returns what that helper computes. The few exceptions return
 * a field directly, return a fixed value, or do nothing. The one contract kept inside the class is
 * the parcel layout: writeToParcel and the Parcel constructor must list the same fields in the
 * same order, with matching read and write types.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirex.util.AnalyticsUtils;
import com.jalrirex.framework.module.product.ProductHelper;
import com.jalrirex.util.ObjectConverter;
import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.TagsBean;
import com.jalrirex.framework.module.product.ProductFormatter;
import com.jalrirex.framework.module.product.ProductStatus;

import java.util.List;
import java.util.Map;

import com.jalrirex.bean.product.ProductExtras;

import com.jalrirex.util.StringUtils;

public final class SameGoodsBean implements Parcelable, ProductExtras, IProduct {
    /**
     * Android finds this field by its exact name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<SameGoodsBean> CREATOR = new Parcelable.Creator<SameGoodsBean>() {
        @Override
        public SameGoodsBean createFromParcel(Parcel source) {
            return new SameGoodsBean(source);
        }

        @Override
        public SameGoodsBean[] newArray(int size) {
            return new SameGoodsBean[size];
        }
    };

    /**
     * wp_image	string	图片地址
     * goods_id	string	商品id
     */
    private String wp_image;
    /**
     * Returned unchanged by getGoodsId, with no default applied, so a missing id stays null.
     */
    private String goods_id;

    private String goods_sn;
    private String cat_id;
    private String goods_title;
    private String short_name;
    private String goods_thumb;
    private String goods_grid;

    /**
     * shop_price	string	没促销活动的原价
     */
    private String shop_price;
    private String url_title;
    /**
     * market_price	string	市场价
     */
    private String market_price;
    private String promote_price;
    private String formated_promote_price;
    private int promote_zhekou;
    private int odr;
    private int is_promote;
    private int is_mobile_price;
    private String cat_name;
    private int is_cod;
    private List<TagsBean> tags;

    /**
     * Kept as a string; getGoodsNumber converts it to an int through ObjectConverter.toInt on
     * every call.
     */
    private String goods_number;

    private String is_on_sale;

    private int shelf_down_type;

    private String channel_type;

    private GoodCatInfoBean cat_level_column;

    @Override
    public String getImageUrl() {
        // A value that StringUtils.isNotEmpty rejects comes back as an empty string instead of the
        // raw field.
        return StringUtils.isNotEmpty(wp_image) ? wp_image : "";
    }

    @Override
    public String getDisplayPrice() {
        // Like most overrides here, this computes nothing itself and passes this bean to the
        // helper, so changing how the price is shown means changing ProductHelper, not this class.
        return ProductHelper.getDisplayPrice(this);
    }

    @Override
    public String getPromoteLabel() {
        return ProductFormatter.getPromoteLabel(this);
    }

    @Override
    public String getSubtitle() {
        return ProductHelper.getSubtitle(this);
    }

    @Override
    public String getPromotionText() {
        return ProductHelper.getPromotionText(this);
    }

    @Override
    public boolean isOnSale() {
        return ProductHelper.isOnSale(this);
    }
    @Override
    public boolean isAvailable() {
        return ProductStatus.isAvailable(this);
    }

    @Override
    public int getQuantityLimit() {
        return ProductHelper.getQuantityLimit(this);
    }

    @Override
    public int getStockCount() {
        return ProductHelper.getStockCount(this);
    }

    @Override
    public boolean isPreOrder() {
        return ProductFormatter.isPreOrder(this);
    }

    @Override
    public void setAttrList(List attr) {
        // The bean has no attribute-list field of its own, so any storage of the list is left to
        // ProductHelper.
        ProductHelper.setAttrList(this,attr);
    }

    @Override
    public double getRating() {
        return ProductHelper.getRating(this);
    }

    @Override
    public int getReviewCount() {
        return ProductHelper.getReviewCount(this);
    }

    @Override
    public String getLabelText() {
        return ProductHelper.getLabelText(this);
    }

    @Override
    public String getSizeText() {
        return ProductHelper.getSizeText(this);
    }

    @Override
    public List getAttrList() {
        return ProductHelper.getAttrList(this);
    }

    @Override
    public List getSpecList() {
        return ProductHelper.getSpecList(this);
    }

    @Override
    public long getUpdateTime() {
        return ProductHelper.getUpdateTime(this);
    }

    @Override
    public boolean isFlashSale() {
        return ProductHelper.isFlashSale(this);
    }

    @Override
    public boolean isSelected() {
        // Always false, and setSelected ignores its argument, so this bean never records a
        // selection.
        return false;
    }

    @Override
    public void copyFrom(IProduct product) {
        ProductHelper.copyFrom(this,product);
    }

    @Override
    public void setItemPosition(int itemPosition) {
        // do nothing
    }

    @Override
    public String getGoodsId() {
        return goods_id;
    }

    @NonNull
    @Override
    public String getGoodsTitle() {
        return goods_title;
    }

    @Override
    public boolean isEnabled() {
        return ProductStatus.isEnabled(this);
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0, whatever its fields hold.
        return 0;
    }

    @Override
    public DisCountBundlesBean getBundle() {
        return ProductHelper.getBundle(this);
    }

    @Override
    public int getBuyLimit() {
        // A fixed 0 that reads no field, unlike getQuantityLimit, which asks ProductHelper.
        return 0;
    }

    @Override
    public String getGoodsTag() {
        return ProductFormatter.getGoodsTag(this);
    }

    @Override
    public Instalment getInstalment() {
        return ProductHelper.getInstalment(this);
    }

    @Override
    public Map getProperties() {
        return AnalyticsUtils.getProperties(this);
    }
    @Override
    public void setSelected(boolean selected) {
        // do nothing
    }

    @Override
    public String getShareUrl() {
        return ProductStatus.getShareUrl(this);
    }

    @Override
    public int getGoodsNumber() {
        // goods_number is parsed on each call, so what a null or non-numeric string yields depends
        // on ObjectConverter.toInt.
        return ObjectConverter.toInt(goods_number);
    }

    @Nullable
    @Override
    public GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    @NonNull
    @Override
    public String getGoodsSn() {
        return goods_sn;
    }

    @NonNull
    @Override
    public String getShopPrice() {
        return shop_price;
    }

    @NonNull
    @Override
    public String getMarketPrice() {
        return market_price;
    }

    /**
     * Leaves every field null or zero; in the code shown, fields are set only by the Parcel
     * constructor.
     */
    public SameGoodsBean() {
    }

    @Override
    public String toString() {
        // Prints only the fields from wp_image through tags; goods_number, is_on_sale,
        // shelf_down_type, channel_type and cat_level_column do not appear.
        return "SameGoodsBean{" +
                "wp_image='" + wp_image + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", short_name='" + short_name + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", goods_grid='" + goods_grid + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", url_title='" + url_title + '\'' +
                ", market_price='" + market_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", formated_promote_price='" + formated_promote_price + '\'' +
                ", promote_zhekou=" + promote_zhekou +
                ", odr=" + odr +
                ", is_promote=" + is_promote +
                ", is_mobile_price='" + is_mobile_price + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", is_cod='" + is_cod + '\'' +
                ", tags=" + tags +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Each write must match the read at the same position in
        // the Parcel constructor, and a new field must be added at the same position in both.
        dest.writeString(this.wp_image);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_sn);
        dest.writeString(this.cat_id);
        dest.writeString(this.goods_title);
        dest.writeString(this.short_name);
        dest.writeString(this.goods_thumb);
        dest.writeString(this.goods_grid);
        dest.writeString(this.shop_price);
        dest.writeString(this.url_title);
        dest.writeString(this.market_price);
        dest.writeString(this.promote_price);
        dest.writeString(this.formated_promote_price);
        dest.writeInt(this.promote_zhekou);
        dest.writeInt(this.odr);
        dest.writeInt(this.is_promote);
        dest.writeInt(this.is_mobile_price);
        dest.writeString(this.cat_name);
        dest.writeInt(this.is_cod);
        // writeTypedList stores the length and then each TagsBean; a null list is written as -1
        // and comes back as null, not as an empty list.
        dest.writeTypedList(this.tags);
        dest.writeString(this.goods_number);
        dest.writeString(this.is_on_sale);
        dest.writeInt(this.shelf_down_type);
        dest.writeString(this.channel_type);
        // writeParcelable records the class name before the data, and a null value round-trips as
        // null.
        dest.writeParcelable(this.cat_level_column, flags);
    }

    /**
     * Rebuilds a bean written by writeToParcel. Reading out of order would shift values into the
     * wrong fields or read an int slot as a string.
     */
    public SameGoodsBean(Parcel in) {
        this.wp_image = in.readString();
        this.goods_id = in.readString();
        this.goods_sn = in.readString();
        this.cat_id = in.readString();
        this.goods_title = in.readString();
        this.short_name = in.readString();
        this.goods_thumb = in.readString();
        this.goods_grid = in.readString();
        this.shop_price = in.readString();
        this.url_title = in.readString();
        this.market_price = in.readString();
        this.promote_price = in.readString();
        this.formated_promote_price = in.readString();
        this.promote_zhekou = in.readInt();
        this.odr = in.readInt();
        this.is_promote = in.readInt();
        this.is_mobile_price = in.readInt();
        this.cat_name = in.readString();
        this.is_cod = in.readInt();
        // TagsBean.CREATOR builds each element of the list.
        this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        this.goods_number = in.readString();
        this.is_on_sale = in.readString();
        this.shelf_down_type = in.readInt();
        this.channel_type = in.readString();
        // The GoodCatInfoBean class loader resolves the class name that writeParcelable stored.
        this.cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
    }
}
