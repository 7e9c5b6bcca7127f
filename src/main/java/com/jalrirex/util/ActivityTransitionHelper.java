package com.jalrirex.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

/**
 * 带共享元素(如商品图)转场地打开页面；没有共享元素时普通打开
 */
public final class ActivityTransitionHelper {

    private ActivityTransitionHelper() {
    }

    public static void startActivityWithTransition(Activity activity, Intent intent, View sharedView, @StringRes int transitionNameRes) {
        if (sharedView == null) {
            activity.startActivity(intent);
            return;
        }
        String transitionName = activity.getString(transitionNameRes);
        sharedView.setTransitionName(transitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, transitionName);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
