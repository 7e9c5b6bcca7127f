/*
 * Base activity that hosts one fragment in a fixed layout. The layout and container ids are final,
 * so subclasses only choose the fragment they pass to showFragment, and the back stack flag is
 * always on.
 */
package com.jalrirex.framework.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalrirex.R;

public abstract class ZFBaseFragmentActivity extends ZFBaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getFragmentContainerId() {
        return R.id.fl_frame_content;
    }

    /** 首次创建时装入页面的碎片，启动 Intent 的 extras 作为碎片参数 */
    public void showFragment(Bundle savedInstanceState, Fragment fragment) {
        // On recreation the fragment manager restores the earlier fragment itself, so replacing
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment).commit();
        }
    }

    @Override
    public boolean isStackEnabled() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
