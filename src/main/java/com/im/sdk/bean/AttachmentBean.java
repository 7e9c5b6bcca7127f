/*
 * Describes one attachment as an id, name, thumbnail address, type and pixel size, plus a nested
 * InfoBean that repeats width and height. It can be built empty or from a stored Attachment
 * entity, and toString prints every field, including the local drawable.
 */
package com.im.sdk.bean;

import android.graphics.drawable.Drawable;

import com.im.sdk.bean.db.Attachment;

public class AttachmentBean {
    public AttachmentBean(){

    }

    public String id;
    public String name;
    public String thumbnail;//缩略图地址
    public String type;
    public int width;
    public int height;
    public transient Drawable thumDrawable;//本地缩略图，不参与 JSON
    public InfoBean info;
    public static class InfoBean{
        public int width;
        public int height;

        public InfoBean(){

        }

        public InfoBean(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public String toString() {
        return "AttachmentBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type='" + type + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", thumDrawable=" + thumDrawable +
                ", info=" + info +
                '}';
    }

    /**
     * Copies the entity's fields one by one, so entity must not be null or the first read throws.
     */
    public AttachmentBean(Attachment entity){
        id = entity.attachmentId;
        name = entity.name;
        thumbnail = entity.thumbnail;
        type = entity.type;
        width = entity.width;
        height = entity.height;
        // info is rebuilt from the size just copied, so both width and height pairs match, e.g.
        // 640 by 480 in each.
        info = new InfoBean(width,height);
    }
}
