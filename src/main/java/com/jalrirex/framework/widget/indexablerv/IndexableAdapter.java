package com.jalrirex.framework.widget.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 按首字母分组的列表数据：子类给出每项的索引文字和行视图，由 {@link IndexableLayout} 显示
 */
public abstract class IndexableAdapter<T> {

    /** 点击一项：originalPosition 为它在 setData 所给列表中的位置，头部的项为 -1 */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** 排序完成后回调 */
    public interface IndexCallback<T> {
        void onFinished(List<T> data);
    }

    private final List<T> originalData = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private OnItemContentClickListener<T> itemContentClickListener;
    private IndexableLayout layout;

    /** 用来生成索引的文字 */
    public abstract String getIndexField(T item);

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** 按索引字母排序，排好后交给 callback（通常再调用 updateData 显示） */
    public void setData(List<T> list, IndexCallback<T> callback) {
        originalData.clear();
        List<T> sorted = new ArrayList<>();
        if (list != null) {
            originalData.addAll(list);
            sorted.addAll(list);
        }
        Collections.sort(sorted, (a, b) -> indexOf(a).compareTo(indexOf(b)));
        if (callback != null) {
            callback.onFinished(sorted);
        }
    }

    /** 显示（已排序的）数据 */
    public void updateData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (layout != null) {
            layout.refresh();
        }
    }

    public List<T> getData() {
        return data;
    }

    int getOriginalPosition(T item) {
        int index = originalData.indexOf(item);
        return index >= 0 ? index : data.indexOf(item);
    }

    /** 一项的索引字母：首字母大写，非字母归入 "#" */
    public String indexOf(T item) {
        String field = getIndexField(item);
        if (field == null || field.trim().isEmpty()) {
            return "#";
        }
        String first = field.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
        return Character.isLetter(first.charAt(0)) ? first : "#";
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.itemContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return itemContentClickListener;
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }
}
