package com.jalrirex.deeplink;

import android.net.Uri;

import app.deeplink.DeepLinkType;

/**
 * deep link 跳转所需的数据：shopapp://action?actiontype=..&url=..&name=.. 的参数（按字段名写入），
 * 或 dp_params 的 json
 */
public class DeepLinkBean {
    /**
     * 跳转类型，见 {@link DeepLinkType}
     */
    public String actiontype;
    /**
     * 跳转链接，分类页时为分类id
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
    public String maxPrice;
    public String minPrice;
    public String sort;
    public String refine;
    public String cateParentPath;
    public String featuring;

    public DeepLinkBean() {
    }

    public DeepLinkBean(String actiontype, String url, String name) {
        this.actiontype = actiontype;
        this.url = url;
        this.name = name;
    }

    public DeepLinkBean(DeepLinkBean other) {
        this(other.actiontype, other.url, other.name);
        source = other.source;
        maxPrice = other.maxPrice;
        minPrice = other.minPrice;
        sort = other.sort;
        refine = other.refine;
        cateParentPath = other.cateParentPath;
        featuring = other.featuring;
    }

    public DeepLinkType getType() {
        return DeepLinkType.processActionType(actiontype);
    }

    public void setType(DeepLinkType type) {
        actiontype = String.valueOf(type.getPosition());
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return url;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getSort() {
        return sort;
    }

    public String getRefine() {
        return refine;
    }

    public String getCateParentPath() {
        return cateParentPath;
    }

    public String getFeaturing() {
        return featuring;
    }

    /**
     * 拼成应用内的 deep link
     */
    public String build() {
        Uri.Builder builder = new Uri.Builder().scheme("shopapp").authority("action")
                .appendQueryParameter("actiontype", actiontype);
        if (url != null) {
            builder.appendQueryParameter("url", url);
        }
        if (name != null) {
            builder.appendQueryParameter("name", name);
        }
        return builder.build().toString();
    }
}
