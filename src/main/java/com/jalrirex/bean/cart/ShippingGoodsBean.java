package com.jalrirex.bean.cart;

import java.io.Serializable;

/**
 * cart/get_shipping_goods 返回的凑单商品（接口的 result；应用内尚无读取其字段的调用方）
 */
public class ShippingGoodsBean implements Serializable {
}
