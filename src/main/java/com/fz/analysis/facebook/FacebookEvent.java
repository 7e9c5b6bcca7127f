/*
 * Carries the parameters of one Facebook event as an immutable object whose values are all
 * strings. Callers start with builder(eventName), fill the Builder's public fields or its chained
 * setters, and call build(). build() passes the builder to the constructor, which copies every
 * value across, including the extra params kept by BaseEventBuilder. Each parameter field is
 * tagged with a @ParamKey that holds its parameter name, while the event name and the goods list
 * carry no tag. getChannel always reports ChannelType.Facebook.
 */
package com.fz.analysis.facebook;

import androidx.annotation.NonNull;

import com.fz.analysis.entity.GoodsItem;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BaseEventBuilder;

import com.fz.analysis.annotation.ParamKey;

import app.analytics.ChannelType;

import java.util.List;

/**
 * Works as a Facebook-channel event on its own and can also be placed in a TrackingEvent as its
 * Facebook bundle.
 */
public class FacebookEvent extends BaseEvent {

  /**
   * This is the value getEventName returns, taken unchanged from builder(eventName) or from the
   * Builder constructor.
   */
  public final String eventName;

  /**
   * The builder's list reference itself is stored, not a copy, so later changes to the list passed
   * to setGoodsList also show here; the field is null when the list was never set.
   */
  public final List<GoodsItem> goodsList;

  @ParamKey("live_streaming_prev_status")
  private final String livePrevStatus;
  @ParamKey("live_streaming_status")
  private final String liveStatus;
  @ParamKey("live_streaming_error")
  private final String liveError;
  /**
   * 商品详情
   */
  @ParamKey("fb_content")
  private final String content;
  @ParamKey("fb_content_id")
  private final String contentId;
  @ParamKey("fb_content_type")
  private final String contentType;
  @ParamKey("fb_currency")
  private final String currency;

  @ParamKey("fb_registration_method")
  private final String registrationMethod;

  /**
   * 搜索关键词
   */
  @ParamKey("fb_search_string")
  private final String searchString;

  @ParamKey("fb_success")
  private final String success;

  @ParamKey("fb_max_rating_value")
  private final String maxRatingValue;

  @ParamKey("fb_payment_info_available")
  private final String paymentInfoAvailable;

  @ParamKey("fb_num_items")
  private final String numItems;

  @ParamKey("fb_level")
  private final String level;

  @ParamKey("fb_description")
  private final String description;

  @ParamKey("fb_mobile_launch_source")
  private final String mobileLaunchSource;

  @ParamKey("fb_mobile_pckg_fp")
  private final String mobilePckgFp;

  @ParamKey("fb_mobile_app_cert_hash")
  private final String mobileAppCertHash;

  @ParamKey("ad_type")
  private final String adType;

  @ParamKey("fb_order_id")
  private final String orderId;

  /**
   * sum：支付或订单的总值
   */
  @ParamKey("_valueToSum")
  private final String valueToSum;

  /**
   * 产品自定义标签
   */
  @ParamKey("fb_product_custom_label_0")
  private final String productCustomLabel0;

  @ParamKey("fb_product_custom_label_1")
  private final String productCustomLabel1;

  @ParamKey("fb_product_custom_label_2")
  private final String productCustomLabel2;

  @ParamKey("fb_product_custom_label_3")
  private final String productCustomLabel3;

  @ParamKey("fb_product_custom_label_4")
  private final String productCustomLabel4;

  @ParamKey("fb_product_category")
  private final String productCategory;
  /**
   * 产品应用链接
   */
  @ParamKey("fb_product_applink_ios_url")
  private final String productApplinkIosUrl;

  @ParamKey("fb_product_applink_ios_app_store_id")
  private final String productApplinkIosAppStoreId;

  @ParamKey("fb_product_applink_ios_app_name")
  private final String productApplinkIosAppName;

  /**
   * From here the applink fields repeat the URL, id and app-name triple for iPhone, iPad, Android
   * and Windows Phone; Android uses a package name in place of a store id.
   */
  @ParamKey("fb_product_applink_iphone_url")
  private final String productApplinkIphoneUrl;
  @ParamKey("fb_product_applink_iphone_app_store_id")
  private final String productApplinkIphoneAppStoreId;

  @ParamKey("fb_product_applink_iphone_app_name")
  private final String productApplinkIphoneAppName;

  @ParamKey("fb_product_applink_ipad_url")
  private final String productApplinkIpadUrl;

  @ParamKey("fb_product_applink_ipad_app_store_id")
  private final String productApplinkIpadAppStoreId;

  @ParamKey("fb_product_applink_ipad_app_name")
  private final String productApplinkIpadAppName;

  @ParamKey("fb_product_applink_android_url")
  private final String productApplinkAndroidUrl;

  @ParamKey("fb_product_applink_android_package")
  private final String productApplinkAndroidPackage;

  @ParamKey("fb_product_applink_android_app_name")
  private final String productApplinkAndroidAppName;

  @ParamKey("fb_product_applink_windows_phone_url")
  private final String productApplinkWindowsPhoneUrl;

  @ParamKey("fb_product_applink_windows_phone_app_id")
  private final String productApplinkWindowsPhoneAppId;

  @ParamKey("fb_product_applink_windows_phone_app_name")
  private final String productApplinkWindowsPhoneAppName;

  /**
   * The event name must be given up front because the Builder has no setter for it, though its
   * public eventName field can still be reassigned before build.
   */
  public static Builder builder(String eventName) {
    return new Builder(eventName);
  }

  @Override
  @NonNull
  public ChannelType getChannel() {
    return ChannelType.Facebook;
  }

  /**
   * Returns exactly the name given to builder or to the Builder constructor.
   */
  @NonNull
  @Override
  public String getEventName() {
    return eventName;
  }

  /**
   * Among the tagged parameters, only currency and valueToSum have public getters; the rest have
   * no getter in this class.
   */
  public String getCurrency() {
    return currency;
  }

  /**
   * Its key _valueToSum starts with an underscore, unlike the fb_ keys, and the value stays a
   * string such as "19.99" with no parsing.
   */
  public String getValueToSum() {
    return valueToSum;
  }

  /**
   * The constructor is public, so a Builder can also be passed in directly. Each field is read
   * once here, so changes to the builder after construction do not affect the event, except
   * through the shared goods list.
   */
  public FacebookEvent(Builder builder) {
    eventName = builder.eventName;
    goodsList = builder.goodsList;
    livePrevStatus = builder.livePrevStatus;
    liveStatus = builder.liveStatus;
    liveError = builder.liveError;
    currency = builder.currency;
    registrationMethod = builder.registrationMethod;
    contentType = builder.contentType;
    content = builder.content;
    contentId = builder.contentId;
    searchString = builder.searchString;
    success = builder.success;
    maxRatingValue = builder.maxRatingValue;
    paymentInfoAvailable = builder.paymentInfoAvailable;
    numItems = builder.numItems;
    level = builder.level;
    description = builder.description;
    mobileLaunchSource = builder.mobileLaunchSource;
    mobilePckgFp = builder.mobilePckgFp;
    mobileAppCertHash = builder.mobileAppCertHash;
    adType = builder.adType;
    orderId = builder.orderId;
    valueToSum = builder.valueToSum;
    productCustomLabel0 = builder.productCustomLabel0;
    productCustomLabel1 = builder.productCustomLabel1;
    productCustomLabel2 = builder.productCustomLabel2;
    productCustomLabel3 = builder.productCustomLabel3;
    productCustomLabel4 = builder.productCustomLabel4;
    productCategory = builder.productCategory;
    productApplinkIosUrl = builder.productApplinkIosUrl;
    productApplinkIosAppStoreId = builder.productApplinkIosAppStoreId;
    productApplinkIosAppName = builder.productApplinkIosAppName;
    productApplinkIphoneUrl = builder.productApplinkIphoneUrl;
    productApplinkIphoneAppStoreId = builder.productApplinkIphoneAppStoreId;
    productApplinkIphoneAppName = builder.productApplinkIphoneAppName;
    productApplinkIpadUrl = builder.productApplinkIpadUrl;
    productApplinkIpadAppStoreId = builder.productApplinkIpadAppStoreId;
    productApplinkIpadAppName = builder.productApplinkIpadAppName;
    productApplinkAndroidUrl = builder.productApplinkAndroidUrl;
    productApplinkAndroidPackage = builder.productApplinkAndroidPackage;
    productApplinkAndroidAppName = builder.productApplinkAndroidAppName;
    productApplinkWindowsPhoneUrl = builder.productApplinkWindowsPhoneUrl;
    productApplinkWindowsPhoneAppId = builder.productApplinkWindowsPhoneAppId;
    productApplinkWindowsPhoneAppName = builder.productApplinkWindowsPhoneAppName;
    // Extra parameters come from BaseEventBuilder, not from a field of this Builder, and are
    // handed to BaseEvent through setExtraParams as the last step.
    this.setExtraParams(builder.getExtraParams());
  }

  /**
   * The second type argument is Builder itself, so self() can return it with its own type. Most
   * fields have no setter and are assigned directly, since all of them are public.
   */
  public static final class Builder extends BaseEventBuilder<FacebookEvent, Builder> {

    public List<GoodsItem> goodsList;

    // 事件名称
    public String eventName;
    // 上次直播状态
    public String livePrevStatus;
    // 直播状态
    public String liveStatus;
    // 直播错误
    public String liveError;
    // 货币
    public String currency;
    // 会员注册方式
    public String registrationMethod;
    // 内容类别
    public String contentType;
    // 商品详情
    public String content;
    // 商品ID
    public String contentId;
    // 搜索关键字
    public String searchString;
    // 是否成功
    public String success;
    // 最大评分值
    public String maxRatingValue;
    // 有支付方式
    public String paymentInfoAvailable;
    // 商品数
    public String numItems;
    // 等级
    public String level;
    // 描述
    public String description;
    // 移动启动源
    public String mobileLaunchSource;
    // 移动包指纹
    public String mobilePckgFp;
    // 移动APP证书哈希
    public String mobileAppCertHash;
    // 广告类型
    public String adType;
    // 订单号
    public String orderId;
    // 支付或订单的总值
    public String valueToSum;
    // 产品自定义标签
    public String productCustomLabel0;
    /**
     * Labels 1 to 4, the product category and the applink fields have no setter; assign them
     * directly, for example builder.productCategory = value, before build().
     */
    public String productCustomLabel1;
    public String productCustomLabel2;
    public String productCustomLabel3;
    public String productCustomLabel4;
    public String productCategory;
    public String productApplinkIosUrl;
    public String productApplinkIosAppStoreId;
    public String productApplinkIosAppName;
    public String productApplinkIphoneUrl;
    public String productApplinkIphoneAppStoreId;
    public String productApplinkIphoneAppName;
    public String productApplinkIpadUrl;
    public String productApplinkIpadAppStoreId;
    public String productApplinkIpadAppName;
    public String productApplinkAndroidUrl;
    public String productApplinkAndroidPackage;
    public String productApplinkAndroidAppName;
    public String productApplinkWindowsPhoneUrl;
    public String productApplinkWindowsPhoneAppId;
    public String productApplinkWindowsPhoneAppName;

    /**
     * The constructor is public, so builder(eventName) is optional; every other field starts null
     * until it is set.
     */
    public Builder(String eventName) {
      this.eventName = eventName;
    }

    /**
     * Returns a new event on each call, so the builder can be changed and built again without
     * touching events already built.
     */
    @Override
    public FacebookEvent build() {
      return new FacebookEvent(this);
    }

    /**
     * Returns this, so code typed against BaseEventBuilder can hand back the concrete Builder for
     * further chaining.
     */
    @NonNull
    @Override
    public Builder self() {
      return this;
    }

    /**
     * Like every setter here, it stores the value with no check and returns this Builder; a later
     * call overwrites an earlier one.
     */
    public Builder setContentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    public Builder setContentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    public Builder setCurrency(String currency) {
      this.currency = currency;
      return this;
    }

    /**
     * Takes the count as a string, such as "2"; nothing checks that it matches the size of
     * goodsList.
     */
    public Builder setNumItems(String numItems) {
      this.numItems = numItems;
      return this;
    }

    public Builder setPaymentInfoAvailable(String paymentInfoAvailable) {
      this.paymentInfoAvailable = paymentInfoAvailable;
      return this;
    }

    public Builder setSearchString(String searchString) {
      this.searchString = searchString;
      return this;
    }

    public Builder setSuccess(String success) {
      this.success = success;
      return this;
    }

    public Builder setGoodsList(List<GoodsItem> goodsList) {
      this.goodsList = goodsList;
      return this;
    }

    /**
     * The total is passed in ready-made as text, for example "59.97" for three items at "19.99";
     * nothing here sums the goods list.
     */
    public Builder setValueToSum(String valueToSum) {
      this.valueToSum = valueToSum;
      return this;
    }
  }

}
