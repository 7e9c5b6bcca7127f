package com.jalrirex.framework.module.product.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片翻页：每页一张商品图（宽高按详情页算好的尺寸），首图已加载好的封面先占位
 */
public class ProductPictureAdapter extends PagerAdapter {
    private final Context context;
    private final Drawable cover;
    private final int width;
    private final int height;
    private final List<Pictures> pictures = new ArrayList<>();

    public ProductPictureAdapter(Context context, Drawable cover, int width, int height) {
        this.context = context;
        this.cover = cover;
        this.width = width;
        this.height = height;
    }

    public void setPictures(List<Pictures> list) {
        pictures.clear();
        if (list != null) {
            pictures.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setRatioSize(width, height);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == 0 && cover != null) {
            imageView.setImageDrawable(cover);
        }
        imageView.setImageUrl(pictures.get(position).getImageUrl());
        container.addView(imageView, new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
