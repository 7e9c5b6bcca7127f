package com.fz.dialog;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.CallSuper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 对话框基类：持有宿主 context，按主题属性取对话框样式，显示/关闭时容忍状态已保存。
 */
public class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected Context mContext;
    //构建器交来的回调对象
    private Object listener;

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * 取实现了 type 的回调：构建器交来的对象，否则上级碎片或宿主页面
     */
    @Nullable
    public <T> T getListener(@NonNull Class<T> type) {
        if (type.isInstance(listener)) {
            return type.cast(listener);
        }
        if (type.isInstance(getParentFragment())) {
            return type.cast(getParentFragment());
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }

    public void showToast(@StringRes int resId) {
        if (mContext != null) {
            Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastText(String text) {
        if (mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** 从主题中按属性取对话框样式 id，主题未设置时返回 0（系统默认对话框样式） */
    public static int getDialogTheme(@NonNull Context context, int themeAttr) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(themeAttr, outValue, true);
        return outValue.resourceId;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    @CallSuper
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    @CallSuper
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
