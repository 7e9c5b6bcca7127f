/*
 * Activity base that sets the content layout in onCreate, finds the app bar, toolbar and title
 * view by fixed ids, and sets them up. The title setters send text to the custom title view when
 * one exists and blank the toolbar's own title, and otherwise write it to the toolbar.
 * setContentView must run before the lookups, and every later toolbar or app bar call is skipped
 * when that view was not found.
 */
package com.jalrirex.framework.base;

import com.jalrirex.util.DimenUtils;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.base.activity.BaseActivity;

@Deprecated
public abstract class ZFBaseActivity extends BaseActivity {
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView titleView;

    public ZFBaseActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutResId();
        // A subclass that returns 0 skips setContentView. The lookups below may then find nothing,
        // and the null checks leave those parts unset.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        appBarLayout = findViewById(getAppBarLayoutId());
        toolbar = findViewById(getToolbarId());
        titleView = findViewById(getTitleViewId());
        if (toolbar != null) {
            // The title starts empty on the toolbar and also on the title view through
            // setToolbarTitle, before the toolbar becomes the support action bar.
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            setToolbarTitle("");
            setSupportActionBar(toolbar);
            // Below API 23 the navigation icon is replaced with the back drawable, wrapped through
            // DrawableCompat. On newer versions the toolbar keeps the icon its layout gives it.
            if (Build.VERSION.SDK_INT < 23) {
                Drawable drawable = R0(R.drawable.back_selector);
                if (drawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    toolbar.setNavigationIcon(wrappedDrawable);
                }
            }
            // Back navigation from the toolbar goes through handleBackClick, which records the
            // click and then calls navigateBack.
            toolbar.setNavigationOnClickListener(this::handleBackClick);
        }
        if (appBarLayout != null) {
            // An empty state set matches every state, so the app bar keeps a 1 dp elevation
            // whatever state it is in.
            StateListAnimator stateListAnimator = new StateListAnimator();
            ObjectAnimator animator = ObjectAnimator.ofFloat(appBarLayout,
                    "elevation", DimenUtils.dpToPx(this, 1));
            stateListAnimator.addState(new int[]{}, animator);
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
    }

    @Override
    public final int getAppBarLayoutId() {
        return R.id.app_bar_layout;
    }

    @LayoutRes
    public int getLayoutResId() {
        return R.layout.activity_be;
    }

    @Override
    public final int getTitleViewId() {
        return R.id.title_view;
    }

    @Override
    public final int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public final void setTitleTextColor(@ColorInt int color) {
        // The custom title view takes precedence, and the toolbar's title color is used only when
        // that view is missing.
        if (titleView != null) {
            titleView.setTextColor(color);
        } else if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    @Override
    public final void setToolbarTitleRes(@StringRes int titleId) {
        setToolbarTitle(getString(titleId));
    }

    @Override
    public final void setTitle(@StringRes int titleId) {
        // Resolves the string and then goes through setTitle(CharSequence) to setToolbarTitle, so
        // the title never reaches the Activity's own title handling.
        setTitle(getString(titleId));
    }

    @Override
    public final void setToolbarTitle(@NonNull CharSequence title) {
        if (titleView != null) {
            // The toolbar title is blanked so the text appears only in the custom title view.
            if (toolbar != null) {
                toolbar.setTitle("");
            }
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
            // When the title is shown on the toolbar, its logo is removed.
            toolbar.setLogo(null);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    @Override
    public final void expandAppBar() {
        if (toolbar != null) {
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            // Clearing the scroll flags pins the toolbar so it no longer scrolls away. The app bar
            // is then expanded with animation.
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) layoutParams).setScrollFlags(0);
            }
        }
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public final void setSubtitle(@NonNull String subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public final Toolbar getToolbar() {
        return toolbar;
    }

    private void handleBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        navigateBack();
    }
}
