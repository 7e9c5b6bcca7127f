package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * 广告位 / banner 数据
 */
public class BannerBean implements Serializable {
    public String banner_id;
    public String name;
    public String image;
    public String url;
    public String deeplink_uri;
    public int width;
    public int height;

    public String getBannerId() {
        return banner_id;
    }

    public void setBannerId(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeeplinkUri() {
        return deeplink_uri;
    }

    public void setDeeplinkUri(String deeplink_uri) {
        this.deeplink_uri = deeplink_uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
