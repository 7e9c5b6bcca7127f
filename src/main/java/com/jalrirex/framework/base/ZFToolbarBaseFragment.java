/*
 * Builds a fragment's view from an outer layout plus an optional content layout, then finds a
 * toolbar and title view by id and wires back navigation and menu handling to them. onCreateView
 * inflates getLayoutId() as rootView, looks up R.id.content_container, and places the
 * getContentLayoutId() view into it or, failing that, into the root when the root is a ViewGroup.
 * onViewCreated then resolves toolbar and titleView through the overridable id getters. The title,
 * logo and scroll methods act on those fields and do nothing while they are null, so they only
 * take effect after onViewCreated has run.
 */
package com.jalrirex.framework.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;

import com.jalrirex.util.ToolbarHelper;
import com.jalrirex.util.ToolbarHost;

public abstract class ZFToolbarBaseFragment extends ZFBaseFragment implements ToolbarHost {
    public TextView titleView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public FrameLayout container;

    @Override
    public Toolbar getToolbar() {
        return this.toolbar;
    }

    /**
     * The custom title view wins when present; otherwise the toolbar's own title is set and its
     * logo cleared, the reverse of setLogo, so title and logo are never shown together there.
     */
    @Override
    public void setTitle(@NonNull CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setLogo(null);
        }
    }

    public void navigateBack() {
        goBack();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Clearing the scroll flags pins the toolbar so it no longer scrolls away, then the app bar is
     * expanded with animation; this undoes the flags set by disableScroll.
     */
    @Override
    public void expandToolbar() {
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) params).setScrollFlags(0);
            }
        }
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * The logo replaces the toolbar title, which is emptied; titleView is left untouched.
     */
    @Override
    public void setLogo(@NonNull Drawable logo) {
        if (toolbar != null) {
            toolbar.setLogo(logo);
            toolbar.setTitle("");
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflation, so rootView keeps whatever value it already held.
        final int rootLayoutId = getLayoutId();
        if (rootLayoutId != 0) {
            this.rootView = inflater.inflate(rootLayoutId, container, false);
        }

        final int contentLayoutId = getContentLayoutId();
        // The lookup comes after the root is inflated so it can find the container inside the new
        // root; the parameter named container shadows this field, hence this.container.
        this.container = findViewById(R.id.content_container);
        if (contentLayoutId != 0) {
            // Inflated against the fragment's parent for its layout params but not attached there;
            // it is added below to the content container instead.
            View contentView = inflater.inflate(contentLayoutId, container, false);
            if (this.container != null) {
                this.container.addView(contentView);
            } else if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(contentView);
            }
        }
        // Returns whatever rootView holds, which stays unset when getLayoutId() is 0 and nothing
        // assigned it earlier.
        return rootView;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Getters returning 0 let subclasses without a toolbar or title view skip the lookup.
        if (getToolbarId() != 0) {
            this.toolbar = findViewById(getToolbarId());
        }
        if (getTitleId() != 0) {
            this.titleView = findViewById(getTitleId());
        }
        if (toolbar != null) {
            // Back navigation goes through onNavigationClick, menu clicks reach
            // onOptionsItemSelected, and the options menu is filled straight into the toolbar's
            // menu using the activity's inflater.
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            this.onCreateOptionsMenu(this.toolbar.getMenu(), activity.getMenuInflater());
        }
    }

    public int getToolbarId() {
        return R.id.toolbar;
    }

    public int getTitleId() {
        return R.id.tv_title;
    }

    /**
     * The default of 0 means no content layout is added to the container.
     */
    public int getContentLayoutId() {
        return 0;
    }

    private void onNavigationClick(View view) {
        // Reports the click to the VdsAgent analytics hook before navigating back.
        VdsAgent.lambdaOnClick(view);
        navigateBack();
    }

    @Override
    public void disableScroll() {
        // Sets scroll, enter-always and snap, so the toolbar scrolls off with content, returns on
        // any downward scroll and settles fully shown or hidden; it applies only when the toolbar
        // sits directly in an AppBarLayout.
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) params).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            }
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Any exception thrown by the base setArguments, such as after the fragment's state is
        // saved, is printed and swallowed, leaving the previous arguments in place.
        try {
            super.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initHost() {
        ToolbarHelper.bind(this);
    }
}
