package com.jalrirex.framework.module.community.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 社区视频条目的封面：YouTube 的高清封面（maxresdefault）取不到时改用标准封面（hqdefault）
 */
public class VideoItemListener implements RequestListener<Drawable> {
    private final CommunityShowAdapter adapter;
    private final String videoId;
    private final int width;
    private final int height;
    private final RatioImageView imageView;

    public VideoItemListener(CommunityShowAdapter adapter, String videoId, int width, int height, RatioImageView imageView) {
        this.adapter = adapter;
        this.videoId = videoId;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        String fallback = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
        if (!fallback.equals(model)) {
            adapter.handler.post(() -> {
                imageView.setListener(null);
                imageView.loadImage(fallback, width, height);
            });
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
