/*
 * Describes one product as raw server fields in public members and implements IProduct, so shared
 * product code can read it through one interface. Simple IProduct getters turn null or empty
 * strings into defaults right here. Pricing, images, status, labels, bundles, copying and sharing
 * are passed to ProductUtils, ProductHelper or ProductStatus with this bean as the argument.
 * writeToParcel writes every field in one fixed order and the Parcel constructor reads them back
 * in that same order. The MultiItemEntity side gives every instance item type 0.
 */
package com.jalrirex.bean.fullsale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.MultiAttrBean;
import com.jalrirex.bean.product.TagsBean;
import com.jalrirex.framework.module.product.ProductStatus;
import com.jalrirex.framework.module.product.ProductHelper;

import java.util.List;

import com.jalrirex.framework.module.product.ProductUtils;

public class GiftGoodsBean implements Parcelable, MultiItemEntity, IProduct {

	public String manzeng_id;
	public int is_full;
	public int is_added;
	/**
	 * The only double in the bean, parcelled with writeDouble/readDouble at the fourth position.
	 */
	public double diff_amount;
	public String goods_id;
	public String goods_title;
	public String name;
	public String goods_name;
	public String goods_sn;
	public String goods_full_title;
	public String cat_id;
	public String cat_name;
	public int is_hot;
	public int is_best;
	public int is_new;
	public int is_promote;
	public int goods_number;
	public int is_on_sale;
	public String goods_brief;
	public String goods_weight;
	public String goods_style_name;
	public String market_price;
	public String shop_price;
	public int type;
	public String promote_price;
	public List<TagsBean> tags;
	public List<MultiAttrBean> multi_attr;
	public int is_mobile_price;
	public int is_cod;//是否支持货到付款1支持0否
	public int promote_zhekou;
	public String goods_thumb;//商品搜索结果缩略图
	public String goods_img; // 商品原图 图片大图
	public String goods_grid; // 商品小白图
	public String is_free_shipping;
	public String saveprice;
	public int saveperce; // 折扣点数
	public String url_title;
	public String point_rate; // 分享赚的比例
	public String review_count;//评论数
	public String avg_rate;//商品平均分
	public String avg_rate_img;
	public String is_24h_ship;//24小时发货标识
	public String shelf_down_type;//商品状态
	/**
	 * isCollected counts only the value 1 as collected, and setCollected stores only 1 or 0.
	 */
	public int is_collect;
	public String up;
	/**
	 * Parcelled as a byte because the write and read use writeByte/readByte.
	 */
	public boolean is_bundles;
	public int shareandsave; // 分享并保存赚积分 0：否 1：是
	public String activityType; // 商品参与的活动,用逗号分割，活动有几种是几种
	//搜索结果多图接口字段
	public String wp_image;
	public String channel_type;
	public int is_productphoto;

	public GoodCatInfoBean cat_level_column;

	/**
	 * With the defaults left here (null strings, zero ints), the string getters below fall back to
	 * "" and getShopPrice falls back to "0.0".
	 */
	public GiftGoodsBean() {
	}

	/**
	 * A constant 0 gives every gift item the same adapter view type.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	@NonNull
	@Override
	public String getDisplayTitle() {
		// Tries goods_title first, then goods_name, then "". For example, a null goods_title with
		// goods_name "Mug" gives "Mug", and both empty gives "".
		return TextUtils.isEmpty(goods_title) ? (TextUtils.isEmpty(goods_name) ? "" : goods_name) : goods_title;
	}

	@Override
	public String getSafeGoodsId() {
		// TextUtils.isEmpty treats null and "" alike, so the result is never null.
		return TextUtils.isEmpty(goods_id) ? "" : goods_id;
	}

	@NonNull
	@Override
	public String getSafeGoodsSn() {
		return TextUtils.isEmpty(goods_sn) ? "" : goods_sn;
	}

	@NonNull
	@Override
	public String getCategoryName() {
		return TextUtils.isEmpty(cat_name) ? "" : cat_name;
	}

	@NonNull
	@Override
	public String getShopPrice() {
		// The default is "0.0", not "" as in the other string getters, so a null shop_price yields
		// "0.0".
		return TextUtils.isEmpty(shop_price) ? "0.0" : shop_price;
	}

	@NonNull
	@Override
	public String getMarketPrice() {
		return TextUtils.isEmpty(market_price) ? "" : market_price;
	}

	@Override
	public double getPriceValue() {
		// The value comes entirely from ProductUtils applied to this bean. Nothing is computed
		// locally.
		return ProductUtils.getPriceValue(this);
	}

	@Nullable
	@Override
	public String getImageUrl() {
		// Prefers wp_image, then goods_img, then "". goods_thumb and goods_grid are not consulted.
		return TextUtils.isEmpty(wp_image) ? (TextUtils.isEmpty(goods_img) ? "" : goods_img) : wp_image;
	}

	@Override
	public List getImageList() {
		return ProductUtils.getImageList(this);
	}

	@Override
	public int getGoodsNumber() {
		// Returns the raw int, which is 0 when the field was never set.
		return goods_number;
	}

	@Override
	public String getSubtitleText() {
		return ProductUtils.getSubtitleText(this);
	}

	@Override
	public int getPromoteDiscount() {
		return promote_zhekou;
	}

	@Override
	public boolean isEnabled() {
		return ProductHelper.isEnabled(this);
	}

	@Override
	public boolean isAvailable() {
		return ProductStatus.isAvailable(this);
	}

	@Override
	public String getFormattedPrice() {
		return ProductUtils.getFormattedPrice(this);
	}

	@Override
	public String getPromoteLabel() {
		return ProductHelper.getPromoteLabel(this);
	}

	@Override
	public List getSpecList() {
		return ProductUtils.getSpecList(this);
	}

	@Override
	public String getDeliveryText() {
		return ProductUtils.getDeliveryText(this);
	}

	/**
	 * Always returns null, so callers of getExtraInfo and getExtraLabel must handle null.
	 */
	@Override
	public String getExtraInfo() {
		return null;
	}

	@Override
	public String getExtraLabel() {
		return null;
	}

	/**
	 * Fixed results: isRestricted is always false and getSortWeight is always 0.
	 */
	@Override
	public boolean isRestricted() {
		return false;
	}

	@Override
	public boolean isSpecialOffer() {
		return ProductUtils.isSpecialOffer(this);
	}

	@Override
	@Nullable
	public GoodCatInfoBean getCatLevelColumn() {
		return cat_level_column;
	}

	@Override
	public int getIsProductPhoto() {
		return is_productphoto;
	}

	@Override
	public Instalment getInstalment() {
		return ProductUtils.getInstalment(this);
	}

	@Override
	public boolean isCollected() {
		// Any value other than 1 reads as not collected, so an is_collect of 2 gives false.
		return is_collect == 1;
	}

	@Override
	public void setCollected(boolean collected) {
		is_collect = collected ? 1 : 0;
	}

	@Override
	public long getUpdateTime() {
		return ProductUtils.getUpdateTime(this);
	}

	@Override
	public int getSortWeight() {
		return 0;
	}

	@Override
	public void copyFrom(IProduct source) {
		ProductUtils.copyFrom(this, source);
	}

	@Override
	public String getShareText() {
		return ProductUtils.getShareText(this);
	}

	@Override
	public int getReviewScore() {
		return ProductUtils.getReviewScore(this);
	}

	@Override
	public void setPlaceholder(int resId) {

	}

	@Override
	public DisCountBundlesBean getDiscountBundles() {
		return ProductUtils.getDiscountBundles(this);
	}

	@Override
	public boolean hasBundles() {
		return ProductUtils.hasBundles(this);
	}

	@Override
	public void setSubItems(List bundles) {
		ProductUtils.setSubItems(this, bundles);
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild GiftGoodsBean instances from a
	 * Parcel.
	 */
	public static final Creator<GiftGoodsBean> CREATOR = new Creator<GiftGoodsBean>() {
		@Override
		public GiftGoodsBean createFromParcel(Parcel in) {
			return new GiftGoodsBean(in);
		}

		@Override
		public GiftGoodsBean[] newArray(int size) {
			return new GiftGoodsBean[size];
		}
	};

	/**
	 * These plain getters return the raw fields, null included, unlike getSafeGoodsId and
	 * getSafeGoodsSn, which replace empty values with "".
	 */
	public String getGoodsId() {
		return goods_id;
	}

	public String getGoodsImg() {
		return goods_img;
	}

	public String getGoodsSn() {
		return goods_sn;
	}

	public String getGoodsTitle() {
		return goods_title;
	}

	public int getIsFull() {
		return is_full;
	}

	public String getManzengId() {
		return manzeng_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(manzeng_id);
		parcel.writeInt(is_full);
		parcel.writeInt(is_added);
		parcel.writeDouble(diff_amount);
		parcel.writeString(goods_id);
		parcel.writeString(goods_title);
		parcel.writeString(name);
		parcel.writeString(goods_name);
		parcel.writeString(goods_sn);
		parcel.writeString(goods_full_title);
		parcel.writeString(cat_id);
		parcel.writeString(cat_name);
		parcel.writeInt(is_hot);
		parcel.writeInt(is_best);
		parcel.writeInt(is_new);
		parcel.writeInt(is_promote);
		parcel.writeInt(goods_number);
		parcel.writeInt(is_on_sale);
		parcel.writeString(goods_brief);
		parcel.writeString(goods_weight);
		parcel.writeString(goods_style_name);
		parcel.writeString(market_price);
		parcel.writeString(shop_price);
		parcel.writeInt(type);
		parcel.writeString(promote_price);
		// A null list is written as length -1 and comes back null from createTypedArrayList.
		parcel.writeTypedList(tags);
		parcel.writeTypedList(multi_attr);
		parcel.writeInt(is_mobile_price);
		parcel.writeInt(is_cod);
		parcel.writeInt(promote_zhekou);
		parcel.writeString(goods_thumb);
		parcel.writeString(goods_img);
		parcel.writeString(goods_grid);
		parcel.writeString(is_free_shipping);
		parcel.writeString(saveprice);
		parcel.writeInt(saveperce);
		parcel.writeString(url_title);
		parcel.writeString(point_rate);
		parcel.writeString(review_count);
		parcel.writeString(avg_rate);
		parcel.writeString(avg_rate_img);
		parcel.writeString(is_24h_ship);
		parcel.writeString(shelf_down_type);
		parcel.writeInt(is_collect);
		parcel.writeString(up);
		parcel.writeByte(this.is_bundles ? (byte) 1 : (byte) 0);
		parcel.writeInt(shareandsave);
		parcel.writeString(activityType);
		parcel.writeString(wp_image);
		parcel.writeString(channel_type);
		parcel.writeInt(is_productphoto);
		// The nested category bean goes last, and the caller's flags i are forwarded to it.
		parcel.writeParcelable(cat_level_column, i);
	}

	/**
	 * Reads in exactly the order writeToParcel writes, one call per field with the matching type.
	 */
	public GiftGoodsBean(Parcel in) {
		manzeng_id = in.readString();
		is_full = in.readInt();
		is_added = in.readInt();
		diff_amount = in.readDouble();
		goods_id = in.readString();
		goods_title = in.readString();
		name = in.readString();
		goods_name = in.readString();
		goods_sn = in.readString();
		goods_full_title = in.readString();
		cat_id = in.readString();
		cat_name = in.readString();
		is_hot = in.readInt();
		is_best = in.readInt();
		is_new = in.readInt();
		is_promote = in.readInt();
		goods_number = in.readInt();
		is_on_sale = in.readInt();
		goods_brief = in.readString();
		goods_weight = in.readString();
		goods_style_name = in.readString();
		market_price = in.readString();
		shop_price = in.readString();
		type = in.readInt();
		promote_price = in.readString();
		tags = in.createTypedArrayList(TagsBean.CREATOR);
		multi_attr = in.createTypedArrayList(MultiAttrBean.CREATOR);
		is_mobile_price = in.readInt();
		is_cod = in.readInt();
		promote_zhekou = in.readInt();
		goods_thumb = in.readString();
		goods_img = in.readString();
		goods_grid = in.readString();
		is_free_shipping = in.readString();
		saveprice = in.readString();
		saveperce = in.readInt();
		url_title = in.readString();
		point_rate = in.readString();
		review_count = in.readString();
		avg_rate = in.readString();
		avg_rate_img = in.readString();
		is_24h_ship = in.readString();
		shelf_down_type = in.readString();
		is_collect = in.readInt();
		up = in.readString();
		// Any nonzero byte becomes true, mirroring the 1 or 0 written for is_bundles.
		this.is_bundles = in.readByte() != 0;
		shareandsave = in.readInt();
		activityType = in.readString();
		wp_image = in.readString();
		channel_type = in.readString();
		is_productphoto = in.readInt();
		// The GoodCatInfoBean class loader is needed to instantiate the nested bean. A written
		// null comes back as null.
		cat_level_column = in.readParcelable(GoodCatInfoBean.class.getClassLoader());
	}
}
