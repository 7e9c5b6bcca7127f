package com.jalrirex.util;

import android.content.Intent;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

/**
 * 带共享元素转场动画打开页面：view 与新页面中 transitionName 相同的视图一起过渡
 */
public final class ActivityTransitionHelper {

    private ActivityTransitionHelper() {
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, View view,
                                              @StringRes int transitionNameRes, int requestCode) {
        if (fragment.getActivity() == null) {
            return;
        }
        String transitionName = fragment.getString(transitionNameRes);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                fragment.getActivity(), view, transitionName);
        fragment.startActivityForResult(intent, requestCode, options.toBundle());
    }
}
