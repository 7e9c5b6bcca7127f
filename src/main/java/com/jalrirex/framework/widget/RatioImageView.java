package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 按宽高比测量的 ImageView：设置了比例后，高度 = 宽度 * ratioHeight / ratioWidth。
 */
public class RatioImageView extends AppCompatImageView {

    private int ratioWidth;
    private int ratioHeight;
    private boolean cropCircle;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置宽高比，任一值 <= 0 时按普通 ImageView 测量 */
    public void setRatioSize(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = getMeasuredWidth();
            int height = (int) ((long) width * ratioHeight / ratioWidth);
            setMeasuredDimension(width, height);
        }
    }

    /** 之后加载的图片是否裁成圆形 */
    public void setCropCircle(boolean cropCircle) {
        this.cropCircle = cropCircle;
    }

    /** 加载网络图片 */
    public void setImageUrl(String url) {
        load(url);
    }

    /** 加载本地图片资源 */
    public void setImageUrl(int resId) {
        load(resId);
    }

    /** 按给定宽高(像素)加载网络图片 */
    public void loadImage(String url, int width, int height) {
        if (width > 0 && height > 0) {
            setRatioSize(width, height);
        }
        load(url);
    }

    private void load(Object model) {
        try {
            Glide.with(this).load(model)
                    .apply(cropCircle ? RequestOptions.circleCropTransform() : new RequestOptions())
                    .placeholder(placeholderDrawable).error(errorDrawable).listener(listener)
                    .into(this);
        } catch (IllegalArgumentException e) {
            // 所在页面已销毁
            e.printStackTrace();
        }
    }

    // issue 13 / 13h: 占位图、加载失败图与加载监听（社区瀑布流）
    private android.graphics.drawable.Drawable placeholderDrawable;
    private android.graphics.drawable.Drawable errorDrawable;
    private com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> listener;

    public android.graphics.drawable.Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /** 加载中显示的图 */
    public void setPlaceholderDrawable(android.graphics.drawable.Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    public android.graphics.drawable.Drawable getErrorDrawable() {
        return errorDrawable;
    }

    /** 加载失败时显示的图 */
    public void setErrorDrawable(android.graphics.drawable.Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    /** 之后加载图片的结果监听 */
    public void setListener(com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> listener) {
        this.listener = listener;
    }
}
