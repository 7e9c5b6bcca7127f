package com.im.sdk.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInBackEnd;

/**
 * Image preview (job 6): an image message's intent opens MultiPreviewActivity, which shows the picture and closes on a
 * tap; without a picture it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPreviewActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static Intent previewIntent(String path) {
        return new Intent(ApplicationProvider.getApplicationContext(), MultiPreviewActivity.class).putExtra("IMAGE_URL", path);
    }

    @Test
    public void imageMessageShowsItsPicture() throws Exception {
        File photo = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MultiPreviewActivity preview = Robolectric.buildActivity(MultiPreviewActivity.class,
                previewIntent(photo.getAbsolutePath())).setup().get();
        preview.imageView.layout(0, 0, 1080, 1920);

        StandInBackEnd.await(() -> preview.imageView.getDrawable() != null);
        preview.imageView.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void noPictureCloses() {
        MultiPreviewActivity preview = Robolectric.buildActivity(MultiPreviewActivity.class, previewIntent(null)).setup().get();

        assertTrue(preview.isFinishing());
    }
}
