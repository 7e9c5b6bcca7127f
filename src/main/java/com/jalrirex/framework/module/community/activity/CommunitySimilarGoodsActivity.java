package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 帖子的相似商品（参数 reviewId、postType、bts_test）；页面随社区模块来。
 */
public class CommunitySimilarGoodsActivity extends ZFBaseFragmentActivity {
}
