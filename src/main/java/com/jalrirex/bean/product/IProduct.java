package com.jalrirex.bean.product;

import com.jalrirex.framework.module.product.ProductHelper;

import java.util.List;
import java.util.Map;

/**
 * 商品：列表、详情、赠品等各种商品 bean 的共同接口。
 * 只有 id、标题、价格这类原始字段由各 bean 给出，其余（展示价格、折扣标签、库存状态、附加列表、统计属性）
 * 默认由 ProductHelper 根据 bean 的 JSON 字段算出。
 */
public interface IProduct {

    default String getGoodsId() {
        return null;
    }

    default String getGoodsSn() {
        return null;
    }

    default String getGoodsTitle() {
        return null;
    }

    default String getImageUrl() {
        return "";
    }

    default String getShopPrice() {
        return null;
    }

    default String getMarketPrice() {
        return null;
    }

    default int getGoodsNumber() {
        return 0;
    }

    default GoodCatInfoBean getCatLevelColumn() {
        return null;
    }

    default String getCategoryName() {
        return "";
    }

    default String getDisplayPrice() {
        return ProductHelper.getDisplayPrice(this);
    }

    default String getDisplayTitle() {
        return ProductHelper.getDisplayTitle(this);
    }

    default String getPromoteLabel() {
        return ProductHelper.getPromoteLabel(this);
    }

    default String getSubtitle() {
        return ProductHelper.getSubtitle(this);
    }

    default String getSubtitleText() {
        return ProductHelper.getSubtitle(this);
    }

    default String getPromotionText() {
        return ProductHelper.getPromotionText(this);
    }

    default String getPromotionPrice() {
        return ProductHelper.getPromotionPrice(this);
    }

    default int getPromotionType() {
        return ProductHelper.getPromotionType(this);
    }

    default int getPromoteDiscount() {
        return ProductHelper.getDiscountPercent(this);
    }

    default boolean isOnSale() {
        return ProductHelper.isOnSale(this);
    }

    default boolean isAvailable() {
        return ProductHelper.isEnabled(this);
    }

    default boolean isEnabled() {
        return ProductHelper.isEnabled(this);
    }

    default boolean isSoldOut() {
        return ProductHelper.isSoldOut(this);
    }

    default boolean hasNoStock() {
        return ProductHelper.isSoldOut(this);
    }

    default int getQuantityLimit() {
        return ProductHelper.getQuantityLimit(this);
    }

    default int getStockCount() {
        return ProductHelper.getStock(this);
    }

    default int getStock() {
        return ProductHelper.getStock(this);
    }

    default int getBuyLimit() {
        return 0;
    }

    default boolean isPreOrder() {
        return false;
    }

    default boolean isFlashSale() {
        return ProductHelper.isFlashSale(this);
    }

    default boolean isSpecialOffer() {
        return ProductHelper.isOnSale(this);
    }

    default boolean isNewArrival() {
        return ProductHelper.isNewArrival(this);
    }

    default boolean isLimited() {
        return false;
    }

    default boolean isRestricted() {
        return false;
    }

    default void setAttrList(List attrList) {
        ProductHelper.setAttrList(this, attrList);
    }

    default List getAttrList() {
        return ProductHelper.getAttrList(this);
    }

    default List getSpecList() {
        return ProductHelper.getSpecList(this);
    }

    default List getColorList() {
        return ProductHelper.getColorList(this);
    }

    default List getTagList() {
        return ProductHelper.getTagList(this);
    }

    default void setTagList(List tagList) {
        ProductHelper.setTagList(this, tagList);
    }

    default List getImageList() {
        return ProductHelper.getImageList(this);
    }

    default List getPromotionList() {
        return ProductHelper.getPromotionList(this);
    }

    default void setSubItems(List subItems) {
        ProductHelper.setSubItems(this, subItems);
    }

    default double getRating() {
        return ProductHelper.getRating(this);
    }

    default int getReviewCount() {
        return ProductHelper.getReviewCount(this);
    }

    default int getReviewScore() {
        return (int) Math.round(ProductHelper.getRating(this));
    }

    default int getCollectCount() {
        return ProductHelper.getCollectCount(this);
    }

    default String getLabelText() {
        return ProductHelper.getPromoteLabel(this);
    }

    default String getSizeText() {
        return ProductHelper.getSizeText(this);
    }

    default String getColorName() {
        return null;
    }

    default String getSizeName() {
        return null;
    }

    default long getUpdateTime() {
        return ProductHelper.getUpdateTime(this);
    }

    default long getEndTime() {
        return ProductHelper.getEndTime(this);
    }

    default boolean isSelected() {
        return false;
    }

    default void setSelected(boolean selected) {
        // 默认不记录
    }

    default int getSelectedCount() {
        return 0;
    }

    default void setSelectedCount(int selectedCount) {
        // 默认不记录
    }

    default void copyFrom(IProduct product) {
        ProductHelper.copyFrom(this, product);
    }

    default void setItemPosition(int itemPosition) {
        // 默认不记录
    }

    default int getPosition() {
        return 0;
    }

    default void setPosition(int position) {
        // 默认不记录
    }

    default int getItemType() {
        return 0;
    }

    default DisCountBundlesBean getBundle() {
        return ProductHelper.getDiscountBundles(this);
    }

    default DisCountBundlesBean getDiscountBundles() {
        return ProductHelper.getDiscountBundles(this);
    }

    default boolean hasBundles() {
        return ProductHelper.getDiscountBundles(this) != null;
    }

    default String getGoodsTag() {
        return ProductHelper.getGoodsTag(this);
    }

    default Instalment getInstalment() {
        return ProductHelper.getInstalment(this);
    }

    default Map getProperties() {
        return ProductHelper.getProperties(this);
    }

    default String getShareUrl() {
        return ProductHelper.getShareUrl(this);
    }

    default String getShareText() {
        return ProductHelper.getShareText(this);
    }

    default String getShippingText() {
        return ProductHelper.getShippingText(this);
    }

    default String getDeliveryText() {
        return ProductHelper.getShippingText(this);
    }

    default String getStatusText() {
        return ProductHelper.getStatusText(this);
    }

    default String getFormattedPrice() {
        return ProductHelper.getFormattedPrice(this);
    }

    default double getPriceValue() {
        return ProductHelper.getPriceValue(this);
    }

    default GoodCatInfoBean getCatInfo() {
        return ProductHelper.getGoodCatInfo(this);
    }

    default GoodCatInfoBean getGoodCatInfo() {
        return ProductHelper.getGoodCatInfo(this);
    }

    default String getCatName() {
        return ProductHelper.getCatName(this);
    }

    default String getBrandName() {
        return ProductHelper.getBrandName(this);
    }

    default String getCurrency() {
        return ProductHelper.getCurrency(this);
    }

    default int getActivityType() {
        return ProductHelper.getActivityType(this);
    }

    default int getGoodsType() {
        return 0;
    }

    default String getSku() {
        return getGoodsSn();
    }

    default String getWarehouseCode() {
        return null;
    }

    default boolean isCollected() {
        return ProductHelper.isCollected(this);
    }

    default void setCollected(boolean collected) {
        // 默认不记录
    }

    default boolean isFavorite() {
        return ProductHelper.isCollected(this);
    }

    default boolean isVisited() {
        return false;
    }

    default void setVisited(boolean visited) {
        // 默认不记录
    }

    default String getPriceLabel() {
        return ProductHelper.getPromoteLabel(this);
    }

    default String getSaleLabel() {
        return ProductHelper.getSaleLabel(this);
    }

    default String getExtraInfo() {
        return null;
    }

    default String getExtraLabel() {
        return null;
    }

    default int getIsProductPhoto() {
        return 0;
    }

    default String getSafeGoodsId() {
        return getGoodsId() == null ? "" : getGoodsId();
    }

    default String getSafeGoodsSn() {
        return getGoodsSn() == null ? "" : getGoodsSn();
    }

    default int getSortWeight() {
        return 0;
    }

    default void setPlaceholder(int resId) {
        // 默认不记录
    }

    default String getGoodsSnNonNull() {
        return getSafeGoodsSn();
    }

    default String getLongCatNameNonNull() {
        return ProductHelper.getCatName(this);
    }

    default String getMarketPriceNonNull() {
        return ProductHelper.getMarketPrice(this);
    }

    default String getShopPriceNonNull() {
        return ProductHelper.getDisplayPrice(this);
    }

    default String getPromoteTypeNonNull() {
        return String.valueOf(ProductHelper.getPromotionType(this));
    }

    default String getProductId() {
        return getGoodsId();
    }

    default int getProductNumber() {
        return ProductHelper.getStock(this);
    }

    default double getSmallPrice() {
        return 0;
    }

    default boolean hasSmallPrice() {
        return false;
    }

    // 以下为 GeShop 商品(GeShopComponent.ProductBean)等所覆盖的成员

    default int getPriceType() {
        return ProductHelper.getPromotionType(this);
    }

    default boolean isGift() {
        return false;
    }

    /**
     * 组合商品与可搭配商品
     */
    default List getGroupGoods() {
        return null;
    }

    default String getCategoryId() {
        return null;
    }

    default int getBusinessType() {
        return 0;
    }

    default void setBusinessType(int type) {
        // 默认不记录
    }

    default void setAppPromotions(List appPromotions) {
        ProductHelper.setTagList(this, appPromotions);
    }

    default int getDiscount() {
        return ProductHelper.getDiscountPercent(this);
    }

    default String getSalePrice() {
        return ProductHelper.getDisplayPrice(this);
    }

    default void setRefreshInventory(boolean refreshInventory) {
        // 默认不记录
    }

    default boolean isNew() {
        return ProductHelper.isNewArrival(this);
    }

    default String getSpecText() {
        return ProductHelper.getSizeText(this);
    }

    default String getPromotionTags() {
        return "";
    }
}
