/*
 * Implements Glide's ImageHeaderParser only for orientation. The stream variant reads the EXIF
 * orientation tag through ExifInterface. The ByteBuffer variant wraps the buffer in a stream and
 * delegates to it. Both getType overloads return UNKNOWN, so this parser never identifies an image
 * type.
 */
package app.exif;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        ExifInterface exif = new ExifInterface(is);
        // A missing orientation tag yields ORIENTATION_NORMAL (1) because of the default passed
        // here.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // A stored value of 0 (undefined) becomes -1, the value Glide's ImageHeaderParser uses for
        // unknown orientation; any other tag value passes through unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream inputStream) throws IOException {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
