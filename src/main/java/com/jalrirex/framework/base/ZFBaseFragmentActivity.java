package com.jalrirex.framework.base;

import android.os.Bundle;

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

    @Override
    public boolean isStackEnabled() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
