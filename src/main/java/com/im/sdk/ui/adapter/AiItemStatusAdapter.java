/*
 * Displays EntryBean values as a plain clickable list and passes each click to an optional
 * OnItemClickListener. The RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * forward to the typed create and bind methods. Each bind sets a new click handler holding that
 * row's EntryBean, so the listener receives the item itself rather than its position.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.EntryBean;

import java.util.List;

public class AiItemStatusAdapter extends RecyclerView.Adapter{
    private List<EntryBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so changes made by the caller show up only after the caller
     * notifies the adapter.
     */
    public AiItemStatusAdapter(@NonNull Context context,@NonNull List<EntryBean> items){
        this.items=items;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemStatuViewHolder((ItemStatuViewHolder) holder,position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemStatuViewHolder(parent,viewType);
    }

    /**
     * The listener is looked up when a click happens, so it can be set after rows are bound; while
     * it is null, clicks do nothing.
     */
    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }

    @NonNull
    public ItemStatuViewHolder createItemStatuViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemStatuViewHolder(inflater.inflate(R.layout.im_item_ai_items_status,parent,false));
    }

    public void bindItemStatuViewHolder(@NonNull ItemStatuViewHolder holder,int pos){
        EntryBean item=getItem(pos);
        holder.text.setText(item.value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    /**
     * Unlike getItemCount, this has no null or range check: a bad position throws from List.get.
     */
    public EntryBean getItem(int pos){
        return items.get(pos);
    }

    /**
     * Row holder for im_item_ai_items_status; the layout must contain a TextView with id
     * tv_content.
     */
    public class ItemStatuViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ItemStatuViewHolder(@NonNull View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.tv_content);
        }
    }
    /**
     * Receives the clicked row view and the EntryBean bound to that row.
     */
    public static interface OnItemClickListener{
        public abstract void onItemClick(View view,EntryBean item);
    }
}
