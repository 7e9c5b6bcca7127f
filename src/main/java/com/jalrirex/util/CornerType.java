package com.jalrirex.util;

/**
 * 图片圆角作用的位置（与 glide-transformations 的 RoundedCornersTransformation.CornerType 同名同义），
 * 默认 {@link #ALL}：四个角都做圆角。
 */
public enum CornerType {
    ALL,
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
    TOP, BOTTOM, LEFT, RIGHT,
    OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
    DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
}
