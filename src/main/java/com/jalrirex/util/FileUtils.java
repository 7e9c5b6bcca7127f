package com.jalrirex.util;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除文件或目录（连同其下所有文件）
     *
     * @param deleteSelf 为 false 时只清空目录，保留目录本身
     */
    public static boolean delete(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child, true);
            }
        }
        if (deleteSelf || file.isFile()) {
            ok &= file.delete();
        }
        return ok;
    }

    /** 通知媒体库文件已变化（删除或新建） */
    public static void scanFile(android.content.Context context, File file) {
        if (context != null && file != null) {
            android.media.MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}
