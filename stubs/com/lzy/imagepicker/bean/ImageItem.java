package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for com.lzy.imagepicker's ImageItem (not served by Maven Central): one picked image, handed back
 * under ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
