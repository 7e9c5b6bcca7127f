/*
 * Declares loading an image from any source object into an ImageView. Overloads choose resource-id
 * or Drawable placeholders, an optional target width and height, and an optional OnLoadListener
 * that is told the result.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public interface IImageFetcher {

  void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg);

  void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg, OnLoadListener loadListener);

  void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg, @DrawableRes int emptyImg);

  /**
   * In GlideImageFetcher a positive width or height fixes the decode size, while both zero or
   * negative means half-size decoding.
   */
  void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, @DrawableRes int emptyImg);

  void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, @DrawableRes int emptyImg, OnLoadListener loadListener);

  void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg);

  void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, OnLoadListener loadListener);

  void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg, Drawable emptyImg);

  void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg, Drawable emptyImg, OnLoadListener loadListener);

  void loadImage(ImageView imageView, Object uri, Drawable errorImg);

  void loadImage(ImageView imageView, Object uri, Drawable errorImg, Drawable emptyImg);

  void loadImage(ImageView imageView, Object uri, Drawable errorImg, OnLoadListener loadListener);

  void loadImage(ImageView imageView, Object uri, int width, int height, Drawable error);

  /**
   * Plain load with no placeholder, size or listener.
   */
  void loadImage(ImageView imageView, Object uri);

}
