/*
 * Shows the result screen for an order placed with an offline payment method. It reads the order,
 * amount, due date and barcode data from the fragment arguments into the views and draws the
 * payment code as a CODE_128 barcode. It then asks the cart/payok endpoint about the order, which
 * decides between the content and error states and whether a rating dialog appears. onViewCreated
 * fixes the call order: views are bound first, arguments then fill them, and the request last uses
 * the orderSn read from the arguments. Buttons open the order detail, open a credential page in
 * the in-app browser, copy the code, or save a screenshot to the pictures folder.
 */
package com.jalrirex.framework.module.order.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.bean.response.cart.PayOkResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.base.NetResult;
import com.jalrirex.view.dialog.GoRateJalriRexDialog;

import com.jalrirex.util.ProductTracker;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.PurchaseTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.util.BarcodeEncoder;
import com.jalrirex.util.PageTracer;
import com.jalrirex.util.ResUtils;
import com.jalrirex.util.ScreenUtil;
import permission.RxPermissionRequester;
import com.jalrirex.util.AnalyticsTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class OfflinePaySuccessFragment extends ZFBaseFragment implements View.OnClickListener {
    /**
     * Value encoded into the barcode image; it starts empty, so showBarcode is skipped when no
     * argument supplies a code.
     */
    public String paymentCode = "";
    public String orderId;
    public String orderSn;
    public String credentialUrl;
    public String offlinePaymentMethod;
    /**
     * Amount handed to purchase tracking after a payok response; it is 0 when the argument is
     * absent.
     */
    public double realPaymentAmount;

    public TextView tvTips;
    public TextView tvOrderAmount;
    public TextView tvExpiryDate;
    public TextView tvOrderNumber;
    public TextView tvOrderSnCode;
    public ImageView ivOrderSnCode;
    public Button btnPrintInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline_pay_success;
    }

    /**
     * Must run before readArguments, which writes into tvTips, btnPrintInfo and the other view
     * fields bound here.
     */
    @SuppressLint("CheckResult")
    public final void initViews() {
        // The error_order_success layout is registered as statusView's view for state 1, and its
        // button also reaches openOrderDetail through onClick.
        View contentView = View.inflate(getContext(), R.layout.error_order_success, null);
        Button buttonTrackOrder = contentView.findViewById(R.id.btn_empty_check_your_order);
        buttonTrackOrder.setOnClickListener(this);
        statusView.setViewForState(contentView, 1);

        tvTips = findViewById(R.id.tv_tips);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvOrderAmount = findViewById(R.id.tv_order_amount);
        tvExpiryDate = findViewById(R.id.tv_expiry_date);
        ivOrderSnCode = findViewById(R.id.iv_order_sn_code);
        tvOrderSnCode = findViewById(R.id.tv_order_sn_code);
        ImageView ivCopy = findViewById(R.id.iv_copy);
        Button buttonSaveBitCode = findViewById(R.id.btn_capture_screen);
        Button buttonCheckOrder = findViewById(R.id.btn_check_order);
        btnPrintInfo = findViewById(R.id.btn_print_info);

        buttonCheckOrder.setOnClickListener(this);
        btnPrintInfo.setOnClickListener(this);
        ivCopy.setOnClickListener(this);

        // Saving happens inside the subscriber of the storage permission request, so it waits
        // until the requester emits.
        buttonSaveBitCode.setOnClickListener(v -> new RxPermissionRequester(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> saveBarcodeImage()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        readArguments();
        PageTracer.getInstance().start("order_success");
        requestPayResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the page under the order_success key, which onViewCreated and requestPayResult
        // later use for start, request and render timing.
        PageTracer.getInstance().register(OfflinePaySuccessFragment.class, "order_success");
        String screenName = ResUtils.getString(R.string.screen_name_order_success);
        // The screen view goes to two trackers, and the second one uses the order success screen
        // name as both name and class.
        ProductTracker.getInstance()
                .trackScreenView(activity, ResUtils.getString(R.string.screen_name_order_success), (String) null);

        AnalyticsTracker.ScreenEvent tracker = AnalyticsTracker.with(activity);
        tracker.setScreenName(screenName);

        tracker.setScreenClass(screenName);
        tracker.send();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_check_order:
            case R.id.btn_empty_check_your_order:
                openOrderDetail();
                break;
            case R.id.btn_print_info:
                // Any method other than BOLETO, matched case-insensitively, gets the OXXO
                // credential title, and this includes an empty method.
                String title = getString("BOLETO".equalsIgnoreCase(offlinePaymentMethod) ? R.string.txt_boleto_check_bancario : R.string.txt_oxxo_check_credential);
                BrowserActivity.start(activity, title, credentialUrl);
                break;
            case R.id.iv_copy:
                // Copies the displayed code with surrounding whitespace trimmed; for BOLETO this
                // is the formatted barcode text, not the raw value drawn as the image.
                if (tvOrderSnCode.getText() != null) {
                    String content = tvOrderSnCode.getText().toString().trim();
                    StringUtils2.copyToClipboard(activity, content);
                    showToast(R.string.order_boleto_copy_success);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Captures the whole activity screen, not only the barcode view, and writes it as a PNG named
     * after orderSn into a jalrirex folder under the public pictures directory. Saving again for
     * the same order writes the same path. Any failure is only printed, and no toast is shown.
     */
    public final void saveBarcodeImage() {
        if (getActivity() == null) {
            return;
        }
        Bitmap bitmap = ScreenUtil.captureScreen(getActivity());
        if (null != bitmap) {
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "jalrirex");
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
                String filePath = file + File.separator + orderSn + ".png";
                File savePath = new File(filePath);

                FileOutputStream f1 = new FileOutputStream(savePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, f1);
                f1.flush();
                f1.close();

                //刷新相册
                broadcastMediaScan(getActivity(), savePath);

                showToast(R.string.tip_success);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the saved file to the media scanner as a file URI so the new image can be indexed.
     */
    public final void broadcastMediaScan(Context context, File photo) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(photo));
        context.sendBroadcast(intent);
    }

    /**
     * Passes orderId under the key orderId and calls finishActivity only after the detail screen
     * has been started.
     */
    public final void openOrderDetail() {
        Intent orderIntent = new Intent(getContext(), OrderDetailActivity.class);
        orderIntent.putExtra("orderId", orderId);
        startActivity(orderIntent);
        finishActivity();
    }

    /**
     * With no arguments, the fields stay unset and the views keep their layout text; orderSn then
     * stays null for the later payok request.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        orderSn = bundle.getString("ORDER_SN");
        realPaymentAmount = bundle.getDouble("REAL_PAYMENT_ORDER_AMOUNT", 0);
        orderId = bundle.getString("orderId");
        credentialUrl = bundle.getString("CREDENTIAL_URL");
        offlinePaymentMethod = bundle.getString("OFFLINE_PAYMENT_METHOD", "");

        String amount = bundle.getString("PAYMENT_ORDER_AMOUNT");
        String expiryDate = bundle.getString("DUE_DATE", "");
        String boletoBarcodeRaw = bundle.getString("BOLETO_BARCODE_RAW", "");
        String boletoBarcode = bundle.getString("BOLETO_BARCODE", "");
        String oxxoBarcode = bundle.getString("OXXO_BARCODE", "");

        // BOLETO shows the formatted barcode as text but encodes the raw value as the image, while
        // OXXO uses one value for both.
        if ("BOLETO".equalsIgnoreCase(offlinePaymentMethod)) {
            tvTips.setText(R.string.order_boleto_pay_result_tips);
            btnPrintInfo.setText(R.string.txt_boleto_check_bancario);
            tvOrderSnCode.setText(boletoBarcode);
            this.paymentCode = boletoBarcodeRaw;
        } else {
            tvTips.setText(R.string.txt_oxxo_tips);
            btnPrintInfo.setText(R.string.txt_oxxo_check_credential);
            tvOrderSnCode.setText(oxxoBarcode);
            this.paymentCode = oxxoBarcode;
        }
        tvOrderNumber.setText(orderSn);
        tvOrderAmount.setText(amount);

        // Each dash in the due date becomes a slash before display; an empty date is shown as
        // empty text.
        if (!TextUtils.isEmpty(expiryDate)) {
            expiryDate = expiryDate.replaceAll("-", "/");
        }
        tvExpiryDate.setText(expiryDate);

        // Posting defers drawing so the image view can be measured first, because showBarcode
        // sizes the bitmap from its measured width and height.
        if (!TextUtils.isEmpty(paymentCode)) {
            ivOrderSnCode.post(new Runnable() {
                @Override
                public void run() {
                    showBarcode(paymentCode);
                }
            });
        }
    }

    /**
     * The loading state holds until payok answers, and content appears only for a successful
     * result with a body. The PageTracer steps run in a fixed order: startRequest, endRequest,
     * beginRender, then report.
     */
    public final void requestPayResult() {
        statusView.showLoading();

        RequestParam param = new RequestParam();
        param.put("order_sn", orderSn);
        PageTracer.getInstance().startRequest("order_success", ApiClient.getBaseUrl() + "cart/payok");

        ApiClient.getService().payOk(param.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new ResultObserver<NetResult<PayOkResponse>>(getContext(), false) {
                    @Override
                    public void onResult(NetResult<PayOkResponse> result) {
                        PageTracer.getInstance().endRequest("order_success");
                        PageTracer.getInstance().beginRender("order_success");
                        if (result.isSuccess() && result.result != null) {
                            statusView.showContent();
                            handlePayResponse(result.result);
                        } else {
                            statusView.showError();
                        }
                        PageTracer.getInstance().report("order_success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // endRequest runs only when handleError returns false, while beginRender
                        // and report run in both cases.
                        if (!PageTracer.getInstance().handleError("order_success", e)) {
                            PageTracer.getInstance().endRequest("order_success");
                        }
                        PageTracer.getInstance().beginRender("order_success");
                        statusView.showError();
                        PageTracer.getInstance().report("order_success");
                    }
                });

    }

    /**
     * The rating dialog appears only when is_show_popup is 1 and carries the response's contact
     * info; purchase tracking then uses the amount from the arguments. An exception in either step
     * is printed, and an exception in the dialog step also skips the tracking.
     */
    public final void handlePayResponse(PayOkResponse response) {
        try {
            if (response.is_show_popup == 1) {
                GoRateJalriRexDialog.Builder dialog = GoRateJalriRexDialog.newBuilder(activity, getFragmentManager());
                dialog.setContactUs(response.contact_us);
                dialog.show();
            }
            PurchaseTracker.track(realPaymentAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes on the computation scheduler and sets the bitmap on the main thread, bound through
     * bindLifecycle, and encoding errors are only printed. The lambda reads the barcode parameter
     * rather than the emitted s, which holds the same string.
     */
    public final void showBarcode(String barcode) {
        Observable.just(barcode)
                .subscribeOn(Schedulers.computation())
                .map(s -> BarcodeEncoder.encode(barcode, BarcodeFormat.CODE_128, ivOrderSnCode.getMeasuredWidth(), ivOrderSnCode.getMeasuredHeight(), null, false))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe((Bitmap b) -> ivOrderSnCode.setImageBitmap(b), Throwable::printStackTrace);
    }
}
