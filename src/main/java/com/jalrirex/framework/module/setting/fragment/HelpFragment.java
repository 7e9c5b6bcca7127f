/*
 * Loads the help entries from the system API into a single unpaged list. Tapping an entry opens
 * BrowserActivity with that entry's url and title. When the list is empty, a retry message is
 * shown.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.im.sdk.R;
import com.jalrirex.bean.response.stystem.HelpResult;
import com.jalrirex.bean.stystem.HelpBean;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.setting.adapter.HelpAdapter;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HelpFragment
        extends BaseRecyclerViewFragment<HelpAdapter>
        implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public int getLayoutResId() {
        return super.getLayoutResId();
    }

    /**
     * Paging is off, so requestData is expected to deliver every entry in one call, always as page
     * 1.
     */
    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean requestData() {
        // The request runs on the io scheduler and is bound to the view's lifecycle, so a response
        // that arrives after the view is destroyed is not delivered.
        ApiClient.systemApi().getHelpList(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindViewLifecycle())
                .subscribe(new RequestObserver<ApiResponse<HelpResult>>(context, false) {
                    @Override
                    public void onSuccess(ApiResponse<HelpResult> result) {
                        // A null response or payload passes a null list to setPagedData, leaving
                        // the empty-state handling to the base class.
                        List<HelpBean> list = null;
                        if (result != null && result.result != null) {
                            list = result.result.getReturnInfo();
                        }
                        setPagedData(list, 1);
                    }
                });
        return true;
    }

    @NonNull
    @Override
    public HelpAdapter createAdapter() {
        return new HelpAdapter();
    }

    /**
     * The listener is set in onCreate, so listAdapter must already be non-null once super.onCreate
     * returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListBackgroundColor(ResourceUtils.getColor(R.color.color_eeeeee));
    }

    /**
     * Does nothing while the fragment is hidden or has no empty-state view; otherwise it shows the
     * retry text.
     */
    @Override
    public void showEmptyState() {
        if (null == emptyStateView || isHidden()) {
            return;
        }
        emptyStateView.setEmptyText(R.string.empty_data_retry);
        emptyStateView.showEmpty();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HelpBean item = listAdapter.getItem(position);
        // A position with no item, such as one outside the data range, is ignored.
        if (null == item) {
            return;
        }
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

}
