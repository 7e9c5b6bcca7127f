package com.jalrirex.framework.module.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.stystem.LanguageBean;
import com.jalrirex.framework.module.setting.fragment.ChangeLanguageFragment;

import java.util.List;

/**
 * 语言列表：当前语言打勾，点击一项交给 ChangeLanguageFragment 切换
 */
public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.LanguageHolder> {
    public String selectedCode;
    private final ChangeLanguageFragment fragment;
    private final List<AdapterItem> items;

    public ChangeLanguageAdapter(ChangeLanguageFragment fragment, List<AdapterItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        final LanguageBean language = (LanguageBean) items.get(position).value;
        holder.nameView.setText(language.name);
        boolean selected = language.code != null && language.code.equalsIgnoreCase(selectedCode);
        holder.selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> fragment.changeLanguage(language));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View selectedView;

        LanguageHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_language_name);
            selectedView = itemView.findViewById(R.id.iv_language_selected);
        }
    }
}
