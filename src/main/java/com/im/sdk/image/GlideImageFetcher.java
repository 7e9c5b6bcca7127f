/*
 * Loads images into ImageViews with Glide. Each overload either forwards to a fuller overload or
 * builds one Glide request tied to the view through Glide.with(imageView), with a cross-fade and
 * into(imageView) as the last step. Sized overloads get their RequestOptions from
 * buildRequestOptions. Listener overloads wrap the OnLoadListener in a Glide RequestListener whose
 * return value decides whether Glide still sets the drawable on the view itself.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

final public class GlideImageFetcher implements IImageFetcher {

  /**
   * A positive width or height fixes the decode size, e.g. 200 and 0 give override(200, 0); when
   * neither is positive the image is decoded at half the size Glide would otherwise pick for the
   * view.
   */
  private RequestOptions buildRequestOptions(int width, int height) {
    return width > 0 || height > 0 ? RequestOptions.overrideOf(width, height) : RequestOptions.sizeMultiplierOf(0.5f);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, int emptyImg) {
    // Delegates to the seven-argument overload without a listener.
    loadImage(imageView, uri, width, height, errorImg, emptyImg, null);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int errorImg) {
    // The null listener resolves to the int-and-OnLoadListener overload, so errorImg is used only
    // as the placeholder.
    loadImage(imageView, uri, errorImg, null);
  }

  /**
   * The third argument is the placeholder shown while loading, the fourth the drawable shown on
   * failure.
   */
  @Override public void loadImage(ImageView imageView, Object uri, int emptyImg, int errorImg) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(new RequestOptions().placeholder(emptyImg)
            .error(errorImg))
        .into(imageView);
  }

  @Override public void loadImage(final ImageView imageView, Object uri, int emptyImg,
      final OnLoadListener loadListener) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(new RequestOptions().placeholder(emptyImg))
        .listener(new RequestListener() {
          // The GlideException is not forwarded; the listener always receives null. A true return
          // stops Glide from setting the failure drawable on the view, and without a listener
          // Glide handles it.
          @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
              boolean isFirstResource) {
            if (loadListener != null) {
              return loadListener.onLoadFailed(null);
            }
            return false;
          }

          // The loaded resource is passed on as a Drawable; a true return means the listener sets
          // the image itself and Glide leaves the view alone.
          @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
              boolean isFirstResource) {
            Drawable errorDrawable = (Drawable) resource;
            if (loadListener != null) {
              return loadListener.onResourceReady(model, errorDrawable);
            }

            return false;
          }
        })
        .into(imageView);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg) {
    loadImage(imageView, uri, width, height, errorImg, null);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, final OnLoadListener loadListener) {
    // 0 is passed in the emptyImg slot, which the full overload hands to error().
    loadImage(imageView, uri, width, height, errorImg, 0,loadListener);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, int emptyImg, final OnLoadListener loadListener) {
    // errorImg is applied as the placeholder and emptyImg as the error drawable, on top of the
    // size options from buildRequestOptions.
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(buildRequestOptions(width, height).placeholder(errorImg).error(emptyImg))
        .listener(new RequestListener() {
          @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
              boolean isFirstResource) {
            if (loadListener != null) {
              return loadListener.onLoadFailed(null);
            }
            return false;
          }

          @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
              boolean isFirstResource) {
            Drawable errorDrawable = (Drawable) resource;
            if (loadListener != null) {
              return loadListener.onResourceReady(model, errorDrawable);
            }

            return false;
          }
        })
        .into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg) {
    // Only a placeholder is set, so Glide keeps showing it when the load fails.
    Glide.with(imageView).load(uri).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(errorImg)).into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, final OnLoadListener loadListener) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(new RequestOptions().placeholder(errorImg))
        .listener(new RequestListener() {
          @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
              boolean isFirstResource) {
            if (loadListener != null) {
              return loadListener.onLoadFailed(null);
            }
            return false;
          }

          @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
              boolean isFirstResource) {
            Drawable errorDrawable = (Drawable) resource;
            if (loadListener != null) {
              return loadListener.onResourceReady(model, errorDrawable);
            }

            return false;
          }
        })
        .into(imageView);
  }

  /**
   * Drawable form of the sized overload: errorImg becomes the placeholder and emptyImg the error
   * drawable.
   */
  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg, Drawable emptyImg) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(buildRequestOptions(width, height).placeholder(errorImg).error(emptyImg))
        .into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg,
      Drawable emptyImg, final OnLoadListener loadListener) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(buildRequestOptions(width, height).placeholder(errorImg).error(emptyImg))
        .listener(new RequestListener() {
          @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
              boolean isFirstResource) {
            if (loadListener != null) {
              return loadListener.onLoadFailed(null);
            }
            return false;
          }

          @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
              boolean isFirstResource) {
            Drawable errorDrawable = (Drawable) resource;
            if (loadListener != null) {
              return loadListener.onResourceReady(model, errorDrawable);
            }

            return false;
          }
        })
        .into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, Drawable emptyImg) {
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(new RequestOptions().placeholder(errorImg).error(emptyImg))
        .into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable error) {
    // Sized load with one Drawable used as the placeholder, which Glide also shows on failure
    // since no error drawable is set.
    Glide.with(imageView)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(buildRequestOptions(width, height).placeholder(error))
        .into(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri) {
    // Bare load: no placeholder, error drawable or size options, only the cross-fade.
    Glide.with(imageView).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
  }
}
