package com.jalrirex.framework.module.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.address.CountryNew;
import com.jalrirex.framework.widget.indexablerv.IndexableAdapter;

/**
 * 国家列表：按国家名首字母分组
 */
public class CountryIndexAdapter extends IndexableAdapter<CountryNew> {
    private final LayoutInflater inflater;

    public CountryIndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getIndexField(CountryNew item) {
        return item.getRegionName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_setting_country_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_setting_country, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).textView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryNew entity) {
        ((TextHolder) holder).textView.setText(entity.getRegionName());
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
