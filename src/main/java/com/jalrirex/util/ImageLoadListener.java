package com.jalrirex.util;

/**
 * {@link ImageLoader} 取图的结果：返回 true 表示已处理
 */
public interface ImageLoadListener<T> {
    boolean onError(Exception e);

    boolean onResourceReady(T resource, int width, int height);
}
