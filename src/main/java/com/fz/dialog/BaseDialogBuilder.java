package com.fz.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框构建者基类：子类用 buildArgs() 给出参数，show() 创建对话框并显示
 */
public abstract class BaseDialogBuilder {

    protected final FragmentManager fragmentManager;
    protected final Class<? extends DialogFragment> dialogClass;

    public BaseDialogBuilder(FragmentManager fragmentManager, Class<? extends DialogFragment> dialogClass) {
        this.fragmentManager = fragmentManager;
        this.dialogClass = dialogClass;
    }

    /** 放入对话框 arguments 的参数 */
    protected abstract Bundle buildArgs();

    protected abstract BaseDialogBuilder self();

    public DialogFragment show() {
        DialogFragment dialog;
        try {
            dialog = dialogClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + dialogClass.getName(), e);
        }
        dialog.setArguments(buildArgs());
        dialog.show(fragmentManager, dialogClass.getSimpleName());
        return dialog;
    }
}
