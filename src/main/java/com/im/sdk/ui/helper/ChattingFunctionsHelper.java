/*
 * Drives the horizontal row of chat functions and the dialogs they open: image selection, order
 * entry, requesting the history by email and rating with stars. The adapter is given this helper
 * as its IFunctionListener. The email and evaluate dialogs call back into onSendClick and
 * onEvaluateClick, which send the request through SdkManager and toast the result while the shared
 * LoadingDialogHelper shows progress. An ActivityLifecycleManager callback tracks whether this
 * activity is stopped, so that the evaluate dialog is deferred until it resumes. release drops the
 * activity, releases the loading helper and unregisters that callback.
 */
package com.im.sdk.ui.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.ActivityLifecycleManager;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.im.sdk.intf.Callback;
import com.im.sdk.intf.IFunctionListener;
import com.im.sdk.ui.component.OrdersComponent;
import com.im.sdk.ui.dialog.EmailDialogFragment;
import com.im.sdk.ui.dialog.EvaluateDialogFragment;
import com.im.sdk.ui.helper.adapter.ImFunctionAdapter;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;
import com.im.sdk.utils.SoftKeyBroadManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.annotations.NonNull;

public class ChattingFunctionsHelper implements
        IFunctionListener,
        EmailDialogFragment.OnSendClickListener,
        EvaluateDialogFragment.OnEvaluateClickListener {

    private RecyclerView functionsList;
    private FragmentActivity activity;
    private LoadingDialogHelper loadingHelper;
    private SoftKeyBroadManager keyboardManager;
    private EmailDialogFragment emailDialog;
    private EvaluateDialogFragment evaluateDialog;
    private OrdersComponent ordersComponent;
    private ActivityLifecycleManager lifecycleManager;
    /**
     * Set when an evaluate dialog was requested while the activity was stopped, and consumed on
     * the next resume.
     */
    private boolean pendingEvaluate = false;
    private boolean functionsVisible = false;
    /**
     * True between this activity's stop and resume; callbacks for other activities are ignored.
     */
    private boolean activityStopped = false;

    public ChattingFunctionsHelper(@NonNull FragmentActivity activity, LoadingDialogHelper loadingHelper, SoftKeyBroadManager keyboardManager) {
        this.activity = activity;
        this.loadingHelper = loadingHelper;
        this.keyboardManager = keyboardManager;
        this.lifecycleManager = new ActivityLifecycleManager(activity);
        functionsList = activity.findViewById(R.id.rv_functions);
        ImFunctionAdapter adapter = new ImFunctionAdapter(activity);
        adapter.setFunctionListener(this);
        functionsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        functionsList.setAdapter(adapter);
        adapter.refreshFunctions();
        lifecycleManager.registerCallbacks(new ActivityLifecycleManager.Callbacks() {
            @Override
            public void onActivityResumed(Activity resumedActivity) {
                // The stopped flag is cleared before the deferred dialog is shown, otherwise
                // showEvaluateDialog would park it again.
                if (resumedActivity == activity) {
                    activityStopped = false;
                    if (pendingEvaluate) {
                        pendingEvaluate = false;
                        showEvaluateDialog();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity stoppedActivity) {
                if (stoppedActivity == activity) {
                    activityStopped = true;
                }
            }
        });
    }

    public void showFunctions() {
        if (keyboardManager != null) {
            keyboardManager.hideSoftKeyboard();
        }

        if (functionsList != null) {
            functionsList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(functionsList, View.VISIBLE);
            functionsVisible = true;
        }
    }

    public void toggleFunctions() {
        if (functionsVisible) {
            hideFunctions();
        } else {
            showFunctions();
        }
    }

    public void hideFunctions() {
        if (activity != null) {
            // Posted through runOnUiThread, so hideFunctions can be called from a background
            // callback. From another thread the flag flips later, so isFunctionsVisible can still
            // return true right after the call.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (functionsList != null) {
                        functionsList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(functionsList, View.GONE);
                        functionsVisible = false;
                    }
                }
            });
        }
    }
    private void showOrderInputDialog() {
        // Created once and reused; the title and message are fixed English text, and the activity
        // must implement OnSelectedOrderSnListener.
        if (ordersComponent == null) {
            ordersComponent = new OrdersComponent();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "Can't find your order on the list? Please type it below instead:");
            bundle.putString("MESSAGE", "Can't find your order on the list? Please type it below instead:");
            ordersComponent.setArguments(bundle);
            ordersComponent.setListener(((OrdersComponent.OnSelectedOrderSnListener) activity));
        }
        ordersComponent.show(activity.getSupportFragmentManager(), "OrdersComponent");
    }

    public boolean isFunctionsVisible() {
        return functionsVisible;
    }

    public void showEvaluateDialog() {
        // While the activity is stopped, defer the dialog until it resumes
        if (activityStopped) {
            // Committing a fragment transaction after the activity has saved its state throws
            // IllegalStateException, and a stopped activity may already have saved it.
            pendingEvaluate = true;
            return;
        }
        if (pendingEvaluate) {
            pendingEvaluate = false;
        }
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialogFragment();
            evaluateDialog.setOnEvaluateClickListener(this);
        }

        // The same fragment instance is reused, so a still-added one is dismissed first; showing
        // an already added fragment throws IllegalStateException.
        if (evaluateDialog.isAdded()) {
            evaluateDialog.dismissAllowingStateLoss();
        }
        evaluateDialog.show(activity.getSupportFragmentManager(), "evaluateDialog");
    }

    public void showNoConnectToast() {
        ImUtils.showToastByGravity(activity,R.string.im_no_connect_send);
    }

    public void showEmailDialog() {
        if (emailDialog == null) {
            emailDialog = new EmailDialogFragment();
            emailDialog.setOnSendClickListener(this);
        }
        // Reused like the evaluate dialog, but closed with plain dismiss rather than
        // dismissAllowingStateLoss.
        if (emailDialog.isAdded()) {
            emailDialog.dismiss();
        }
        emailDialog.show(activity.getSupportFragmentManager(), "emailDialog");
    }

    public void release() {
        // With activity null, pending SdkManager callbacks return before toasting.
        activity = null;
        if (loadingHelper != null) {
            loadingHelper.release();
        }
        if (lifecycleManager != null) {
            lifecycleManager.unregisterCallbacks();
        }
    }

    @Override
    public void onEvaluate() {
        showEvaluateDialog();
    }

    @Override
    public void onEvaluateClick(String content, float star, boolean isResolved) {
        if (IMSdk.isInitialize()) {
            if (loadingHelper != null) {
                loadingHelper.showLoading();
            }
            // The star rating is truncated to int, so 4.5 is sent as 4.
            SdkManager.instance().requestEvaluate(content, isResolved, (int) star, new Callback() {
                @Override
                public void call(int code, Exception error, Object... args) {
                    // Loading is hidden before the activity check, so the spinner also closes
                    // after release.
                    if (loadingHelper != null) {
                        loadingHelper.hideLoading();
                    }
                    if (activity == null) {
                        return;
                    }
                    if (error != null) {
                        ImUtils.showToast(activity, R.string.im_tips_failure);
                    } else {
                        try {
                            // Any exception while reading the configured success text falls back
                            // to the bundled string.
                            ImUtils.showToast(activity, IMSdk.instance().imSdkConfig.submit_rated);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ImUtils.showToast(activity, activity.getString(R.string.im_evaluate_success));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSendClick(String content) {
        // Without SDK initialization the send does nothing: no loading, no request and no toast.
        if (IMSdk.isInitialize()) {
            if (loadingHelper != null) {
                loadingHelper.showLoading();
            }
            SdkManager.instance().requestHistoryToEmail(content, new Callback() {
                @Override
                public void call(int code, Exception error, Object... args) {
                    if (loadingHelper != null) {
                        loadingHelper.hideLoading();
                    }
                    if (activity == null) {
                        return;
                    }
                    if (error != null) {
                        ImUtils.showToast(activity, R.string.im_tips_failure);
                    } else {
                        try {
                            ImUtils.showToast(activity, IMSdk.instance().imSdkConfig.send_email_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ImUtils.showToast(activity, activity.getString(R.string.im_send_email_success));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void selectAttachment() {
        if (IMSdk.isInitialize() && IMSdk.instance().session != null) {
            // Opens the image gallery in a four-column grid with camera and preview. The result
            // returns to the activity through the activity-result path under request code 188,
            // which the activity must match.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .previewEggs(true)
                    .minimumCompressSize(100)
                    .forResult(188);
        } else {
            // Without an initialized SDK and session, only the no-connection toast appears.
            ImUtils.showToastByGravity(activity,R.string.im_no_connect_send);
        }
    }

    @Override
    public void selectOrder() {
        showOrderInputDialog();
    }

    @Override
    public void sendEmail() {
        // Offline, nothing happens at all; online but without a session, the no-connection toast
        // replaces the dialog.
        if (NetworkUtil.isConnected(activity)) {
            if (IMSdk.isInitialize() && IMSdk.instance().session != null) {
                showEmailDialog();
            } else {
               showNoConnectToast();
            }
        }
    }
}
