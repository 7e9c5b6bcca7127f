package com.im.sdk.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件转字节与 base64（图片消息的缩略图）
 */
public final class FileToByteUtil {

    private FileToByteUtil() {
    }

    public static byte[] fileToBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    public static String fileToBase64(File file) throws IOException {
        return Base64.encodeToString(fileToBytes(file), Base64.NO_WRAP);
    }
}
