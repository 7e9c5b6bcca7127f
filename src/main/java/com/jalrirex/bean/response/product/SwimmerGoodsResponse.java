package com.jalrirex.bean.response.product;

import java.io.Serializable;

/**
 * goods/swimmerGoodsList 返回的游泳专区商品（接口的 result；应用内尚无读取其字段的调用方）
 */
public class SwimmerGoodsResponse implements Serializable {
}
