/*
 * Classifies media by mime type prefix or exact value, and by URL file extension. Every check
 * returns false for a null argument, and each URL check also returns false for an empty one.
 * Prefix checks ignore case. URL checks lowercase the input first and then test only its ending.
 */
package app.media

import java.util.Locale

object MimeTypes {
  private const val IMAGE_PREFIX = "image/"
  private const val GIF_MIME_TYPE: String = "${IMAGE_PREFIX}gif"
  private const val VIDEO_PREFIX = "video/"
  private const val AUDIO_PREFIX = "audio/"
  private const val WEBP_MIME_TYPE: String = "${IMAGE_PREFIX}webp"

  @JvmStatic
  fun isGif(mimeType: String?): Boolean {
    // Only the two exact spellings match, unlike isWebp, which ignores case; "Image/Gif" gives
    // false.
    return (GIF_MIME_TYPE.equals(mimeType) || "image/GIF".equals(mimeType))
  }

  @JvmStatic
  fun isGifUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
      return false
    }
    // Only the end of the string counts, so "a.GIF" gives true but "a.gif?x=1" gives false.
    return url.lowercase(Locale.getDefault()).endsWith(".gif")
  }

  @JvmStatic
  fun isWebp(mimeType: String?): Boolean {
    return WEBP_MIME_TYPE.equals(mimeType, ignoreCase = true)
  }

  @JvmStatic
  fun isWebpUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
      return false
    }
    return url.lowercase(Locale.getDefault()).endsWith(".webp")
  }

  @JvmStatic
  fun isAudio(mimeType: String?): Boolean {
    // This is a prefix test, so "AUDIO/mpeg" gives true and a null input gives false.
    return mimeType?.startsWith(AUDIO_PREFIX, ignoreCase = true) ?: false
  }

  @JvmStatic
  fun isImage(mimeType: String?): Boolean {
    return mimeType?.startsWith(IMAGE_PREFIX, ignoreCase = true) ?: false
  }

  @JvmStatic
  fun isImageUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
      return false
    }
    val lowerUrl = url.lowercase(Locale.getDefault())
    // Only these four extensions count as images; "a.webp" and "a.gif" give false here.
    return (lowerUrl.endsWith(".jpg")
        || lowerUrl.endsWith(".jpeg")
        || lowerUrl.endsWith(".png") || lowerUrl.endsWith(".heic")
      )
  }

  @JvmStatic
  fun getGifMimeType(): String {
    return GIF_MIME_TYPE
  }

  @JvmStatic
  fun isVideo(path: String?): Boolean {
    // The argument is treated as a mime type, so "video/mp4" gives true but a file path such as
    // "/sdcard/a.mp4" gives false.
    return path?.startsWith(VIDEO_PREFIX, ignoreCase = true) ?: false
  }

  @JvmStatic
  fun isMp4Url(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
      return false
    }
    return url.lowercase(Locale.getDefault()).endsWith(".mp4")
  }

  @JvmStatic
  fun isImageOrVideo(path: String?): Boolean {
    return isImage(path) || isVideo(path)
  }

  // True when a comma-separated list of mime types holds both images and videos.
  @JvmStatic
  fun isMixedMedia(types: String?): Boolean {
    // The items are not trimmed: "image/png,video/mp4" gives true, but in "image/png, video/mp4"
    // the leading space makes the video check fail, so the result is false.
    val mimeTypes = types?.split(",") ?: return false
    if (mimeTypes.isNotEmpty()) {
      var hasImage = false
      var hasVideo = false
      for (mimeType in mimeTypes) {
        val isImage = isImage(mimeType)
        if (isImage) {
          hasImage = true
        } else if (isVideo(mimeType)) {
          hasVideo = true
        }
      }
      return hasImage && hasVideo
    }
    return false
  }
}
