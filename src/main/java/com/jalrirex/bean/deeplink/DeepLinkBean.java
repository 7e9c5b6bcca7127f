/*
 * Holds what a deep-link jump needs: the resolved action type, the target url, a title and an
 * image, a source tag, and optional product filter values such as price bounds, sort and refine.
 * Constructors accept the action either as a DeepLinkActionType or as a numeric code in int or
 * String form. All of them funnel into the five-argument constructor, which fills an omitted
 * imageUrl or source with an empty string. Fields are public and also have getters and setters,
 * and toJson serializes the bean through JsonConverter.
 */
package com.jalrirex.bean.deeplink;

import com.jalrirex.bean.product.AfParamsBean;

import com.jalrirex.util.JsonConverter;

/**
 * deepLink 页面链接跳转所需要对应的数据
 */
public class DeepLinkBean {
    /**
     * Null when the bean was built from a code that DeepLinkActionType does not know, since
     * processActionType returns null in that case.
     */
    public DeepLinkActionType actionType;
    /**
     * 跳转链接
     */
    public String url;
    /**
     * 标题名字
     */
    public String name;
    /**
     * 链接来源
     */
    public String source;

    /**
     * 产品最大价格
     */
    public String maxPrice;
    /**
     * 产品最小价格
     */
    public String minPrice;

    /**
     * 产品排序筛选项
     */
    public String sort;

    /**
     * 产品特征筛选项
     */
    public String refine;

    /**
     * 赠品id
     */
    public String giftId;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * No constructor gives this a value, so it stays null until setFeaturing is called.
     */
    public String featuring;

    public String getFeaturing() {
        return featuring;
    }

    public void setFeaturing(String featuring) {
        this.featuring = featuring;
    }

    /**
     * Chains through the four-argument constructor with imageUrl "" and then the five-argument one
     * with source "", so both end up empty, not null.
     */
    public DeepLinkBean(DeepLinkActionType actionType, String url, String name) {
        this(actionType, url, name, "");
    }

    public DeepLinkBean(int position, String url, String name) {
        this(DeepLinkActionType.processActionType(position), url, name);
    }

    /**
     * The text code is parsed by DeepLinkActionType; for an unknown code such as "99" the action
     * type is left null.
     */
    public DeepLinkBean(String position, String url, String name) {
        this(DeepLinkActionType.processActionType(position), url, name);
    }

    /**
     * Leaves every reference field null and isCouponListDeeplink at 0, for callers that fill the
     * bean through setters.
     */
    public DeepLinkBean() {
    }

    public DeepLinkActionType getActionType() {
        return actionType;
    }

    public void setActionType(DeepLinkActionType actionType) {
        this.actionType = actionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRefine() {
        return refine;
    }

    public void setRefine(String refine) {
        this.refine = refine;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public int getIsCouponListDeeplink() {
        return isCouponListDeeplink;
    }

    public void setIsCouponListDeeplink(int isCouponListDeeplink) {
        this.isCouponListDeeplink = isCouponListDeeplink;
    }

    public AfParamsBean getAfParams() {
        return af_params;
    }

    public void setAfParams(AfParamsBean af_params) {
        this.af_params = af_params;
    }

    public AfParamsBean af_params;
    /**
     * Defaults to 0 when neither a constructor nor setIsCouponListDeeplink assigns it.
     */
    public int isCouponListDeeplink;

    public DeepLinkBean(int position, String url, String name, String imageUrl) {
        this(position, url, name, imageUrl, "");
    }

    public DeepLinkBean(DeepLinkActionType actionType, String url, String name, String imageUrl) {
        this(actionType, url, name, imageUrl, "");
    }

    public DeepLinkBean(int position, String url, String name, String imageUrl, String source) {
        this(DeepLinkActionType.processActionType(position), url, name, imageUrl, source);
    }

    /**
     * Every other constructor ends here; it copies the action type, url, name, image and source,
     * and leaves the price, sort, refine, gift and af_params fields null.
     */
    public DeepLinkBean(DeepLinkActionType actionType, String url, String name, String imageUrl, String source) {
        this.actionType = actionType;
        this.url = url;
        this.name = name;
        this.imageUrl = imageUrl;
        this.source = source;
        this.featuring = featuring;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * imageUrl is not part of this text, so two beans that differ only in their image print the
     * same.
     */
    @Override
    public String toString() {
        return "DeepLinkBean{" +
                "actionType=" + actionType +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", source='" + source + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", sort='" + sort + '\'' +
                ", refine='" + refine + '\'' +
                ", giftId='" + giftId + '\'' +
                ", af_params=" + af_params +
                ", isCouponListDeeplink=" + isCouponListDeeplink +
                ",featuring="+ featuring +
                '}';
    }

    public String toJson(){
        return JsonConverter.toJson(this);
    }
}
