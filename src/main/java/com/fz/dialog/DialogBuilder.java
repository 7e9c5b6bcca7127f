package com.fz.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框碎片的构建器：子类给出参数，show() 建出对话框、交给它监听者并显示
 */
public abstract class DialogBuilder {
    public final Context context;
    public final FragmentManager manager;
    public final Class<?> dialogClass;
    public String tag;
    public Object listener;

    public DialogBuilder(Context context, FragmentManager manager, Class<?> dialogClass) {
        this.context = context;
        this.manager = manager;
        this.dialogClass = dialogClass;
    }

    public abstract DialogBuilder getBuilder();

    @NonNull
    public abstract Bundle createArguments();

    public DialogBuilder setTag(String tag) {
        this.tag = tag;
        return getBuilder();
    }

    /**
     * 对话框的回调对象（对话框按所需接口取用）
     */
    public DialogBuilder setProductClickListener(Object listener) {
        this.listener = listener;
        return getBuilder();
    }

    public BaseDialogFragment show() {
        Bundle arguments = createArguments();
        Fragment fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), dialogClass.getName());
        BaseDialogFragment dialog = (BaseDialogFragment) fragment;
        dialog.setArguments(arguments);
        dialog.setListener(listener);
        dialog.show(manager, tag);
        return dialog;
    }
}
