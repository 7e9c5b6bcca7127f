package com.jalrirex.framework.bean.product;

import java.io.Serializable;

/**
 * 商品的泳装搭配信息（goods/get_swim_match_info）：type 1 上装 / 2 下装，clothing_type 款式
 */
public class SwimMatchInfo implements Serializable {
    public int type;
    public int clothing_type;

    public int getType() {
        return type;
    }

    public int getClothType() {
        return clothing_type;
    }
}
