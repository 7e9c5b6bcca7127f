package com.jalrirex.framework.module.community.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrirex.util.Logger;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 帖子曝光统计：列表停止滑动时，把屏幕上出现过的帖子（每条一次）记为曝光
 */
public class PostExposureHelper extends RecyclerView.OnScrollListener {

    /** 按位置取帖子 id，不是帖子的位置返回 null */
    public interface PostIdProvider {
        String getReviewId(int position);
    }

    public final String page;
    public final Set<String> exposedReviewIds = new LinkedHashSet<>();
    private PostIdProvider provider;

    public PostExposureHelper(String page, Object extra) {
        this.page = page;
    }

    public void bindRecyclerView(@NonNull RecyclerView recyclerView, PostIdProvider provider) {
        this.provider = provider;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || provider == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
        int[] first = grid.findFirstVisibleItemPositions(null);
        int[] last = grid.findLastVisibleItemPositions(null);
        int from = Integer.MAX_VALUE;
        int to = -1;
        for (int i : first) from = Math.min(from, i);
        for (int i : last) to = Math.max(to, i);
        for (int position = Math.max(0, from); position <= to; position++) {
            String reviewId = provider.getReviewId(position);
            if (reviewId != null && exposedReviewIds.add(reviewId)) {
                Logger.debug("PostExposure", page + " exposed " + reviewId);
            }
        }
    }
}
