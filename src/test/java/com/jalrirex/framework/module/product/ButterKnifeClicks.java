package com.jalrirex.framework.module.product;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listeners ignore clicks until a Runnable that they post to the main looper has run;
 * Robolectric drops what an earlier test left queued there, so the tests set the flag back as that Runnable would.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
