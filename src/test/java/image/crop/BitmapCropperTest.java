package image.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCropperTest {

    @Test
    public void cropWithoutPaddingStaysInsideTheBitmap() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        CropInfo info = CropInfo.fromRect(new Rect(60, 50, 160, 150), false, 0, 0, Color.WHITE);
        Bitmap result = BitmapCropper.crop(source, info);
        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
    }

    @Test
    public void cropWithPaddingMakesASquareFilledWithTheBackground() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        CropInfo info = new CropInfo(0, 0, 60, 40, true, 10, 5, Color.RED);
        Bitmap result = new CropTask(info, source).crop();
        assertEquals(80, result.getWidth());
        assertEquals(80, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 0));
    }

    @Test
    public void scaledTaskScalesPositionSizeAndPadding() {
        CropInfo info = new CropInfo(10, 20, 30, 40, true, 4, 6, Color.BLACK);
        CropInfo scaled = new ScaledCropTask(info, null, 0.5f).cropInfo;
        assertEquals(5, scaled.x);
        assertEquals(10, scaled.y);
        assertEquals(15, scaled.width);
        assertEquals(20, scaled.height);
        assertEquals(2, scaled.horizontalPadding);
        assertEquals(3, scaled.verticalPadding);
    }
}
