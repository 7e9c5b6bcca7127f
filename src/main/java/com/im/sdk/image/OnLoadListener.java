/*
 * Receives an image load's outcome; returning true tells the loader the listener handled it.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnLoadListener {

  boolean onResourceReady(Object model, @NonNull Drawable errorDrawable);

  boolean onLoadFailed(@Nullable Drawable errorDrawable);
}
