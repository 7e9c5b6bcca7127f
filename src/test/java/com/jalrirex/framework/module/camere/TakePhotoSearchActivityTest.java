package com.jalrirex.framework.module.camere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.activity.HwImageSearchProductResultActivity;
import com.jalrirex.framework.module.product.activity.ProductSearchActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * 拍照搜索（经 Intent 打开，from_main 时返回去搜索页）：取得相机权限后打开相机（Robolectric 的相机代替设备），
 * 快门拍下的照片、相册选出的图片都打开以图搜图结果页；返回打开搜索页；权限被拒时提示且不打开相机
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoSearchActivityTest {

    private static TakePhotoSearchActivity open() {
        Intent intent = new Intent().putExtra("from_main", true);
        return Robolectric.buildActivity(TakePhotoSearchActivity.class, intent).setup().get();
    }

    private static void grantCamera() {
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPhotoTakenOpensTheResultsAndBackOpensSearch() throws Exception {
        grantCamera();
        TakePhotoSearchActivity activity = open();
        assertTrue(activity.legacyCamera.camera != null);

        ButterKnifeClicks.enable();
        activity.findViewById(R.id.iv_switch_camera_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(HwImageSearchProductResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("search_image_camera", results.getStringExtra("open_product_detail_flag"));
        assertTrue(results.getStringExtra("upload_image_file_path").endsWith(".jpg"));

        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertEquals(ProductSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedImageOpensTheResults() throws Exception {
        grantCamera();
        TakePhotoSearchActivity activity = open();
        ButterKnifeClicks.enable();
        activity.ivShowTakePhoto.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());

        ImageItem item = new ImageItem();
        item.path = "/sdcard/DCIM/dress.jpg";
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(HwImageSearchProductResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("search_image_photos", results.getStringExtra("open_product_detail_flag"));
        assertEquals("/sdcard/DCIM/dress.jpg", results.getStringExtra("upload_image_file_path"));
    }

    @Test
    public void aDeniedPermissionIsToldAndTheCameraStaysClosed() {
        TakePhotoSearchActivity activity = open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Permission denied: "));
        assertNull(activity.legacyCamera.camera);
    }
}
