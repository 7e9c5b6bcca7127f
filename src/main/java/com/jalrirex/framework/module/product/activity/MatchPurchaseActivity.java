package com.jalrirex.framework.module.product.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 搭配购（Buy the look）页的宿主（商品详情页启动）。
 * 参数：GOODS_SN 商品编号。
 */
public class MatchPurchaseActivity extends ZFBaseFragmentActivity {
}
