package com.jalrirex.framework.module.product.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrirex.R;

import adapter.BaseListAdapter;
import com.jalrirex.util.Logger;
import com.jalrirex.bean.product.SuggestItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSuggestAdapter extends BaseListAdapter<SuggestItem> implements Filterable {
    public String keyword = "";
    public ArrayList<SuggestItem> items2;
    public final Object lock2 = new Object();

    public SearchSuggestAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_suggest;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int viewType, int position) {
        SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
        SuggestItem item = getItem(position);
        Logger.debug("LockAutoComplete>>>item:" + item);
        String suggestText = item.getText();
        suggestViewHolder.icon.setVisibility(item.isShowIcon() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getText())) {
            String keyword = this.keyword;
            keyword = keyword.trim().replaceAll(" +", " ");
            Logger.debug("LockAutoComplete>>>keyword:" + keyword);
            String[] subKeywords = keyword.split(" ");
            Logger.debug("LockAutoComplete>>>subKeywords:" + Arrays.toString(subKeywords));
            SpannableStringBuilder builder = new SpannableStringBuilder(suggestText);
            for (String subKeyword : subKeywords) {
                int index = suggestText.toLowerCase().indexOf(subKeyword);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                if (index != -1) {
                    builder.setSpan(styleSpan, index, index + subKeyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            suggestViewHolder.title.setText(builder);
        }

    }

    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new SuggestViewHolder(itemView);
    }

    public SuggestFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestFilter();
        }
        return filter;
    }

    public void setKeyword(String keyword) {
        this.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
    }

    public class SuggestFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (items2 == null) {
                synchronized (lock2) {
                    items2 = new ArrayList<>(items);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                ArrayList<SuggestItem> list;
                synchronized (lock2) {
                    list = new ArrayList<>(items2);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<SuggestItem> values;
                synchronized (lock2) {
                    values = new ArrayList<>(items2);
                }

                final int count = values.size();
                final ArrayList<SuggestItem> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final SuggestItem value = values.get(i);
                    final String valueText = value.getText().toLowerCase();
                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<SuggestItem>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public class SuggestViewHolder extends ViewHolder {
        public TextView title;
        public ImageView icon;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.search_suggest_text);
            icon = itemView.findViewById(R.id.search_suggest_icon);
        }
    }
}
