package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.product.fragment.ReviewsFragment;

/**
 * 商品评论页的宿主（商品详情页与社区商品卡片启动）。
 * 参数：productId 商品 id、goods_sn 商品编号，交给 ReviewsFragment。
 */
public class ProductReviewsActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.review_title_9r);
        showFragment(savedInstanceState, new ReviewsFragment());
    }
}
