/*
 * List entity for multi-type adapters that also supplies an image URL.
 */
package com.jalrirex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ImageCountDownEntity extends MultiItemEntity {
    String getImageUrl();
}
