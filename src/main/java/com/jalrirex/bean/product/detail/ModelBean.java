package com.jalrirex.bean.product.detail;

import java.util.List;

/**
 * 商品详情的模特信息：模特图、试穿尺码与身材数据
 */
public class ModelBean {
    public String wear_position;
    public String image;
    public List<ModelAttr> list;

    public String getWearPosition() {
        return wear_position;
    }

    public String getImage() {
        return image;
    }

    /** 一项身材数据，如身高、胸围 */
    public static class ModelAttr {
        public String name;
        public String value;
    }
}
