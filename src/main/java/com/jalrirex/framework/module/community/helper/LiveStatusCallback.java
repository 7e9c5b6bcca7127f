package com.jalrirex.framework.module.community.helper;

import androidx.annotation.NonNull;

import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragment;

/**
 * 直播状态轮询的结果（YouTube/Facebook 直播间）：还在直播（2）就接着轮询；直播已结束则去掉直播的界面，不再轮询；
 * 请求失败时接着轮询
 */
public class LiveStatusCallback extends ResultCallback<CommunityLiveListBean.LiveListBean> {
    private final CommunityLiveDetailsFragment fragment;
    private final String statusUrl;

    public LiveStatusCallback(CommunityLiveDetailsFragment fragment, String statusUrl) {
        this.fragment = fragment;
        this.statusUrl = statusUrl;
    }

    @Override
    public void onSuccess(CommunityLiveListBean.LiveListBean status) {
        if (!fragment.isAdded()) return;
        if (status == null || status.getStatus() == 2) {
            fragment.pollLiveStatus(statusUrl);
            return;
        }
        // 直播已结束
        fragment.playerControllerView.setIsLive(false);
        if (fragment.uiController != null) {
            fragment.uiController.enableLiveVideoUi(false);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        if (fragment.isAdded()) {
            fragment.pollLiveStatus(statusUrl);
        }
    }
}
