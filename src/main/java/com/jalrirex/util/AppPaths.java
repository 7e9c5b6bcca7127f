package com.jalrirex.util;

import com.jalrirex.MainApplication;

import java.io.File;

/**
 * 应用的文件目录
 */
public final class AppPaths {

    private AppPaths() {
    }

    public static final class Dirs {
        /** 裁剪、拍照等生成的图片 */
        public static final String imageDir = new File(MainApplication.getAppContext().getCacheDir(), "images").getAbsolutePath();
        /** 以图搜图时压缩后上传的图片 */
        public static final String cacheImagePath = new File(imageDir, "search_image.jpg").getAbsolutePath();

        private Dirs() {
        }
    }
}
