package com.jalrirex.framework.module.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.community.fragment.CommunityPostDetailMainFragment;

/**
 * 社区帖子详情页的宿主：装入 CommunityPostDetailMainFragment（参数 REVIEW_ID，可带 RELATED_REVIEW_IDS、
 * CURRENT_REVIEW_INDEX、IS_TOP_POST、OPEN_DETAIL_FLAG）；商品详情页的穿搭帖、社区列表、消息与站内信打开
 */
public class CommunityPostDetailActivity extends ZFBaseFragmentActivity {

    public static void start(Context context, String reviewId) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new CommunityPostDetailMainFragment());
    }

    /** 标题栏底色的透明度（0 透明 - 255 不透明） */
    public void setToolbarAlpha(int alpha) {
        if (toolbar != null && toolbar.getBackground() != null) {
            Drawable background = toolbar.getBackground().mutate();
            background.setAlpha(alpha);
        }
    }

    /** 帖子头部滑出时标题栏渐显（0 - 1） */
    public void setHeaderAlpha(float alpha) {
        setToolbarAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /** 切换到另一篇帖子时恢复那一页的标题栏状态 */
    public void updatePageInfo(float headerAlpha) {
        setHeaderAlpha(headerAlpha);
    }
}
