/*
 * Scaling modes, each carrying an Int code equal to its ordinal.
 */
package image

enum class ScaleType(val nativeInt: Int = 0) {
    FIT_CENTER(0),
    CENTER_INSIDE(1),

    CENTER_CROP(2),
    CIRCLE_CROP(3);
}
