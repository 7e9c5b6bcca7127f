/*
 * Shows a list of hot items, handed in from outside, in a RecyclerView, and shows a dedicated
 * empty layout when that list is empty. setHotList and onViewCreated both end in refreshAdapter,
 * so the data appears whichever of the two happens last.
 */
package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.module.community.adapter.CommunityLiveDetailsHostAdapter;

import java.util.List;

public class CommunityLiveDetailsHostFragment extends ZFBaseListFragment {
    /**
     * Null until setHotList is called. It can be set before or after the view exists.
     */
    public List<CommunityLiveListBean.LiveListBean.AndroidHotBean> hotList;

    public void setHotList(List<CommunityLiveListBean.LiveListBean.AndroidHotBean> list) {
        this.hotList = list;
        refreshAdapter();
    }

    public final void refreshAdapter() {
        List<CommunityLiveListBean.LiveListBean.AndroidHotBean> list;
        // the list may arrive before the view exists
        if (this.recyclerView == null || (list = this.hotList) == null) {
            return;
        }
        // An empty list shows the empty layout and builds no adapter.
        if (list.isEmpty()) {
            this.loadLayout.showEmpty();
            return;
        }
        // Each call creates a new adapter and layout manager, replacing any earlier ones on the
        // RecyclerView.
        BaseQuickAdapter<CommunityLiveListBean.LiveListBean.AndroidHotBean, BaseViewHolder> communityLiveDetailsHostAdapter = new CommunityLiveDetailsHostAdapter(this.hotList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        communityLiveDetailsHostAdapter.bindToRecyclerView(this.recyclerView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The empty layout is set before refreshAdapter runs, so an empty list already shows the
        // host-specific layout.
        this.loadLayout.setEmptyViewResId(getEmptyLayoutRes());
        refreshAdapter();
    }

    public int getEmptyLayoutRes() {
        return R.layout.community_empty_live_host;
    }
}
