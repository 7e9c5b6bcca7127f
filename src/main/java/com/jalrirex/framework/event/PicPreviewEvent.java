package com.jalrirex.framework.event;

/**
 * 帖子图片大图预览里点了“查看商品”（PhotosPreviewActivity 的 PREVIEW_SHOW_VIEW_ITEMS）
 */
public class PicPreviewEvent {
}
