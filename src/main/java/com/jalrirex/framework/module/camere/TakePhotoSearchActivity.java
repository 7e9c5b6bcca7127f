/*
 * Camera screen for searching products by photo. onCreate picks a camera controller by API level.
 * Below 21 it creates a SurfaceView-based SurfaceCameraController in newCamera; from 21 up, a
 * TextureView-based TextureCameraController in legacyCamera. The other field stays null, and every
 * camera call checks isLegacyDevice to reach the live one. Camera results and gallery picks are
 * posted as messages to a main-looper handler, where handleMessage shows the image and, for a
 * path, opens the search result screen. onResume requests storage and camera permission each time,
 * and a grant opens the TextureView camera.
 */
package com.jalrirex.framework.module.camere;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFToolbarActivity;
import com.jalrirex.framework.module.product.activity.HwImageSearchProductResultActivity;
import com.jalrirex.framework.module.product.activity.ProductSearchActivity;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.util.ImagePickerUtil;
import com.jalrirex.view.widget.AutoFitTextureView;

import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.PermissionUtils;
import com.jalrirex.util.StringUtils2;
import permission.RxPermissionRequester;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakePhotoSearchActivity extends ZFToolbarActivity {

    /**
     * Message what codes: TAKE_PHOTO carries a file path and TAKE_PHOTO_BITMAP a bitmap.
     * TAKE_PHOTO is also used as arg1 to mark a camera shot.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int TAKE_PHOTO_BITMAP = 2;
    /**
     * Flash modes passed to the controller's setFlashMode; toggleMode cycles ON to AUTO to OFF and
     * back to ON.
     */
    private static final int MODE_ON = 0;
    private static final int MODE_AUTO = 1;
    private static final int MODE_OFF = 2;
    @BindView(R.id.fl_container)
    public RelativeLayout flContainer;
    @BindView(R.id.iv_show_take_photo)
    public ImageView ivShowTakePhoto;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_switch_camera)
    public ImageView ivSwitchCamera;
    /**
     * Set by initCameraView on API 21 and above; null below that.
     */
    public TextureCameraController legacyCamera;
    /**
     * Set by initCameraView below API 21; null otherwise.
     */
    public SurfaceCameraController newCamera;
    /**
     * Starts at AUTO, which matches the ic_flash_auto icon set in onCreateOptionsMenu.
     */
    public int mode = MODE_AUTO;
    /**
     * Null until the options menu is created; toggleMode uses it without a check.
     */
    public ImageView modeIcon;
    public Unbinder unbinder;
    /**
     * Cached so that the picker options are applied only once per activity instance.
     */
    public ImagePickerUtil.Initialization pickerInit;
    /**
     * Read from the "from_main" extra; when true, leaving this screen first starts
     * ProductSearchActivity.
     */
    public boolean fromMain;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread sends the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> { handleMessage(msg); return true; });
    /**
     * Shared by whichever controller is created; empty paths and null bitmaps are dropped here.
     */
    public CameraCallback callback = new CameraCallback() {
        @Override
        public void onPhotoPath(String path) {
            if (StringUtils2.isNotEmpty(path)) {
                // Passes TAKE_PHOTO as the type, which handleMessage turns into the camera search
                // flag.
                forwardPath(TakePhotoSearchActivity.this, path, TAKE_PHOTO);
            }
        }

        @Override
        public void onPhotoBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                forwardBitmap(TakePhotoSearchActivity.this, bitmap);
            }
        }
    };

    public static void forwardPath(TakePhotoSearchActivity activity, String path, int type) {
        activity.sendPathMessage(path, type);
    }

    public static void forwardBitmap(TakePhotoSearchActivity activity, Bitmap bitmap) {
        activity.sendBitmapMessage(bitmap);
    }

    // Below API 21 the SurfaceView based camera is used instead of the TextureView one.
    public final boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_takephotosearch;
    }

    @OnClick({R.id.iv_show_take_photo, R.id.iv_switch_camera, R.id.iv_switch_camera_mode})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_show_take_photo:
                openImageGrid();
                break;
            case R.id.iv_switch_camera:
                // Below API 21 only newCamera exists, otherwise only legacyCamera, so each branch
                // null-checks its own field.
                if (isLegacyDevice()) {
                    if (newCamera != null) {
                        newCamera.switchCamera();
                    }
                } else {
                    if (legacyCamera != null) {
                        legacyCamera.switchCamera();
                    }
                }
                break;
            case R.id.iv_switch_camera_mode:
                if (isLegacyDevice()) {
                    if (newCamera != null) {
                        newCamera.switchCameraMode();
                    }
                } else {
                    if (legacyCamera != null) {
                        legacyCamera.switchCameraMode();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 大于6.0才使用。
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        super.onCreate(savedInstanceState);

        // Views must be bound before the toolbar and flContainer are used below.
        unbinder = ButterKnife.bind(this);
        fromMain = getIntent().getBooleanExtra("from_main", false);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.bt_back);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        initCameraView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode, menu);
        MenuItem item = menu.findItem(R.id.menu_mode);
        // The menu item uses a custom action view, so clicks are handled on its iv_mode image
        // rather than through onOptionsItemSelected.
        modeIcon = item.getActionView().findViewById(R.id.iv_mode);
        modeIcon.setImageResource(R.drawable.ic_flash_auto);
        modeIcon.setOnClickListener(this::onModeClick);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume at any API level, while the flags in onCreate are set only
        // from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        toolbar.setTitle("");
        // Asks for storage and camera on every resume; the result goes to onPermissionResult.
        new RxPermissionRequester(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .as(AutoDisposeHelper.<Boolean>bind(this))
                .subscribe(this::onPermissionResult);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the SurfaceView controller is told about focus changes.
        if (isLegacyDevice()) {
            // Not null-checked: initCameraView always sets newCamera in onCreate on these devices.
            newCamera.onFocusChanged();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        if (!isLegacyDevice()) {
            if (legacyCamera != null) {
                legacyCamera.onPause();
            }
        } else {
            // Same reasoning as onWindowFocusChanged: newCamera is set whenever isLegacyDevice is
            // true.
            newCamera.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * EventBus event code 58 closes this screen; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage event) {
        switch (event.code) {
            case 58:
                finish();
                break;
            default:
                break;
        }
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // When opened from the main screen, going back leads to the product search screen instead
        // of just closing.
        if (fromMain) {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (fromMain) {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void onModeClick(View view) {
        VdsAgent.lambdaOnClick(view);
        toggleMode();
    }

    /**
     * Clears the container, inflates one preview layout, creates the matching controller, and
     * gives it the shared callback.
     */
    private void initCameraView() {
        flContainer.removeAllViews();

        if (isLegacyDevice()) {
            View container = getLayoutInflater().inflate(R.layout.camera_surface_view, flContainer, false);
            SurfaceView surfaceView = container.findViewById(R.id.camera_surface_view);
            newCamera = new SurfaceCameraController(this, surfaceView);
            newCamera.setCallback(callback);
            flContainer.addView(container);
        } else {
            View container = getLayoutInflater().inflate(R.layout.camera_texture_view, flContainer, false);
            AutoFitTextureView textureView = container.findViewById(R.id.camera_surface_view);
            legacyCamera = new TextureCameraController(this, textureView, false);
            legacyCamera.setCallback(callback);
            flContainer.addView(container);
        }
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // Only the TextureView controller is opened here.
            if (!isLegacyDevice()) {
                if (legacyCamera != null) {
                    legacyCamera.openCamera();
                }
            }
        } else {
            // On denial, a toast shows the name that PermissionUtils returns for this permission
            // string.
            String contactsPermission = "android.permission.READ_CONTACTS";
            String permission = PermissionUtils.getPermissionName(context, contactsPermission);
            String permissionStr = getString(R.string.label_permission_denied_with_param, permission);
            com.jalrirex.util.ToastUtils.showText(context, permissionStr);
        }
    }

    /**
     * For example, from AUTO one tap sets OFF with ic_flash_off, the next sets ON, and a third
     * returns to AUTO. The new mode goes to whichever controller exists.
     */
    public final void toggleMode() {
        switch (mode) {
            case MODE_ON:
                mode = MODE_AUTO;
                modeIcon.setImageResource(R.drawable.ic_flash_auto);
                break;
            case MODE_AUTO:
                mode = MODE_OFF;
                modeIcon.setImageResource(R.drawable.ic_flash_off);
                break;
            case MODE_OFF:
                mode = MODE_ON;
                modeIcon.setImageResource(R.drawable.ic_flash_on);
                break;
            default:
                break;
        }

        if (isLegacyDevice()) {
            if (newCamera != null) {
                newCamera.setFlashMode(mode);
            }
        } else {
            if (legacyCamera != null) {
                legacyCamera.setFlashMode(mode);
            }
        }
    }

    /**
     * Sets up the picker for a single image with no crop and no camera entry, then opens the grid
     * with request code 1. onActivityResult handles the result.
     */
    public void openImageGrid() {
        if (pickerInit == null) {
            ImagePickerUtil.Initialization init = new ImagePickerUtil.Initialization();
            init.setCrop(false);
            init.setShowCamera(false);
            init.setMultiMode(false);
            init.setSelectLimit(1);
            init.apply();
            pickerInit = init;
        }

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Passes the image path and source flag to the image search result screen.
     */
    public void openSearchResult(String path, String openDetailProductFlag) {
        Intent intent = new Intent(this, HwImageSearchProductResultActivity.class);
        intent.putExtra("upload_image_file_path", path);
        intent.putExtra("open_product_detail_flag", openDetailProductFlag);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the grid from openImageGrid; only the first selected item is used.
        if (data != null && requestCode == 1) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                ImageItem img = images.get(0);
                // openId 0 is not TAKE_PHOTO, so handleMessage tags this path as
                // search_image_photos.
                sendPathMessage(img.path, 0);
            }
        }
    }

    /**
     * what 2 equals TAKE_PHOTO_BITMAP, so handleMessage only shows the bitmap.
     */
    public final void sendBitmapMessage(Bitmap bitmap) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = bitmap;
        message.sendToTarget();
    }

    /**
     * what 1 equals TAKE_PHOTO; arg1 carries openId to pick the search flag.
     */
    public final void sendPathMessage(String path, int openId) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = openId;
        message.obj = path;
        message.sendToTarget();
    }

    /**
     * A path message shows the image in the thumbnail and opens the search result. arg1 of 1 gives
     * "search_image_camera", and any other value, such as 0 from the gallery, gives
     * "search_image_photos". A bitmap message only updates the thumbnail.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TAKE_PHOTO:
                if (msg.obj != null) {
                    String path = (String) msg.obj;
                    if (StringUtils2.isNotEmpty(path)) {
                        Uri uri = Uri.fromFile(new File(path));
                        ivShowTakePhoto.setImageURI(uri);
                        final String openDetailProductFlag = (msg.arg1 == TAKE_PHOTO) ? "search_image_camera"
                                : "search_image_photos";
                        openSearchResult(path,openDetailProductFlag);
                    }
                }
                break;
            case TAKE_PHOTO_BITMAP:
                //显示图片
                if (msg.obj != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        ivShowTakePhoto.setImageBitmap(bitmap);
                    }
                }
                break;
            default:
                break;
        }
    }


}
