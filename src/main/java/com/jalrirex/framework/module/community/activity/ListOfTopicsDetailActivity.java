package com.jalrirex.framework.module.community.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 话题详情页（参数 TOPICS_ID，从某帖进入时带 REVIEW_ID）；页面随社区模块来。
 */
public class ListOfTopicsDetailActivity extends ZFBaseFragmentActivity {

    public static void start(Context context, String topicId, String reviewId) {
        Intent intent = new Intent(context, ListOfTopicsDetailActivity.class);
        intent.putExtra("TOPICS_ID", topicId);
        intent.putExtra("REVIEW_ID", reviewId);
        context.startActivity(intent);
    }
}
