/*
 * Activity base that uses the activity_default layout, hides the inherited toolbar, and places the
 * subclass's own layout or a fragment inside the R.id.content container. onCreate inflates
 * getContentLayoutId() into that container before calling initViews, so subclass views exist when
 * initViews runs.
 */
package com.jalrirex.framework.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.jalrirex.R;

/**
 * 默认初始化布局
 */

@Deprecated
public abstract class ZFToolbarActivity extends ZFBaseActivity {
    public FrameLayout contentContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    public final boolean isToolbarVisible() {
        //禁止父类控制默认Toolbar显示
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate; if the layout in place has no R.id.content, the
        // container is null and addView throws. A content id of 0 adds nothing.
        contentContainer = findViewById(R.id.content);
        @LayoutRes int contentLayoutId = getContentLayoutId();
        if (contentLayoutId != 0) {
            contentContainer.addView(LayoutInflater
                    .from(this)
                    .inflate(contentLayoutId, contentContainer, false));
        }

        initViews();
    }

    @LayoutRes
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * 具体布局的跟布局
     */
    @IdRes
    @Override
    public final int getContentContainerId() {
        return R.id.content;
    }

    /**
     * 不保存实例状态
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 把页面的碎片装入内容容器（getContentContainerId()）
     */
    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in the container; commitAllowingStateLoss avoids
        // the exception a plain commit raises once state has been saved.
        getSupportFragmentManager().beginTransaction().replace(getContentContainerId(), fragment).commitAllowingStateLoss();
    }
}
