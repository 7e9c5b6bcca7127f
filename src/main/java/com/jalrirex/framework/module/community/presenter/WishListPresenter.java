package com.jalrirex.framework.module.community.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.framework.widget.LoadLayout;
import com.jalrirex.util.Logger;

/**
 * 心愿单社区列表为空时的推荐：在空数据页下面加上推荐的尾部布局；页面在前台时记曝光日志（页面名、标题与推荐来源）
 */
public class WishListPresenter {
    private final Activity activity;
    private final String pageName;
    private final String title;
    private final String recommendSource;
    private final LoadLayout loadLayout;
    @LayoutRes
    private final int footerLayoutId;
    private View footerView;
    private boolean paused;

    public WishListPresenter(Activity activity, String pageName, String title, String recommendSource,
                             LoadLayout loadLayout, @LayoutRes int footerLayoutId) {
        this.activity = activity;
        this.pageName = pageName;
        this.title = title;
        this.recommendSource = recommendSource;
        this.loadLayout = loadLayout;
        this.footerLayoutId = footerLayoutId;
    }

    /** 空数据页下显示推荐 */
    public void showRecommend() {
        if (activity == null || loadLayout == null) {
            return;
        }
        View emptyView = loadLayout.getView(MultiStateView.VIEW_STATE_EMPTY);
        if (footerView == null && emptyView instanceof ViewGroup) {
            footerView = LayoutInflater.from(activity).inflate(footerLayoutId, (ViewGroup) emptyView, false);
            ((ViewGroup) emptyView).addView(footerView);
        }
        if (!paused) {
            Logger.debug("recommend exposure " + pageName + " " + title + " " + recommendSource);
        }
    }

    /** 页面暂停：之后不再记推荐的曝光 */
    public void pause() {
        paused = true;
    }
}
