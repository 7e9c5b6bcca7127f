package com.jalrirex.framework.widget.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组显示的列表：顶部的几组（{@link #addHeaderAdapter}）后接按索引字母分组的数据，每组前一行为组标题
 */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final List<IndexHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter<?> adapter;
    private int overlayColor;
    private boolean showAllLetter = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(generateViewId());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** 索引提示的颜色（Material 样式） */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlayColor = color;
    }

    /** 是否列出全部字母（否则只列出有数据的字母） */
    public void showAllLetter(boolean show) {
        showAllLetter = show;
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        recyclerView.setAdapter(rowAdapter);
        refresh();
    }

    public <T> void addHeaderAdapter(IndexHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        refresh();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    void refresh() {
        rowAdapter.build();
    }

    /** 一行：组标题（entity 为 null）或一项 */
    private static final class Row {
        final String title;
        final Object entity;
        final IndexableAdapter adapter;
        final boolean header;

        Row(String title, Object entity, IndexableAdapter adapter, boolean header) {
            this.title = title;
            this.entity = entity;
            this.adapter = adapter;
            this.header = header;
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TITLE = 1;
        private static final int TYPE_CONTENT = 2;
        private final List<Row> rows = new ArrayList<>();

        @SuppressWarnings("unchecked")
        void build() {
            rows.clear();
            for (IndexHeaderAdapter<?> header : headerAdapters) {
                rows.add(new Row(header.indexTitle, null, header.adapter, true));
                for (Object item : header.data) {
                    rows.add(new Row(null, item, header.adapter, true));
                }
            }
            if (adapter != null) {
                String lastIndex = null;
                for (Object item : adapter.getData()) {
                    String index = ((IndexableAdapter<Object>) adapter).indexOf(item);
                    if (!index.equals(lastIndex)) {
                        rows.add(new Row(index, null, adapter, false));
                        lastIndex = index;
                    }
                    rows.add(new Row(null, item, adapter, false));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.entity == null) {
                row.adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            row.adapter.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                if (listener != null) {
                    int original = row.header ? -1 : row.adapter.getOriginalPosition(row.entity);
                    listener.onItemClick(v, original, holder.getAdapterPosition(), row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
