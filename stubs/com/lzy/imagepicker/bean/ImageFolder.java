package com.lzy.imagepicker.bean;

import java.util.ArrayList;

/**
 * Stand-in for com.lzy.imagepicker's ImageFolder (not served by Maven Central): a folder of images, its name,
 * path, cover and images.
 */
public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public ArrayList<ImageItem> images;
}
