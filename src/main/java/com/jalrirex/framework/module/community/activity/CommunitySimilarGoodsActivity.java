package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.community.fragment.CommunitySimilarHomeFragment;

/**
 * 帖子的相似商品（帖子详情页打开，参数 reviewId、postType、bts_test）：按分类的标签页 CommunitySimilarHomeFragment
 */
public class CommunitySimilarGoodsActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.community_similar_items);
        showFragment(savedInstanceState, new CommunitySimilarHomeFragment());
    }
}
