package com.jalrirex.util;

import java.io.File;

/**
 * 图片压缩的回调（ImageCompressor）：开始、成功（压缩后的文件）、失败、结束，均在主线程
 */
public interface CompressCallback {
    void onStart();

    void onComplete();

    void onSuccess(File result);

    void onError(Throwable e);
}
