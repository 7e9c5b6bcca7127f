package com.jalrirex.adapter.product;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fz.common.view.utils.ViewSpacingUtils;
import com.jalrirex.R;

import java.util.ArrayList;

import listener.SortClickListener;

import sort.SortItem;

public class SortAdapter extends BaseQuickAdapter<SortItem, BaseViewHolder> {

    public static final int DEFAULT_POSITION = 0;

    public int selectedPosition = DEFAULT_POSITION;

    public SortAdapter() {
        super(0, new ArrayList<>());
    }

    @Override
    public final void convert(BaseViewHolder holder, SortItem item) {
        final int position = holder.getLayoutPosition();
        if (position == selectedPosition) {
            holder.setImageResource(R.id.image_view_selected, R.drawable.ic_check_24dp);
        } else {
            holder.setImageDrawable(R.id.image_view_selected, null);
        }
        holder.setText(R.id.text_view_item_text, getString(item.sortResId));
        holder.itemView.setTag(R.id.tag_position, position);
        holder.itemView.setOnClickListener(new SortClickListener(this, 3));
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(ViewSpacingUtils.inflate(parent, R.layout.item_filter_with_split));
    }
}
