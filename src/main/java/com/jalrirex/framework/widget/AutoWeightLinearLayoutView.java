package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalrirex.R;

import java.util.List;

/**
 * 按条目宽度分配权重的横向图片行（支付成功页的广告位）：每个条目一张 RatioImageView，
 * 宽高比取条目的宽高，权重取条目的宽度；条目放在 tag R.id.recycler_view_item_id 里供点击时取回。
 */
public class AutoWeightLinearLayoutView extends LinearLayout {

    public AutoWeightLinearLayoutView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AutoWeightLinearLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @SuppressWarnings("unchecked")
    public <T, V extends View> void setItems(List<T> items, ItemBinder<T, V> binder) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (T item : items) {
            RatioImageView imageView = new RatioImageView(getContext());
            imageView.setRatioSize(binder.getItemWidth(item), binder.getItemHeight(item));
            imageView.setTag(R.id.recycler_view_item_id, item);
            imageView.setOnClickListener(binder::onClick);
            addView(imageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, binder.getItemWidth(item)));
            binder.bindItem((V) imageView, item);
        }
    }

    public interface ItemBinder<T, V extends View> {
        void onClick(View v);

        int getItemWidth(T item);

        int getItemHeight(T item);

        void bindItem(V view, T item);
    }
}
