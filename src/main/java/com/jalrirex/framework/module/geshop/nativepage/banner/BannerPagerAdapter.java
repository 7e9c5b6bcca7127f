package com.jalrirex.framework.module.geshop.nativepage.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.nativepage.NativeComponentClickHandler;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

/**
 * 横滑 Banner 组件的页：每页一张图，点击按该项的跳转链接打开
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<GeShopComponent.DataBean> items;
    private final GeShopComponent component;
    private final NativeComponentClickHandler clickHandler;
    private int itemHeight;
    private int itemWidth;

    @SuppressWarnings("unchecked")
    public BannerPagerAdapter(Context context, List items, GeShopComponent component, NativeComponentClickHandler clickHandler) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.clickHandler = clickHandler;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final GeShopComponent.DataBean item = items.get(position);
        RatioImageView imageView = new RatioImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageUrl(item.getImageUrl());
        imageView.setOnClickListener(v -> {
            if (clickHandler != null) {
                clickHandler.onComponentClick(v, component, item, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
