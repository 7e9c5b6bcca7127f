package app.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MimeTypesTest {

    @Test
    public void recognisesTypesAndUrls() {
        assertTrue(MimeTypes.isGif("image/GIF"));
        assertTrue(MimeTypes.isWebp("IMAGE/WEBP"));
        assertTrue(MimeTypes.isImageUrl("https://x/a.HEIC"));
        assertFalse(MimeTypes.isImageUrl("https://x/a.gif"));
        assertTrue(MimeTypes.isImageOrVideo("video/mp4"));
        assertFalse(MimeTypes.isImage(null));
    }

    @Test
    public void mixedMediaNeedsBothImagesAndVideos() {
        assertTrue(MimeTypes.isMixedMedia("image/png,video/mp4"));
        assertFalse(MimeTypes.isMixedMedia("image/png,image/jpeg"));
        assertFalse(MimeTypes.isMixedMedia(null));
    }
}
