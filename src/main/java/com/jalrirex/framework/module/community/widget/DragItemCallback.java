package com.jalrirex.framework.module.community.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 发帖页图片的拖动排序：长按后左右拖动交换位置（页脚的“添加”不参与）
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

    private final BaseQuickAdapter<?, ?> adapter;

    public DragItemCallback(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    private boolean isDataItem(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        return position >= 0 && position < adapter.getData().size();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isDataItem(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        if (!isDataItem(source) || !isDataItem(target)) {
            return false;
        }
        int from = source.getAdapterPosition() - adapter.getHeaderLayoutCount();
        int to = target.getAdapterPosition() - adapter.getHeaderLayoutCount();
        List<?> data = adapter.getData();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
