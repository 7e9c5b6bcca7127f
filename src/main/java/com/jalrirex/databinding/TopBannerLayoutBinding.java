package com.jalrirex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.jalrirex.R;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * top_banner_layout 的视图绑定 (与 view binding 生成的类相同的形式)
 */
public final class TopBannerLayoutBinding {

    @NonNull
    public final MotionLayout cslRoot;
    @NonNull
    public final RatioImageView ivImage;
    @NonNull
    public final TextView tvTitle;

    private TopBannerLayoutBinding(MotionLayout cslRoot, RatioImageView ivImage, TextView tvTitle) {
        this.cslRoot = cslRoot;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public MotionLayout getRoot() {
        return cslRoot;
    }

    @NonNull
    public static TopBannerLayoutBinding bind(@NonNull View rootView) {
        RatioImageView ivImage = rootView.findViewById(R.id.iv_image);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (!(rootView instanceof MotionLayout) || ivImage == null || tvTitle == null) {
            throw new NullPointerException("top_banner_layout: missing view in " + rootView);
        }
        return new TopBannerLayoutBinding((MotionLayout) rootView, ivImage, tvTitle);
    }
}
