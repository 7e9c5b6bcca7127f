/*
 * Models a community video detail reply: the video itself plus the products shown with it.
 * GoodsInfoBean maps JSON keys such as pic_url and price onto its fields through Gson's
 * SerializedName and holds only six raw values. It answers most IProduct queries by passing itself
 * to ProductHelper or ProductUtils, so those derived values depend on what the helpers make of
 * these few fields. Only GoodsInfoBean is Parcelable; the outer response is filled by
 * deserialization and read through two getters.
 */
package com.jalrirex.bean.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.framework.module.product.ProductUtils;

import java.util.List;

import com.jalrirex.framework.module.product.ProductHelper;

import com.jalrirex.util.StringUtils;

public class CommunityVideoDetailResponse {

    /**
     * Both fields are set only by deserialization because the class has no setters, so each stays
     * null when the JSON lacks its key.
     */
    private VideoBean videoInfo;
    private List<GoodsInfoBean> goodsList;

    public List<GoodsInfoBean> getGoodsList() {
        return goodsList;
    }

    public VideoBean getVideoInfo() {
        return videoInfo;
    }

    public static class GoodsInfoBean implements Parcelable, IProduct {
        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel source) {
                return new GoodsInfoBean(source);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };
        /**
         * The JSON key pic_url lands in goodsImg. The Parcel and toString use the Java field
         * names, not the JSON keys.
         */
        @SerializedName("pic_url")
        private String goodsImg;
        @SerializedName("description")
        private String goodsTitle;
        @SerializedName("price")
        private String shopPrice;
        @SerializedName("goods_id")
        private String goodsId;
        private String goods_sn;
        /**
         * Kept as a raw int and exposed through getIsSame; no logic in this class reads it.
         */
        private int isSame;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public int getIsSame() {
            return isSame;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "GoodsInfoBean{" +
                    "goodsImg='" + goodsImg + '\'' +
                    ", goodsTitle='" + goodsTitle + '\'' +
                    ", shopPrice='" + shopPrice + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goods_sn='" + goods_sn + '\'' +
                    ", isSame=" + isSame +
                    '}';
        }

        @Override
        public String getCatName() {
            return ProductHelper.getCatName(this);
        }

        /**
         * Fixed at 0 for every goods item from this response, as are getItemType and getPosition
         * below.
         */
        @Override
        public int getGoodsType() {
            return 0;
        }

        @Override
        @Nullable
        public String getImageUrl() {
            // Falls back to an empty string whenever StringUtils.isNotEmpty rejects goodsImg, so
            // in that case callers get "" rather than the raw field.
            return StringUtils.isNotEmpty(goodsImg) ? goodsImg : "";
        }

        @Override
        public String getGoodsTitle() {
            return goodsTitle;
        }

        @Override
        public int getPromotionType() {
            return ProductHelper.getPromotionType(this);
        }

        @Override
        public double getPriceValue() {
            return ProductHelper.getPriceValue(this);
        }

        @Override
        public int getStock() {
            return ProductHelper.getStock(this);
        }

        @Override
        public String getCurrency() {
            return ProductHelper.getCurrency(this);
        }

        @Override
        public Instalment getInstalment() {
            return ProductHelper.getInstalment(this);
        }

        @Override
        public DisCountBundlesBean getDiscountBundles() {
            return ProductHelper.getDiscountBundles(this);
        }

        @Override
        public String getPromotionPrice() {
            return ProductHelper.getPromotionPrice(this);
        }

        /**
         * Does nothing: the position is not stored, which is why getPosition returns 0 regardless
         * of what was set.
         */
        @Override
        public void setPosition(int i) {

        }

        @Override
        public long getEndTime() {
            return ProductHelper.getEndTime(this);
        }

        /**
         * Tags are not held in a field here; both this setter and getTagList go through
         * ProductHelper with this item.
         */
        @Override
        public void setTagList(List list) {
            ProductHelper.setTagList(this, list);
        }

        @Override
        public List getTagList() {
            return ProductHelper.getTagList(this);
        }

        @Override
        public String getDisplayPrice() {
            return ProductUtils.getDisplayPrice(this);
        }

        @Override
        public boolean isNewArrival() {
            return ProductHelper.isNewArrival(this);
        }

        @Override
        public String getShopPrice() {
            return shopPrice;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @NonNull
        @Override
        public String getSku() {
            // The SKU is the goods_sn value, the same one getGoodsSn returns.
            return goods_sn;
        }

        @NonNull
        @Override
        public String getWarehouseCode() {
            return null;
        }

        @Override
        public int getActivityType() {
            return ProductHelper.getActivityType(this);
        }

        @Override
        public GoodCatInfoBean getGoodCatInfo() {
            return ProductHelper.getGoodCatInfo(this);
        }

        @Override
        public String getColorName() {
            return null;
        }

        @Override
        public String getSizeName() {
            return null;
        }

        @Override
        public void copyFrom(IProduct product) {
            ProductHelper.copyFrom(this, product);
        }

        /**
         * Visited state is not kept: this setter is a no-op and isVisited answers false.
         */
        @Override
        public void setVisited(boolean visit) {

        }

        @Override
        public boolean isSoldOut() {
            // Sold-out status comes from ProductCheckUtils, which is referenced by its full
            // package name because it is not imported.
            return com.jalrirex.framework.module.product.ProductCheckUtils.isSoldOut(this);
        }

        @Override
        public boolean isOnSale() {
            return ProductHelper.isOnSale(this);
        }

        @Override
        public String getGoodsId() {
            return goodsId;
        }

        @Override
        public List getColorList() {
            return ProductHelper.getColorList(this);
        }

        /**
         * Returns false for every item, since this bean holds no collection state.
         */
        @Override
        public boolean isCollected() {
            return false;
        }

        @Override
        public String getBrandName() {
            return ProductHelper.getBrandName(this);
        }

        @Override
        public boolean isEnabled() {
            return ProductUtils.isEnabled(this);
        }

        public GoodsInfoBean() {
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public String getMarketPrice() {
            return ProductHelper.getMarketPrice(this);
        }

        @Override
        public boolean isVisited() {
            return false;
        }

        /**
         * Six values go out in field order, five strings followed by isSame, and the Parcel
         * constructor below reads them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsImg);
            dest.writeString(this.goodsTitle);
            dest.writeString(this.shopPrice);
            dest.writeString(this.goodsId);
            dest.writeString(this.goods_sn);
            dest.writeInt(this.isSame);
        }

        public GoodsInfoBean(Parcel in) {
            this.goodsImg = in.readString();
            this.goodsTitle = in.readString();
            this.shopPrice = in.readString();
            this.goodsId = in.readString();
            this.goods_sn = in.readString();
            this.isSame = in.readInt();
        }
    }
}
