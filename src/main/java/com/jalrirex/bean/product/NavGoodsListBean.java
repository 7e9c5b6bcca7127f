package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * special/nav_goods_list 返回的专区导航商品（接口的 result；应用内尚无读取其字段的调用方）
 */
public class NavGoodsListBean implements Serializable {
}
