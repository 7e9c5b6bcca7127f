/*
 * Shows a single-choice list of sort options and draws a check icon on the row at
 * selectedPosition. Clicking a row moves the selection, redraws every row, and passes the click to
 * the item click listener.
 */
package com.jalrirex.adapter.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;

import java.util.ArrayList;

public class SortAdapter extends BaseQuickAdapter<SortItem, BaseViewHolder> {

    public static final int DEFAULT_POSITION = 0;

    public int selectedPosition = DEFAULT_POSITION;

    public SortAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder inflates the row layout itself.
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
        holder.setText(R.id.text_view_item_text, getContext().getString(item.sortResId));
        holder.itemView.setTag(R.id.tag_position, position);
        // Redrawing the whole list clears the check on the previously selected row. The click is
        // then forwarded explicitly, using the position tagged on this bind.
        holder.itemView.setOnClickListener(v -> {
            int clicked = (int) v.getTag(R.id.tag_position);
            selectedPosition = clicked;
            notifyDataSetChanged();
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, clicked);
            }
        });
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_with_split, parent, false));
    }
}
