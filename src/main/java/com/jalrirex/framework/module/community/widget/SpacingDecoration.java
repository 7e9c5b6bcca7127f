package com.jalrirex.framework.module.community.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 发帖页横向列表（图片、商品）的间距：除第一项外，每项左侧留 8dp
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spacing = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(position > 0 ? spacing : 0, 0, 0, 0);
    }
}
