package com.jalrirex.framework.module.community.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 社区帖子详情页的宿主（商品详情页的穿搭帖启动；参数 REVIEW_ID）；页面属社区模块，不在这里。
 */
public class CommunityPostDetailActivity extends ZFBaseFragmentActivity {

    public static void start(Context context, String reviewId) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        context.startActivity(intent);
    }
}
