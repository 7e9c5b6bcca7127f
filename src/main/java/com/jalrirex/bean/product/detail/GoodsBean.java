/*
 * Holds the data of one product on the detail page and serves it through the IProduct interface.
 * Most IProduct values, such as ratings, promotion lists, labels, sold-out and enabled state, and
 * the share link, are worked out by ProductUtils, ProductLabelUtils or ProductStateUtils, which
 * receive this bean. The display title, image fallback and small-price checks are computed here
 * from the raw fields. Parceling goes through writeToParcel and the Parcel constructor, which must
 * visit the same fields in the same order. The CREATOR field links them so Android can rebuild the
 * bean from a Parcel.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.TagsBean;
import com.jalrirex.framework.module.product.ProductLabelUtils;
import com.jalrirex.framework.module.product.ProductStateUtils;

import java.util.List;

import com.jalrirex.framework.module.product.ProductUtils;

/**
 * 商品详情bean
 */
public class GoodsBean implements Parcelable, IProduct {
    /**
     * Read only through getPromoteZhekou. It is carried through the parcel as an int, unlike most
     * flag-like fields here, which are strings.
     */
    private int promote_zhekou;
    private String goods_name; //商品名称
    private String market_price;
    private String shop_price;
    private int is_promote;
    private String promote_price;
    private String url;
    private String model_id;
    private int delivery_level;
    private String time_description;
    private int goods_number;
    /**
     * Kept as a string, so any meaning of its values is decided by callers. setIsOnSale lets code
     * outside the class overwrite it after loading.
     */
    private String is_on_sale;
    private int is_full;
    private int is_added;
    private String is_cod;
    /**
     * Only the exact string "100" counts as shelved in isShelfDown. Null, empty or any other value
     * reads as not shelved.
     */
    private String shelf_down_type;
    private String goods_title; //商品标题
    private String is_mobile_price;
    private String shop_diff_mobile;
    private String cat_name;
    private String cat_id;
    private String group_goods_id;
    private String goods_sn;
    private String long_cat_name;
    /**
     * Despite the is_ prefix this holds a DisCountBundlesBean object, not a flag. It is returned
     * as it is by getBundlesReduction.
     */
    private DisCountBundlesBean is_bundles_reduction;
    private GoodCatInfoBean cat_level_column;
    /**
     * Parceled with writeTypedList and rebuilt with TagsBean.CREATOR, so TagsBean must stay
     * Parcelable with a matching CREATOR.
     */
    private List<TagsBean> tags;
    private FloatWidow floatWindow;
    private String like_count;

    private String channel_type;

    private String manzeng_id;
    private int price_type;
    private String goods_img;
    private String goods_thumb;
    private String goods_id;
    private String promote_type;
    private int is_productphoto;
    private int is_tort_goods;
    private String goods_image;
    private String stock_tips;
    //商品视频url
    private String video_url;

    /**
     * Read by hasGoodsChart, which needs both this object and its chart URL to be present.
     */
    private GoodsChartBean goods_chart_arr;

    //小额价格
    private double small_price;

    private double source_effective_price;

    /**
     * From here on, most IProduct methods pass this bean to a product helper and return whatever
     * the helper computes. The few that compute locally read the fields directly.
     */
    @Override
    public int getCollectCount() {
        return ProductUtils.getCollectCount(this);
    }

    @Override
    public List getPromotionList() {
        return ProductUtils.getPromotionList(this);
    }

    @Override
    public int getReviewCount() {
        return ProductUtils.getReviewCount(this);
    }

    @Override
    public long getUpdateTime() {
        return ProductUtils.getUpdateTime(this);
    }

    @NonNull
    @Override
    public String getDisplayTitle() {
        // Prefers goods_title and falls back to goods_name when the title is null or "". For
        // example, title "" and name "Shirt" yield "Shirt".
        return TextUtils.isEmpty(goods_title)
                ? goods_name : goods_title;
    }

    @Override
    public double getRating() {
        return ProductUtils.getRating(this);
    }

    @Override
    public String getPromoteLabel() {
        return ProductUtils.getPromoteLabel(this);
    }

    @Override
    public GoodCatInfoBean getCatInfo() {
        return ProductUtils.getCatInfo(this);
    }

    @Override
    public Instalment getInstalment() {
        return ProductUtils.getInstalment(this);
    }

    @Override
    public DisCountBundlesBean getDiscountBundles() {
        return ProductUtils.getDiscountBundles(this);
    }

    @Override
    public String getStatusText() {
        return ProductUtils.getStatusText(this);
    }

    @Override
    public String getShippingText() {
        return ProductUtils.getShippingText(this);
    }

    @Override
    public List getAttrList() {
        return ProductUtils.getAttrList(this);
    }

    @Override
    public void setAttrList(List list) {
        ProductUtils.setAttrList(this, list);
    }

    @Override
    public boolean hasSmallPrice() {
        // The check is strictly greater than zero, so a price of exactly 0.0 counts as having no
        // small price.
        return small_price > 0;
    }

    @Override
    public double getSmallPrice() {
        return this.small_price;
    }

    @Override
    public String getSaleLabel() {
        return ProductLabelUtils.getSaleLabel(this);
    }

    @Override
    public String getPriceLabel() {
        return ProductLabelUtils.getPriceLabel(this);
    }

    @Override
    public boolean isFavorite() {
        return ProductLabelUtils.isFavorite(this);
    }

    @Override
    public boolean isLimited() {
        return ProductStateUtils.isLimited(this);
    }

    @Override
    public boolean isSoldOut() {
        return ProductUtils.isSoldOut(this);
    }

    @Override
    public String getShareUrl() {
        return ProductStateUtils.getShareUrl(this);
    }

    @Override
    public boolean isEnabled() {
        return ProductStateUtils.isEnabled(this);
    }

    @Override
    public boolean hasNoStock() {
        return false;
    }

    /**
     * 图片地址, 依次取 goods_image、goods_img、goods_thumb
     */
    public String getImage() {
        // Tries three fields in order: goods_image, then goods_img, then goods_thumb. With
        // goods_image null, goods_img "a.jpg" and goods_thumb "b.jpg", the result is "a.jpg". If
        // the first two are empty, goods_thumb is returned even when it is empty too.
        return TextUtils.isEmpty(goods_image)
                ? TextUtils.isEmpty(goods_img) ? goods_thumb : goods_img : goods_image;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 长类别名称
     */
    @NonNull
    @Override
    public String getLongCatNameNonNull() {
        return long_cat_name;
    }

    @Override
    public void setSelected(boolean isSelected) {

    }

    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public void setSelectedCount(int selectedCount) {

    }

    @NonNull
    @Override
    public String getGoodsSnNonNull() {
        return goods_sn;
    }

    @NonNull
    @Override
    public String getShopPriceNonNull() {
        return shop_price;
    }

    @NonNull
    @Override
    public String getPromoteTypeNonNull() {
        return promote_type;
    }

    @NonNull
    @Override
    public String getMarketPriceNonNull() {
        return market_price;
    }

    @Override
    public String getProductId() {
        return goods_id;
    }

    @Override
    public int getProductNumber() {
        return goods_number;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        // Uses the same order as getImage but stops after goods_img and returns "" instead of
        // goods_thumb. A bean that has only a thumbnail therefore gets "" here but the thumbnail
        // from getImage.
        return TextUtils.isEmpty(goods_image) ? (TextUtils.isEmpty(goods_img) ? "" : goods_img) : goods_image;
    }

    @Override
    public void copyFrom(IProduct product) {
        // The copy rules, including which fields move from the source product, belong to
        // ProductUtils.copyFrom.
        ProductUtils.copyFrom(this, product);
    }


    public boolean isShelfDown() {
        // The constant goes first in the equals call, so a null shelf_down_type simply returns
        // false.
        return "100".equals(shelf_down_type);
    }

    public GoodsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a matching read in GoodsBean(Parcel) at the same position. Adding,
     * removing or reordering a field on only one side shifts every later value and corrupts the
     * rebuilt bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promote_zhekou);
        dest.writeString(this.goods_name);
        dest.writeString(this.market_price);
        dest.writeString(this.shop_price);
        dest.writeInt(this.is_promote);
        dest.writeString(this.promote_price);
        dest.writeString(this.url);
        dest.writeString(this.model_id);
        dest.writeInt(this.delivery_level);
        dest.writeString(this.time_description);
        dest.writeInt(this.goods_number);
        dest.writeString(this.is_on_sale);
        dest.writeInt(this.is_full);
        dest.writeInt(this.is_added);
        dest.writeString(this.is_cod);
        dest.writeString(this.shelf_down_type);
        dest.writeString(this.goods_title);
        dest.writeString(this.is_mobile_price);
        dest.writeString(this.shop_diff_mobile);
        dest.writeString(this.cat_name);
        dest.writeString(this.cat_id);
        dest.writeString(this.group_goods_id);
        dest.writeString(this.goods_sn);
        dest.writeString(this.long_cat_name);
        // writeParcelable accepts null and records the concrete class. The reader must therefore
        // supply a class loader that can find that class.
        dest.writeParcelable(this.is_bundles_reduction, flags);
        dest.writeParcelable(this.cat_level_column, flags);
        // writeTypedList marks a null list, so createTypedArrayList gives back null rather than an
        // empty list.
        dest.writeTypedList(this.tags);
        dest.writeParcelable(this.floatWindow, flags);
        dest.writeString(this.like_count);
        dest.writeString(this.channel_type);
        dest.writeString(this.manzeng_id);
        dest.writeInt(this.price_type);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_thumb);
        dest.writeString(this.goods_id);
        dest.writeString(this.promote_type);
        dest.writeInt(this.is_productphoto);
        dest.writeInt(this.is_tort_goods);
        dest.writeString(this.goods_image);
        dest.writeString(this.stock_tips);
        dest.writeString(this.video_url);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Ints must be read with readInt
     * and strings with readString at the matching spots.
     */
    public GoodsBean(Parcel in) {
        this.promote_zhekou = in.readInt();
        this.goods_name = in.readString();
        this.market_price = in.readString();
        this.shop_price = in.readString();
        this.is_promote = in.readInt();
        this.promote_price = in.readString();
        this.url = in.readString();
        this.model_id = in.readString();
        this.delivery_level = in.readInt();
        this.time_description = in.readString();
        this.goods_number = in.readInt();
        this.is_on_sale = in.readString();
        this.is_full = in.readInt();
        this.is_added = in.readInt();
        this.is_cod = in.readString();
        this.shelf_down_type = in.readString();
        this.goods_title = in.readString();
        this.is_mobile_price = in.readString();
        this.shop_diff_mobile = in.readString();
        this.cat_name = in.readString();
        this.cat_id = in.readString();
        this.group_goods_id = in.readString();
        this.goods_sn = in.readString();
        this.long_cat_name = in.readString();
        // Each nested bean is loaded with its own class's loader, so the class named in the parcel
        // can be resolved.
        this.is_bundles_reduction = in.readParcelable(DisCountBundlesBean.class.getClassLoader());
        this.cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
        this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        this.floatWindow = in.readParcelable(FloatWidow.class.getClassLoader());
        this.like_count = in.readString();
        this.channel_type = in.readString();
        this.manzeng_id = in.readString();
        this.price_type = in.readInt();
        this.goods_img = in.readString();
        this.goods_thumb = in.readString();
        this.goods_id = in.readString();
        this.promote_type = in.readString();
        this.is_productphoto = in.readInt();
        this.is_tort_goods = in.readInt();
        this.goods_image = in.readString();
        this.stock_tips = in.readString();
        this.video_url = in.readString();
    }

    /**
     * Android finds this public static field by reflection when unparceling. Its name and its
     * static modifier must stay as they are.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public int getPromoteZhekou() {
        return promote_zhekou;
    }

    public String getGoodsName() {
        return goods_name;
    }

    public void setGoodsName(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getMarketPrice() {
        return market_price;
    }

    public void setMarketPrice(String market_price) {
        this.market_price = market_price;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public String getPromoteType() {
        return promote_type;
    }

    public int getGoodsNumber() {
        return goods_number;
    }

    public void setGoodsNumber(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getIsAdded() {
        return is_added;
    }

    public String getIsCod() {
        return is_cod;
    }

    public String getIsOnSale() {
        return is_on_sale;
    }

    public void setIsOnSale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getGoodsTitle() {
        return this.goods_title;
    }

    public String getGoodsSn() {
        return goods_sn;
    }

    public void setGoodsSn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getCatId() {
        return cat_id;
    }

    public void setCatId(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public void setGoodsId(String goods_id) {
        this.goods_id = goods_id;
    }

    public FloatWidow getFloatWindow() {
        return floatWindow;
    }

    public DisCountBundlesBean getBundlesReduction() {
        return is_bundles_reduction;
    }

    public String getLongCatName() {
        return long_cat_name;
    }

    public GoodCatInfoBean getCatLevelColumn() {
        return cat_level_column;
    }

    public void setGoodsImage(String goods_image) {
        this.goods_image = goods_image;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getStockTips() {
        return stock_tips;
    }

    public int getIsProductPhoto() {
        return is_productphoto;
    }

    public int getIsTortGoods() {
        return is_tort_goods;
    }

    public int getPriceType() {
        return price_type;
    }

    public double getSourceEffectivePrice() {
        return source_effective_price;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public GoodsChartBean getGoodsChart() {
        return goods_chart_arr;
    }

    /**
     * True only when the chart object exists and its chart URL is non-empty. A chart object with
     * an empty URL counts as no chart.
     */
    public boolean hasGoodsChart() {
        return goods_chart_arr != null && !TextUtils.isEmpty(goods_chart_arr.getChartUrl());
    }

    public String getGoodsImg() {
        return goods_img;
    }

    public void setGoodsImg(String goods_img) {
        this.goods_img = goods_img;
    }

    //限购数量，0 为不可购买
    public String purchase_limit;

    /**
     * Returns the public purchase_limit string unparsed. Callers must convert it, and handle null,
     * before comparing it to a number.
     */
    public String getPurchaseLimit() {
        return purchase_limit;
    }

    /**
     * A public field with no setter, so it is filled directly on the field.
     */
    public String brand_name;

    public String getBrandName() {
        return brand_name;
    }

    // 商品详情页（ProductDetailFragment）所用的成员

    //销售类型
    public int sale_type;
    //1 满赠商品有起购数量
    public int min_qty_flag;
    //1 已在购物车
    public int cart_flag;

    public int getSaleType() {
        return sale_type;
    }

    public int getMinQtyFlag() {
        return min_qty_flag;
    }

    /**
     * The only setter among sale_type, min_qty_flag and cart_flag. The detail page can update the
     * in-cart state after loading.
     */
    public void setCartFlag(int cartFlag) {
        this.cart_flag = cartFlag;
    }

    public String getGoodsThumb() {
        return goods_thumb;
    }

    /**
     * 商品详情的满减/折扣活动：文案（多条以 || 分隔）、跳转链接、折扣值与门槛、活动类型与 id
     */
    public static class DiscountDetail {
        /**
         * Per the class note, several messages may be joined with "||". Callers split the string
         * themselves, because getMsg returns it whole.
         */
        public String msg;
        public String tips;
        public String url;
        public String discount;
        public String full_amount;
        public String full_number;
        public String currency_type;
        public int discount_type;
        public int sale_type;
        public int sale_id;

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFullAmount() {
            return full_amount;
        }

        public String getFullNumber() {
            return full_number;
        }

        public String getCurrencyType() {
            return currency_type;
        }

        public int getDiscountType() {
            return discount_type;
        }

        public int getSaleType() {
            return sale_type;
        }

        public int getSaleId() {
            return sale_id;
        }

        //商品详情页显示用的价格符号
        public String price_text;

        /**
         * The only setter in DiscountDetail. The page fills price_text after the rest of the
         * object has been loaded.
         */
        public void setPriceText(String priceText) {
            this.price_text = priceText;
        }
    }

    // 商品详情页（ProductDetailFragment）：满减折扣活动

    public DiscountDetail discount_detail;

    /**
     * Returns the public field directly, which is null when no discount activity was set.
     */
    public DiscountDetail getDiscountDetail() {
        return discount_detail;
    }
}
