package com.jalrirex.framework.module.camere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.jalrirex.R;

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
 * 裁剪图片：以图搜图结果页带图片路径和上次的裁剪框打开裁剪页，点击裁剪后带回新图片的路径和裁剪框
 */
@RunWith(RobolectricTestRunner.class)
public class JalrirexImageCropActivityTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCropComesBackAsANewImage() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("filePath", photo.getPath()).putExtra("cropRect", new Rect(10, 10, 50, 40));
        JalrirexImageCropActivity crop = Robolectric.buildActivity(JalrirexImageCropActivity.class, intent).setup().get();

        crop.findViewById(R.id.toolbar_crop).performClick();
        StandInBackEnd.await(crop::isFinishing);
        assertEquals(100, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(new Rect(10, 10, 50, 40), result.getParcelableExtra("cropRect"));
        File cropped = new File(result.getStringExtra("newImagePath"));
        assertTrue(cropped.exists());
        assertEquals(40, BitmapFactory.decodeFile(cropped.getPath()).getWidth());
    }
}
