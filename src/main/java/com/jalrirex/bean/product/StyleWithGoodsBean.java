package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * goods/get_style_with_goods 返回的款式搭配商品（接口的 result；应用内尚无读取其字段的调用方）
 */
public class StyleWithGoodsBean implements Serializable {
}
