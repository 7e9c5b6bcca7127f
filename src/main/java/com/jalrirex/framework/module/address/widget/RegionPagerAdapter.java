package com.jalrirex.framework.module.address.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.framework.module.address.adapter.SelectPopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择的分页（ViewPager2）：每页是一级地区（州/省、城市）的单选列表，标题为该级已选的名字或该级的名称
 */
public class RegionPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRegionSelected {
        void onRegionSelected(int page, int position);
    }

    private final List<CharSequence> titles = new ArrayList<>();
    private final List<SelectPopAdapter> pages = new ArrayList<>();
    private final OnRegionSelected onRegionSelected;

    public RegionPagerAdapter(OnRegionSelected onRegionSelected) {
        this.onRegionSelected = onRegionSelected;
    }

    /** 在 page 处放一级地区（其后的页去掉） */
    public void setPage(int page, CharSequence title, List<String> names, int selectedPosition) {
        while (pages.size() > page) {
            pages.remove(pages.size() - 1);
            titles.remove(titles.size() - 1);
        }
        SelectPopAdapter adapter = new SelectPopAdapter(names);
        adapter.selectedPosition = selectedPosition;
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setSelectedPosition(position);
            onRegionSelected.onRegionSelected(page, position);
        });
        pages.add(adapter);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void setPageTitle(int page, CharSequence title) {
        titles.set(page, title);
    }

    public CharSequence getPageTitle(int index) {
        return titles.get(index);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return new RecyclerView.ViewHolder(list) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(pages.get(position));
    }
}
