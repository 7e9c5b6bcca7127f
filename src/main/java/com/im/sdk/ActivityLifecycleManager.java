/*
 * Registers activity lifecycle listeners on the Application and records each one in a set, so that
 * one unregisterCallbacks call can detach all of them again. ActivityLifecycleManager only
 * delegates to its ActivityLifecycleCallbacksWrapper through static helpers. Callbacks gives every
 * lifecycle method an empty body, so a subclass overrides just the events it needs.
 */
package com.im.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleManager {
    private final Application application;
    private ActivityLifecycleCallbacksWrapper callbacksWrapper;

    public ActivityLifecycleManager(Context context) {
        // The application context is cast to Application because lifecycle registration is offered
        // only on Application.
        this.application = (Application) context.getApplicationContext();
        this.callbacksWrapper = new ActivityLifecycleCallbacksWrapper(application);
    }

    public boolean registerCallbacks(Callbacks callbacks) {
        return callbacksWrapper != null && ActivityLifecycleCallbacksWrapper.registerCallbacks(callbacksWrapper, callbacks);
    }

    public void unregisterCallbacks() {
        if (callbacksWrapper != null) {
            ActivityLifecycleCallbacksWrapper.unregisterCallbacks(callbacksWrapper);
        }
    }

    public static class ActivityLifecycleCallbacksWrapper {

        private final Application application;
        /**
         * Keeps a reference to every registered listener. Being a HashSet, it holds one entry per
         * listener object even if the same object is registered twice.
         */
        private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

        public ActivityLifecycleCallbacksWrapper(Application application) {
            this.application = application;
        }

        public static void unregisterCallbacks(ActivityLifecycleCallbacksWrapper wrapper) {
            wrapper.unregisterCallbacks();
        }

        public static boolean registerCallbacks(ActivityLifecycleCallbacksWrapper wrapper, Callbacks callbacks) {
            return wrapper.registerCallbacks(callbacks);
        }

        private void unregisterCallbacks() {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                application.unregisterActivityLifecycleCallbacks(callback);
            }
        }

        /**
         * Returns false without registering when no Application is held. Otherwise Android
         * registration comes first, and then the listener is recorded for later removal.
         */
        private boolean registerCallbacks(Callbacks callbacks) {
            if (application != null) {
                application.registerActivityLifecycleCallbacks(callbacks);
                this.callbacks.add(callbacks);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Abstract only to force subclassing; the empty overrides make each callback optional.
     */
    public abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
