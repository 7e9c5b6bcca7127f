package com.jalrirex.base.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrirex.R;

/**
 * Activity 基类：布局宿主、Toolbar 与碎片栈
 * <p>
 * 由 {@link #setContentView(int)} 设置的外层布局中，{@link #getContentContainerId()} 指定的容器
 * 会再装入 {@link #getLayoutId()} 的具体布局。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;

    public BaseActivity() {
        super();
    }

    public BaseActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        int layoutId = getLayoutId();
        if (layoutId != 0 && layoutId != layoutResID) {
            View container = findViewById(getContentContainerId());
            if (container instanceof ViewGroup) {
                LayoutInflater.from(this).inflate(layoutId, (ViewGroup) container, true);
            }
        }
    }

    public Context activityContext() {
        return this;
    }

    /**
     * 具体布局，装入 {@link #getContentContainerId()} 容器
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    @IdRes
    public int getContentContainerId() {
        return R.id.content;
    }

    @IdRes
    public int getFragmentContainerId() {
        return 0;
    }

    /**
     * 碎片是否入栈，为 true 时返回键先弹出碎片栈
     */
    public boolean isStackEnabled() {
        return false;
    }

    public boolean isToolbarVisible() {
        return true;
    }

    public boolean allowsBackGesture() {
        return true;
    }

    public boolean allowsFullScreen() {
        return true;
    }

    public void initViews() {
    }

    @IdRes
    public int getAppBarLayoutId() {
        return 0;
    }

    @IdRes
    public int getAppBarId() {
        return getAppBarLayoutId();
    }

    @IdRes
    public int getTitleViewId() {
        return 0;
    }

    @IdRes
    public int getToolbarId() {
        return 0;
    }

    public Toolbar getToolbar() {
        return getToolbarId() != 0 ? findViewById(getToolbarId()) : null;
    }

    public void initToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null && isToolbarVisible()) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> navigateBack());
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    public void setToolbarTitleRes(@StringRes int titleId) {
        setToolbarTitle(getString(titleId));
    }

    public void setToolbarTitle(@NonNull CharSequence title) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubtitle(@NonNull String subtitle) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public void expandAppBar() {
        View appBar = getAppBarId() != 0 ? findViewById(getAppBarId()) : null;
        if (appBar instanceof AppBarLayout) {
            ((AppBarLayout) appBar).setExpanded(true, true);
        }
    }

    public Drawable R0(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(this, drawableId);
    }

    /**
     * 返回：碎片栈不为空时弹出栈顶碎片，否则关闭页面
     */
    public void navigateBack() {
        FragmentManager manager = getSupportFragmentManager();
        if (isStackEnabled() && manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 带标题地初始化 Toolbar
     */
    public void initToolbar(CharSequence title) {
        initToolbar();
        setToolbarTitle(title == null ? "" : title);
    }

    /**
     * 页面的 Intent 参数，没有时为空 Bundle
     */
    @NonNull
    public Bundle getIntentExtras() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        return extras != null ? extras : new Bundle();
    }

    /**
     * 页面承载的碎片（由 {@link #attachFragment} 装入）
     */
    @Nullable
    public Fragment createFragment() {
        return null;
    }

    /**
     * 把碎片装入碎片容器（{@link #getFragmentContainerId()}，为 0 时用 fl_frame_content）；
     * 传入 null 时由 {@link #createFragment()} 创建；已装入的不再装入
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T attachFragment(@Nullable T fragment) {
        if (fragment == null) {
            fragment = (T) createFragment();
        }
        if (fragment != null && !fragment.isAdded()) {
            int containerId = getFragmentContainerId() != 0 ? getFragmentContainerId() : R.id.fl_frame_content;
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        }
        return fragment;
    }
}
