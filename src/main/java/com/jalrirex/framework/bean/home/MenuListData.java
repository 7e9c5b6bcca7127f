package com.jalrirex.framework.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * CMS 组件中的一个坑位：广告图、跳转与绑定的优惠券
 */
public class MenuListData implements Serializable {
    public String ad_id;
    public String col_id;
    public String name;
    public String image;
    public int width;
    public int height;
    //跳转类型与地址
    public String actionType;
    public String url;
    //坑位绑定的优惠券
    public String coupon_id;

    /**
     * 图片高宽比：没有宽高时按 1:1
     */
    public float getImageRatio() {
        if (width > 0 && height > 0) {
            return height / (float) width;
        }
        return 1f;
    }

    public boolean hasCoupon() {
        return !TextUtils.isEmpty(coupon_id);
    }
}
