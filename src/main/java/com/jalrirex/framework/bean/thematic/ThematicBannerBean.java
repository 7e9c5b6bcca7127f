/*
 * Describes one banner on a themed page: its image and size, link, type, coupon state and an
 * optional countdown. The constructor stamps the device's elapsed realtime, and
 * getRemainingCountDown measures the countdown from that moment. setCouponGetStatus is the only
 * setter.
 */
package com.jalrirex.framework.bean.thematic;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "IntegerDivisionInFloatingPointContext"})
public class ThematicBannerBean {
    //banner id
    private String bannerId;
    //banner图片
    private String bannerImg;
    private int bannerHeight;
    private int bannerWidth;
    //deepLink
    private String deeplinkUri;

    private int bannerType;// 0-埋点， 1-图片广告，2-整体为一个广告

    //倒计时是否显示
    @SerializedName("countdownShow")
    private int isShowCountDown;
    //活动加载完成的时间
    private long elapsedRealTime;
    //倒计时时间
    private long bannerCountDown;
    //领券领取状态
    private int couponGetStatus;
    //券id
    private String couponId;
    //cms活动的名称
    private String bannerName;

    // SystemClock.elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
    // changes.
    public ThematicBannerBean() {
        elapsedRealTime = SystemClock.elapsedRealtime();
    }

    public long getBannerCountDown() {
        return bannerCountDown;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerName() {
        return bannerName;
    }

    public int getBannerType() {
        return bannerType;
    }

    // Milliseconds left: the start stamp plus countdown seconds times 1000, minus now. Built at
    // 10,000 ms with 60 s and read at 25,000 ms: 10,000 + 60,000 − 25,000 = 45,000; the result
    // goes negative once the time has passed.
    public long getRemainingCountDown() {
        return elapsedRealTime + bannerCountDown * 1000 - SystemClock.elapsedRealtime();
    }

    public int getCouponGetStatus() {
        return couponGetStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDeeplinkUri() {
        return deeplinkUri;
    }

    public int getShowCountDown() {
        return isShowCountDown;
    }

    // 宽高比例 bannerHeight/bannerWidth，宽或高为0时按1处理
    public float getAspectRatio() {
        float width = bannerWidth;
        float height = bannerHeight;
        if (width == 0 || height == 0) {
            width = 1;
            height = 1;
        }
        // A banner 300 high and 600 wide returns 0.5.
        return height / width;
    }

    public boolean isTypeTwo() {
        return bannerType == 2;
    }

    public void setCouponGetStatus(int couponGetStatus) {
        this.couponGetStatus = couponGetStatus;
    }
}
