package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import g.d.a.l.k.f.c_2;

final public class GlideImageFetcher implements IImageFetcher {

  private RequestOptions buildRequestOptions(int width, int height) {
    return width > 0 || height > 0 ? RequestOptions.overrideOf(width, height) : RequestOptions.sizeMultiplierOf(0.5f);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, int emptyImg) {
    loadImage(imageView, uri, width, height, errorImg, emptyImg, null);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int errorImg) {
    loadImage(imageView, uri, errorImg, null);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int emptyImg, int errorImg) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(new RequestOptions().c0(emptyImg)
            .k(errorImg))
        .E0(imageView);
  }

  @Override public void loadImage(final ImageView imageView, Object uri, int emptyImg,
      final OnLoadListener loadListener) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(new RequestOptions().c0(emptyImg))
        .s0(new RequestListener() {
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
        .E0(imageView);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg) {
    loadImage(imageView, uri, width, height, errorImg, null);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, final OnLoadListener loadListener) {
    loadImage(imageView, uri, width, height, errorImg, 0,loadListener);
  }

  @Override
  public void loadImage(ImageView imageView, Object uri, int width, int height, int errorImg, int emptyImg, final OnLoadListener loadListener) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(buildRequestOptions(width, height).c0(errorImg).k(emptyImg))
        .s0(new RequestListener() {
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
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg) {
    g.d.a.c_2.w(imageView).s(uri).Q0(c_2.k()).b(new RequestOptions().d0(errorImg)).E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, final OnLoadListener loadListener) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(new RequestOptions().d0(errorImg))
        .s0(new RequestListener() {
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
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg, Drawable emptyImg) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(buildRequestOptions(width, height).d0(errorImg).l(emptyImg))
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg,
      Drawable emptyImg, final OnLoadListener loadListener) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(buildRequestOptions(width, height).d0(errorImg).l(emptyImg))
        .s0(new RequestListener() {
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
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, Drawable emptyImg) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(new RequestOptions().d0(errorImg).l(emptyImg))
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable error) {
    g.d.a.c_2.w(imageView)
        .s(uri)
        .Q0(c_2.k())
        .b(buildRequestOptions(width, height).d0(error))
        .E0(imageView);
  }

  @Override public void loadImage(ImageView imageView, Object uri) {
    g.d.a.c_2.w(imageView).s(uri).Q0(c_2.k()).E0(imageView);
  }
}
