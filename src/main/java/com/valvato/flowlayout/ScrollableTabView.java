package com.valvato.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏：标签由 GBTabAdapter 创建，文字等于选中词的标签处于选中状态，点击回调 OnTabItemClickListener
 */
public class ScrollableTabView extends HorizontalScrollView {
    private final LinearLayout container;
    private GBTabAdapter<?> adapter;
    private String selectedWords = "";
    private OnTabItemClickListener onTabItemClickListener;

    public interface OnTabItemClickListener {
        void onTabItemClick(View v, int position);
    }

    public ScrollableTabView(Context context) {
        this(context, null);
    }

    public ScrollableTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedWords(String selectedWords) {
        this.selectedWords = selectedWords == null ? "" : selectedWords;
    }

    public void setAdapter(GBTabAdapter<?> adapter) {
        this.adapter = adapter;
        container.removeAllViews();
        addTabs(adapter);
        refresh();
    }

    private <T> void addTabs(GBTabAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.createTabView(container, i, adapter.getItem(i));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onTabItemClick(v, position);
                }
            });
            container.addView(tab);
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    /**
     * 清除各标签的选中状态
     */
    public void resetSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 按当前选中词刷新各标签的选中状态
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount() && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            boolean selected = !TextUtils.isEmpty(selectedWords) && selectedWords.equals(String.valueOf(item));
            View tab = container.getChildAt(i);
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                ((TextView) tab).setSelected(selected);
            }
        }
    }
}
