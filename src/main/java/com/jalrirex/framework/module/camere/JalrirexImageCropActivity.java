/*
 * Shows the image named by the "filePath" intent extra in a crop view, with an optional preset
 * rectangle from the "cropRect" extra. A tap on the crop toolbar button reads the cropped bitmap
 * and rectangle on the UI thread. It then writes them as a JPEG on an I/O thread. When a file is
 * written, the activity returns result code 100 with the new path and the rectangle, and finishes.
 * onCreate binds views before loadImage, because loadImage writes into cropImageView.
 */
package com.jalrirex.framework.module.camere;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFToolbarActivity;

import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;
import com.jalrirex.util.AppPaths;
import com.jalrirex.util.BitmapUtils;
import com.jalrirex.framework.remote.RequestObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JalrirexImageCropActivity extends ZFToolbarActivity {

    @BindView(R.id.cropImageView)
    public CropImageView cropImageView;

    /**
     * Created in onCreate by ButterKnife.bind and released in onDestroy.
     */
    public Unbinder unbinder;
    public String filePath;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_imagecrop;
    }

    @OnClick({R.id.toolbar_crop})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.toolbar_crop:
                // Both values are taken from the view here, on the UI thread, and passed into the
                // background call.
                Bitmap croppedImage = cropImageView.getCroppedImage();
                Rect cropRect = cropImageView.getCropRect();
                // saveCroppedImage returns true on every path because its exceptions are caught
                // inside it, so onSuccess only logs.
                Flowable.fromCallable(() -> saveCroppedImage(croppedImage, cropRect)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.debug("JalrirexImageCropActivity", "Success");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitleRes(R.string.cropper);

        // Binding has to happen before loadImage, which uses cropImageView.
        unbinder = ButterKnife.bind(this);

        loadImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void loadImage() {
        filePath = getIntent().getStringExtra("filePath");
        // With no path no image is set, but a crop rectangle from the intent is still applied
        // below.
        if (StringUtils2.isNotEmpty(filePath)) {
            // decodeFile returns null for a file it cannot decode; that null is still passed to
            // setImageBitmap.
            Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
            if (originalBitmap != null)
                Log.e("JalrirexImageCropActivity", "width=" + originalBitmap.getWidth() + ", height=" + originalBitmap.getHeight());
            cropImageView.setImageBitmap(originalBitmap);
        }
        Rect cropRect = getIntent().getParcelableExtra("cropRect");
        if (cropRect != null) {
            cropImageView.setCropRect(cropRect);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the I/O scheduler. It recompresses the crop into a file named "IMG_" plus a
     * yyyyMMddHHmmss timestamp and ".jpg" in the image directory, sets the result and finishes.
     * The cropped bitmap is recycled in finally, so callers must not use it after this call.
     */
    private Boolean saveCroppedImage(Bitmap croppedImage, Rect cropRect) throws Exception {
        try {
            File file = null;
            // A null crop leaves file null, so no result is set and the activity stays open.
            if (croppedImage != null) {
                Bitmap bitmap = BitmapUtils.prepareForSave(croppedImage);
                // The name has one-second precision, so two saves in the same second give the same
                // name, and the existing file is overwritten.
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                String imageFileName = "IMG_" + timeStamp + ".jpg";
                file = new File(AppPaths.Dirs.imageDir, imageFileName);
                if (!file.exists()) {
                    // Creates the image directory if it is missing before creating the file.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                //通过Bitmap中的compress方法进行压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            }

            if (file != null) {
                Intent data = new Intent();
                data.putExtra("newImagePath", file.getAbsolutePath());
                data.putExtra("cropRect", cropRect);
                // The caller receives result code 100 with the newImagePath and cropRect extras.
                setResult(100, data);
                finish();
            }
        } catch (Exception e) {
            // Any exception ends here, so the method still returns true, and no result is set if
            // the failure came before setResult.
            e.getStackTrace();
        } finally {
            if (croppedImage != null) {
                // The bitmap is recycled whether the save succeeded or failed.
                croppedImage.recycle();
            }
        }
        return true;
    }

}
