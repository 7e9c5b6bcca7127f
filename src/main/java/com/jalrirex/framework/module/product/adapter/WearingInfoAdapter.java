package com.jalrirex.framework.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.product.WearingInfo;

import java.util.List;

/**
 * 评论的穿着信息（ProductReviewsAdapter 逐项取其条目视图放进换行布局）：名称与值
 */
public class WearingInfoAdapter extends RecyclerView.Adapter<WearingInfoAdapter.ViewHolder> {
    private final Context context;
    private final List<WearingInfo> items;

    public WearingInfoAdapter(Context context, List<WearingInfo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wearing_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WearingInfo info = items.get(position);
        holder.labelView.setText(info.getLabel());
        holder.valueView.setText(info.getValue());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labelView;
        final TextView valueView;

        ViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_wearing_label);
            valueView = itemView.findViewById(R.id.tv_wearing_value);
        }
    }
}
