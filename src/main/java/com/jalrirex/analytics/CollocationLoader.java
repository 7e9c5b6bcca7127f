package com.jalrirex.analytics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.MainApplication;
import com.jalrirex.util.AfTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 搭配商品列表的曝光上报：列表停止滑动时，可见商品（按位置取货号）各上报一次，带页面名与来源
 */
public class CollocationLoader {
    private final String screenName;
    private final String source;
    private final String category;
    private final Set<String> reported = new HashSet<>();

    public CollocationLoader(String screenName, String source, String category) {
        this.screenName = screenName;
        this.source = source;
        this.category = category;
    }

    /** 位置 -> 商品货号 */
    public interface SnProvider {
        String getSn(int position);
    }

    public void bind(RecyclerView recyclerView, SnProvider provider) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    report(view, provider);
                }
            }
        });
        recyclerView.post(() -> report(recyclerView, provider));
    }

    private void report(RecyclerView recyclerView, SnProvider provider) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        for (int i = Math.max(first, 0); i <= last && i < recyclerView.getAdapter().getItemCount(); i++) {
            String sn = provider.getSn(i);
            if (sn == null || !reported.add(sn)) {
                continue;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", sn);
            values.put("af_inner_mediasource", source);
            values.put("af_screen_name", screenName);
            values.put("af_category", category);
            AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_impression", values);
        }
    }
}
