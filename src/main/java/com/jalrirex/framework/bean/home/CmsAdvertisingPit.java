package com.jalrirex.framework.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * CMS 广告位中的一个坑位：图片、尺寸与点击跳转
 */
public class CmsAdvertisingPit implements Serializable {
    public String id;
    public String name;
    public String image;
    //图片宽高（像素）
    public int width;
    public int height;
    //接口给出的高宽比，宽高缺失时使用
    public float ratio;
    //跳转类型（DeepLinkActionType 的序号）与地址
    public String actionType;
    public String url;
    //完整的跳转链接
    public String link;
    //埋点：广告位 id、所在频道（菜单）、组件与坑位 id
    public String advertsId;
    public String menuId;
    public String componentId;
    public String colId;
    //弹窗（浮窗）最多展示次数
    public int alertNum;

    /**
     * 图片高宽比：有宽高时按宽高计算，否则用 ratio，都没有时按 1:1
     */
    public float getImageRatio() {
        if (width > 0 && height > 0) {
            return height / (float) width;
        }
        return ratio > 0 ? ratio : 1f;
    }

    /**
     * 点击跳转的链接：优先 link，没有时用 url
     */
    public String getLink() {
        return TextUtils.isEmpty(link) ? url : link;
    }
}
