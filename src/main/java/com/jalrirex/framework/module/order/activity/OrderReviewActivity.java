package com.jalrirex.framework.module.order.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.order.fragment.ReviewTabFragment;

/**
 * 订单评论的宿主：装入 ReviewTabFragment（待评论、已评论两个标签）；deep link ORDER_REVIEW 打开
 */
public class OrderReviewActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), new ReviewTabFragment())
                    .commitNow();
        }
    }
}
