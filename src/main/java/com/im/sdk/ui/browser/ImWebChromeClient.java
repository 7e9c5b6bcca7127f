/*
 * Extends WebChromeClient to show page-load progress, forward page titles to the host when it
 * implements IReceivedTitle, and answer a page's file input with a single-image picker.
 * onShowFileChooser stores the page's callback and opens the picker. The host must pass its
 * onActivityResult into handleActivityResult, which turns the first picked image into a file Uri.
 * deliverResult then hands that Uri to the stored callback once.
 */
package com.im.sdk.ui.browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ImUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ImWebChromeClient extends WebChromeClient {

    private final ProgressBar             progressBar;
    /**
     * Pending file-chooser callbacks. At most one is set, and both are cleared after each
     * delivery.
     */
    private       ValueCallback<Uri>      uriCallback;
    private       ValueCallback<Uri[]>    uriArrayCallback;
    private       IReceivedTitle          titleListener;
    private       FragmentActivity        activity;

    public ImWebChromeClient(FragmentActivity activity,ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.activity=activity;
        if (activity instanceof IReceivedTitle) {
            this.titleListener = (IReceivedTitle) activity;
        }
    }

    /**
     * Opens the picker in single-selection mode with a camera option and four columns. The result
     * arrives in the host's onActivityResult with request code CHOOSE_REQUEST.
     */
    public void openPictureSelector(){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onProgressChanged(WebView view,
            int     newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and sets
        // its value, so a new load after a finished one brings the bar back.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view,
            String  title) {
        super.onReceivedTitle(view, title);
        // titleListener is null when the host activity does not implement IReceivedTitle. Empty
        // titles are not forwarded.
        if (ImUtils.isNotEmpty(title) && titleListener != null) {
            titleListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams    fileChooserParams) {
        // Returning true tells the WebView that this client will answer filePathCallback, which is
        // kept until deliverResult runs.
        uriArrayCallback = filePathCallback;
        uriCallback = null;
        openPictureSelector();
        return true;
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        // Any other request code, or missing data, delivers null, which cancels a pending chooser.
        // Only the first selected item is used, and its path becomes a file Uri.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getPath();
            File file=new File(path);
            LogUtil.d("UploadFile>>>>file:"+file);
            result = Uri.fromFile(file);
        }
        deliverResult(result);
    }

    public void deliverResult(Uri result) {
        // The array callback receives a single-element array. Both callbacks are cleared
        // afterwards, so a second call does nothing until a new chooser opens.
        if (uriArrayCallback != null) {
            if (result != null) {
                uriArrayCallback.onReceiveValue(new Uri[]{ result });
            } else {
                uriArrayCallback.onReceiveValue(null);
            }
        } else if (uriCallback != null) {
            if (result != null) {
                uriCallback.onReceiveValue(result);
            } else {
                uriCallback.onReceiveValue(null);
            }
        }
        uriArrayCallback = null;
        uriCallback = null;
    }
}
