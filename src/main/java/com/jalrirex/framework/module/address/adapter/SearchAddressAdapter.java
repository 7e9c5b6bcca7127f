package com.jalrirex.framework.module.address.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.bean.SmartSearchAddressBean;
import com.jalrirex.framework.module.address.fragment.SearchSmartFragment;
import com.jalrirex.framework.module.setting.adapter.AdapterItem;
import com.jalrirex.util.StringUtils;

import java.util.List;

/**
 * 地址联想列表（SearchSmartFragment）：type 1 为一条联想（首条是用户输入本身），2 为无结果，3 为列表底部的来源说明；
 * 点选一条联想把它的 place_id 与地址文字交回表单
 */
public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.Holder> {

    private final List<AdapterItem> items;
    private final SearchSmartFragment fragment;

    public SearchAddressAdapter(List<AdapterItem> items, SearchSmartFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_smart_address_12a, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdapterItem item = items.get(position);
        holder.secondaryText.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        if (item.type == 2) {
            holder.mainText.setText(R.string.address_search_empty_12a);
            return;
        }
        if (item.type == 3) {
            holder.mainText.setText(R.string.address_search_powered_12a);
            return;
        }
        SmartSearchAddressBean.SmartSearchAddress address = (SmartSearchAddressBean.SmartSearchAddress) item.value;
        String mainText = address.structured_formatting != null ? address.structured_formatting.main_text : address.description;
        mainText = mainText == null ? "" : mainText;
        SpannableString text = new SpannableString(mainText);
        if (address.highlight != null) {
            for (SmartSearchAddressBean.SmartSearchAddress.HighlightBean highlight : address.highlight) {
                int end = Math.min(mainText.length(), highlight.offset + highlight.length);
                if (highlight.offset >= 0 && highlight.offset < end) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), highlight.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        holder.mainText.setText(text);
        String secondary = address.structured_formatting != null ? address.structured_formatting.secondary_text : null;
        if (StringUtils.isNotEmpty(secondary)) {
            holder.secondaryText.setVisibility(View.VISIBLE);
            holder.secondaryText.setText(secondary);
        }
        String content = StringUtils.isNotEmpty(address.description) ? address.description : mainText;
        holder.itemView.setOnClickListener(v -> fragment.finishWithResult(address.place_id == null ? "" : address.place_id, content));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView mainText;
        final TextView secondaryText;

        Holder(View itemView) {
            super(itemView);
            mainText = itemView.findViewById(R.id.tv_main_text);
            secondaryText = itemView.findViewById(R.id.tv_secondary_text);
        }
    }
}
