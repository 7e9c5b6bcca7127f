package com.jalrirex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

/**
 * 碎片基类：布局、多状态视图与返回
 */
public abstract class BaseFragment extends Fragment {
    public FragmentActivity activity;
    public View rootView;
    public MultiStateView multiStateView;

    @LayoutRes
    public int getLayoutId() {
        return getLayoutResId();
    }

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    /**
     * 装入多状态视图的内容布局
     */
    @LayoutRes
    public int getContentLayoutId() {
        return getLayoutId();
    }

    @IdRes
    public int getStateViewId() {
        return R.id.statusView;
    }

    @LayoutRes
    public int getEmptyViewResId() {
        return R.layout.layout_empty;
    }

    @LayoutRes
    public int getErrorViewResId() {
        return R.layout.layout_net_error;
    }

    @LayoutRes
    public int getLoadingViewResId() {
        return R.layout.layout_loading_pickpoint;
    }

    @LayoutRes
    public int getNoNetworkViewResId() {
        return R.layout.layout_net_error;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (view instanceof MultiStateView) {
            multiStateView = (MultiStateView) view;
        } else if (view.findViewById(getStateViewId()) instanceof MultiStateView) {
            multiStateView = view.findViewById(getStateViewId());
        }
        if (multiStateView != null) {
            multiStateView.setErrorViewResId(getErrorViewResId());
            multiStateView.setLoadingViewResId(getLoadingViewResId());
            bindRetryView(multiStateView.getErrorView());
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView != null ? (T) rootView.findViewById(id) : null;
    }

    public View findView(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * 给 view 内 id 为 viewId 的控件绑定点击，点击后重新加载
     */
    public void bindClickListener(@IdRes int viewId, View view) {
        if (view != null) {
            View target = view.findViewById(viewId);
            if (target != null) {
                target.setOnClickListener(v -> onRetry());
            }
        }
    }

    public void bindRetryView(View view) {
        bindClickListener(R.id.btn_retry, view);
    }

    /**
     * 错误页点击重试
     */
    public void onRetry() {
    }

    public void showContentView() {
        if (multiStateView != null) {
            multiStateView.showContent();
        }
    }

    public void showLoadingView() {
        if (multiStateView != null) {
            multiStateView.showLoading();
        }
    }

    /**
     * 返回：先弹出所在碎片栈，栈空时关闭页面
     */
    public void goBack() {
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
