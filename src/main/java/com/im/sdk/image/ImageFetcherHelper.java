/*
 * Gives the SDK one shared IImageFetcher entry point that forwards every loadImage call unchanged
 * to a replaceable delegate. The delegate starts as a GlideImageFetcher and can be swapped with
 * createProcesser; loads started after the swap go to the new implementation, so setup code should
 * call it before images are shown.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

final public class ImageFetcherHelper implements IImageFetcher {
    // 静态内部类
    // 用于单例模式实现
    public static class Internal {
       /**
        * Created the first time Internal is touched, normally through getInstance(); the JVM runs
        * this initializer only once.
        */
       public static ImageFetcherHelper instance = new ImageFetcherHelper();

       private Internal() {}
    }
    public static ImageFetcherHelper getInstance() {
      return Internal.instance;
    }

    /**
     * Receives every loadImage call; it is the Glide loader until createProcesser replaces it.
     */
    private IImageFetcher fetcher;

    /**
     * Replaces the delegate on the shared instance; there is no per-call choice, so every later
     * load through the helper uses the new fetcher.
     */
    public static void createProcesser(IImageFetcher fetcher) {
      getInstance().fetcher = fetcher;
    }
    private ImageFetcherHelper() {
        // Default delegate, so loads work without any setup call.
        fetcher = new GlideImageFetcher();
    }

    @Override public void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg) {
        fetcher.loadImage(imageView, uri, errorImg);
    }

    @Override public void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg, OnLoadListener loadListener) {
        fetcher.loadImage(imageView, uri, errorImg, loadListener);
    }

    @Override public void loadImage(ImageView imageView, Object uri, @DrawableRes int errorImg, @DrawableRes int emptyImg) {
        fetcher.loadImage(imageView, uri, errorImg, emptyImg);
    }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, @DrawableRes int emptyImg) {
        fetcher.loadImage(imageView, uri, width, height, errorImg, emptyImg);
    }

  @Override public void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, @DrawableRes int emptyImg, OnLoadListener loadListener) {
    fetcher.loadImage(imageView, uri, width, height, errorImg, emptyImg, loadListener);
  }

  @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg) {
        fetcher.loadImage(imageView, uri, errorImg);
    }

    @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, OnLoadListener loadListener) {
        fetcher.loadImage(imageView, uri, errorImg, loadListener);
    }

    @Override public void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg, OnLoadListener loadListener) {
        fetcher.loadImage(imageView, uri, width, height, errorImg, loadListener);
    }

    @Override public void loadImage(ImageView imageView, Object uri, int width, int height, @DrawableRes int errorImg) {
        fetcher.loadImage(imageView, uri, width, height, errorImg);
    }

    @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg, Drawable emptyImg) {
        fetcher.loadImage(imageView, uri, width, height, errorImg, emptyImg);
    }

    @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable errorImg,
        Drawable emptyImg, OnLoadListener loadListener) {
        fetcher.loadImage(imageView, uri, width, height, errorImg, emptyImg, loadListener);
    }

    @Override public void loadImage(ImageView imageView, Object uri, Drawable errorImg, Drawable emptyImg) {
        fetcher.loadImage(imageView, uri, errorImg, emptyImg);
    }

    @Override public void loadImage(ImageView imageView, Object uri, int width, int height, Drawable error) {
        fetcher.loadImage(imageView, uri, width, height, error);
    }

    /**
     * Forwards the bare load, so no placeholder or listener is added here.
     */
    @Override public void loadImage(ImageView imageView, Object uri) {
        fetcher.loadImage(imageView, uri);
    }
}
