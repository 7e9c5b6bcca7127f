/*
 * Base fragment that wraps a subclass's content layout in a MultiStatusView, registers itself on
 * the default EventBus from onCreate to onDestroy, and offers helpers for toasts, a loading
 * dialog, activity results and lifecycle-bound converters. onAttach caches the host in the
 * context, activity and listener fields. onCreateView builds the status wrapper, and onViewCreated
 * then picks which status view the page uses. The loading dialog is kept in one field, so
 * showLoading and dismissLoading must be used as a pair.
 */
package com.jalrirex.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.widget.MultiStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;


/**
 * 碎片基类
 */
@Deprecated
public abstract class ZFBaseFragment extends BaseFragment {

    /**
     * Set only when the host activity implements FragmentListener; otherwise onAttach leaves it
     * unchanged, so check for null before use.
     */
    public FragmentListener listener;
    /**
     * context and mContext receive the same attached context in onAttach; context is the one read
     * by showToast and showMessage.
     */
    public Context context;
    public MultiStatusView statusView;
    public Context mContext;
    public FragmentActivity mActivity;
    /**
     * Assigned only when the host is a ZFBaseActivity.
     */
    public ZFBaseActivity mBaseActivity;
    /** 页面的多状态布局（加载中、内容、出错） */
    public MultiStateView stateLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        if (context instanceof ZFBaseActivity) {
            mBaseActivity = (ZFBaseActivity) context;
        }

        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
        // activity is the field inherited from BaseFragment; mActivity mirrors it.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
            mActivity = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 有 @Subscribe 方法的页面接收 EventBus 事件
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            // 没有订阅方法
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the default bus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A content id of 0 returns null and the fragment has no view; otherwise the content is
        // inflated without attaching and wrapped, with the no-network and empty layouts taken from
        // the overridable getters.
        int contentLayoutId = getContentLayoutId();
        MultiStatusView statusView = null;
        if (contentLayoutId != 0) {
            statusView = new MultiStatusView(getActivity(), inflater.inflate(contentLayoutId, container, false));
            statusView.setNoNetworkViewResId(getNoNetworkViewResId());
            statusView.setEmptyViewResId(getEmptyViewResId());
        }
        return statusView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Prefers the view returned by onCreateView; if that is not a MultiStatusView, the
        // inherited multiStateView is used when it is one, else statusView keeps its previous
        // value. stateLayout always mirrors the inherited multiStateView, which may be null.
        MultiStateView multiStateView = this.multiStateView;
        if (view instanceof MultiStatusView) {
            statusView = (MultiStatusView) view;
        } else if (multiStateView instanceof MultiStatusView) {
            statusView = (MultiStatusView) multiStateView;
        }
        stateLayout = multiStateView;
    }

    /** 出错页：带重新加载按钮（tv_reload） */
    @Override
    public int getErrorViewResId() {
        return com.jalrirex.R.layout.layout_page_reload;
    }

    /** 加载失败时更新页面（如标题） */
    public void showLoadError() {
    }

    /** 提示（可在任意线程调用） */
    public void showToast(@StringRes int resId) {
        // The application context is taken before posting, so the queued runnable does not
        // reference the fragment; if the fragment was never attached, nothing is shown.
        final Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show());
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void setResultCode(int resultCode) {
        // Sets only a result code, with null data.
        setResultData(resultCode, null);
    }

    public void setResultData(int resultCode, Intent data) {
        // The result and finish helpers do nothing when the fragment is detached and getActivity()
        // returns null.
        Activity host = getActivity();
        if (host != null) {
            host.setResult(resultCode, data);
        }
    }

    public void finishActivity() {
        Activity host = getActivity();
        if (host != null) {
            host.finish();
        }
    }

    /** 请求随页面销毁而结束 */
    public <T> AutoDisposeHelper.LifecycleConverter<T> bindLifecycle() {
        return AutoDisposeHelper.bindLifecycle(this);
    }

    /**
     * Same converter as bindLifecycle, tied to the fragment's own lifecycle.
     */
    public <T> AutoDisposeHelper.LifecycleConverter<T> autoDispose() {
        return bindLifecycle();
    }

    /** 请求随页面视图销毁而结束 */
    public <T> AutoDisposeHelper.LifecycleConverter<T> bindViewLifecycle() {
        // getViewLifecycleOwner() throws when no view exists, so call this only between
        // onCreateView and onDestroyView.
        return AutoDisposeHelper.bindLifecycle(getViewLifecycleOwner());
    }

    /**
     * Non-null from showLoading until dismissLoading runs; while set, it stops a second dialog
     * from being created.
     */
    private com.valvato.view.dialog.LoadingDialogFragment loadingDialog;

    /** 加载中对话框 */
    public void showLoading() {
        // isAdded() is required because getChildFragmentManager() throws on a fragment that is not
        // attached.
        if (isAdded() && loadingDialog == null) {
            loadingDialog = new com.valvato.view.dialog.LoadingDialogFragment();
            loadingDialog.show(getChildFragmentManager(), "loading_dialog");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets this run after state is saved; clearing the field lets
            // the next showLoading create a fresh dialog.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /** 文字提示 */
    public void showMessage(String message) {
        if (context != null && message != null && !message.isEmpty()) {
            // Unlike showToast, this shows the toast directly, so it must be called on the main
            // thread; null or empty messages are ignored.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // issue 13 / 13p: 帖子详情主页面
    /** 是否接收 EventBus 事件：有 @Subscribe 方法的页面在 onCreate 时注册 */
    public boolean useEventBus() {
        return false;
    }
}
