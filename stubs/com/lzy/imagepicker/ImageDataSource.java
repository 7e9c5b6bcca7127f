package com.lzy.imagepicker;

import android.os.Environment;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for com.lzy.imagepicker's ImageDataSource (not served by Maven Central; the real one reads the
 * MediaStore through a Loader): hands back the image files found in the device's DCIM and Pictures folders
 * (the files a test puts there), newest first, as one folder per directory after the folder of all images.
 */
public class ImageDataSource {

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    public ImageDataSource(android.app.Activity activity, String path, OnImagesLoadedListener loadedListener) {
        List<ImageFolder> folders = new ArrayList<>();
        ImageFolder all = new ImageFolder();
        all.name = "All";
        all.path = "/";
        all.images = new ArrayList<>();
        folders.add(all);
        for (String type : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            File[] files = dir == null ? null : dir.listFiles(ImageDataSource::isImage);
            if (files == null || files.length == 0) {
                continue;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            ImageFolder folder = new ImageFolder();
            folder.name = dir.getName();
            folder.path = dir.getAbsolutePath();
            folder.images = new ArrayList<>();
            for (File file : files) {
                ImageItem item = new ImageItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                folder.images.add(item);
                all.images.add(item);
            }
            folder.cover = folder.images.get(0);
            folders.add(folder);
        }
        if (!all.images.isEmpty()) {
            all.cover = all.images.get(0);
        }
        loadedListener.onImagesLoaded(folders);
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp"));
    }
}
