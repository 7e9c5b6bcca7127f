package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.TextView;

import com.jalrirex.R;

/**
 * 帖子详情页弹出的评论列表（requestCode 79，发表后 RESULT_OK）：同评论列表页，
 * 顶部显示评论数，右上角关闭。参数另有 REVIEW_TYPE 帖子类型。
 */
public class CommunityPostReviewEjectActivity extends CommunityPostReviewActivity {
    public TextView tvCommentsCount;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_community_post_review_eject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post_review_eject;
    }

    @Override
    public void onReplyCount(int replyCount) {
        tvCommentsCount.setText(getString(R.string.text_comments_number, String.valueOf(replyCount)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else {
            super.onClick(view);
        }
    }
}
