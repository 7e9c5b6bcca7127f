package com.jalrirex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载（Glide）：ImageLoader.with(context).url(url).into(imageView).show()，
 * 或不显示只取图：asType(Bitmap.class).load(model).listener(listener).submit()
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String url;
        private ImageView target;
        private Class<?> type = Object.class;
        private Object model;
        private ImageLoadListener<?> listener;
        private int width;
        private int height;
        private int placeholderId;
        private int errorId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** 加载中显示的图片资源 */
        public Builder placeholder(int resId) {
            this.placeholderId = resId;
            return this;
        }

        /** 加载失败显示的图片资源 */
        public Builder failureImage(int resId) {
            this.errorId = resId;
            return this;
        }

        public Builder into(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder asType(Class<?> type) {
            this.type = type;
            return this;
        }

        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        public Builder listener(ImageLoadListener<?> listener) {
            this.listener = listener;
            return this;
        }

        /** 取图的目标尺寸（像素） */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 按 asType 的类型取图（给了 size 时按该尺寸），结果交给 listener */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void submit() {
            final ImageLoadListener callback = listener;
            RequestBuilder request = Glide.with(context).as(type).load(model).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return callback != null && callback.onError(e);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    int width = resource instanceof Bitmap ? ((Bitmap) resource).getWidth() : 0;
                    int height = resource instanceof Bitmap ? ((Bitmap) resource).getHeight() : 0;
                    return callback != null && callback.onResourceReady(resource, width, height);
                }
            });
            if (width > 0 && height > 0) {
                request.submit(width, height);
            } else {
                request.submit();
            }
        }

        /** 把 url 的图片加载到 into 给出的控件 */
        public void show() {
            if (context != null && target != null) {
                RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
                if (placeholderId != 0) {
                    request = request.placeholder(placeholderId);
                }
                if (errorId != 0) {
                    request = request.error(errorId);
                }
                request.into(target);
            }
        }
    }
}
