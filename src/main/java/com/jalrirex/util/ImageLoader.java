package com.jalrirex.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）：ImageLoader.with(context).url(url).into(imageView).show()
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

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder into(ImageView target) {
            this.target = target;
            return this;
        }

        /** 把 url 的图片加载到 into 给出的控件 */
        public void show() {
            if (context != null && target != null) {
                Glide.with(context).load(url).into(target);
            }
        }
    }
}
