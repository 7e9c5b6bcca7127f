/*
 * Disk caching choices that a request's options can carry.
 */
package image

enum class DiskCacheStrategy {
    ALL,
    NONE,
    DATA,
    RESOURCE,
    AUTOMATIC
}
