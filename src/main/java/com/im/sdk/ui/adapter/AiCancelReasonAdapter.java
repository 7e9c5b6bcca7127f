/*
 * A single-choice list of cancel reasons for a RecyclerView. Each row shows an EntryBean's value
 * in a CheckedTextView. A row click reads the row position from the view tag and passes it to
 * setSelectedPosition. That call stores the index and rebinds every row, so only the row whose
 * position equals selectedIndex stays checked. Callers read the choice with getSelectedItem.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.utils.ParseUtil;

import java.util.List;

public class AiCancelReasonAdapter extends RecyclerView.Adapter {
    private List<EntryBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected; getSelectedItem then returns null through the bounds check in
     * getItem.
     */
    private int selectedIndex=-1;

    public AiCancelReasonAdapter(@NonNull Context context,@NonNull List<EntryBean> items){
        this.items=items;
        inflater=LayoutInflater.from(context);
    }

    /**
     * The position is not range-checked here; an out-of-range value simply checks no row and makes
     * getSelectedItem return null.
     */
    public void setSelectedPosition(int position){
        selectedIndex =position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindReasonViewHolder((ReasonViewHolder) holder,position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createReasonViewHolder(parent,viewType);
    }

    @NonNull
    public ReasonViewHolder createReasonViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(inflater.inflate(R.layout.im_item_ai_cancel_reason,parent,false));
    }

    public void bindReasonViewHolder(@NonNull ReasonViewHolder holder,int pos){
        EntryBean item=getItem(pos);
        holder.text.setText(item.value);
        holder.text.setChecked(pos== selectedIndex);
        // The position is stored on the row view on every bind, so a recycled view reports the row
        // it currently shows; the click handler reads it back with -1 as the fallback.
        holder.itemView.setTag(pos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int pos= ParseUtil.toInteger(view.getTag(), -1);
                if (pos > -1) {
                    setSelectedPosition(pos);
                }
            }
        });
    }

    /**
     * Returns null for any index outside 0 to size - 1, including the -1 that means no selection.
     */
    public EntryBean getItem(int pos){
        return pos>=0&&pos< getItemCount()? items.get(pos):null;
    }

    public EntryBean getSelectedItem() {
        return getItem(selectedIndex);
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView text;
        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.rb_status);
        }
    }
}
