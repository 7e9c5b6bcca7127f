/*
 * Keeps a cached list of payment survey answers, uploads it, and tracks a submitted flag per
 * order; it also opens the quick-pay browser screen. Each savePaymentSurvey call appends one
 * answer to the "payment_survey" cache entry. submitPendingSurveys later sends the whole list
 * through submitSurvey and removes the entry only when the server reports success. The per-order
 * flags live separately in the "settings" cache.
 */
package com.jalrirex.framework.remote.model;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalrirex.framework.bean.SurveyItem;
import com.jalrirex.framework.bean.SurveyType;
import com.jalrirex.util.ResUtils;
import com.jalrirex.framework.module.browser.payment.PaymentBrowserActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.ApiCallback;
import com.jalrirex.framework.remote.config.RequestParams;

import com.jalrirex.util.FineCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.ValidationUtils;

public class PaymentSurveyManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PaymentSurveyManager instance;

    private PaymentSurveyManager() {

    }

    public static PaymentSurveyManager getInstance() {
        if (instance == null) {
            instance = new PaymentSurveyManager();
        }
        return instance;
    }

    public void clearPaymentSurvey() {
        try {
            FineCache.remove("payment_survey", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-modify-write: the stored list is reloaded, extended by one item and written back. If
     * the cache write throws, the error is printed and this answer is not stored.
     */
    public void savePaymentSurvey(SurveyType type, String orderSn, String answer) {
        try {
            FineCache.put("payment_survey", "payment_survey", 0, buildSurveyList(type, orderSn, answer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the cached list with the new item appended but does not store it, so two cached
     * answers give a result of three. A missing or unreadable entry starts a new list.
     */
    public List<SurveyItem> buildSurveyList(SurveyType type, String orderSn, String answer) {
        List<SurveyItem> paymentSurveyList = null;
        try {
            paymentSurveyList = FineCache.get("payment_survey", "payment_survey", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paymentSurveyList == null) {
            paymentSurveyList = new ArrayList<>();
        }
        paymentSurveyList.add(new SurveyItem(answer, orderSn, type));
        return paymentSurveyList;
    }

    public Boolean isSurveySubmitted(String orderSn) {
        // The key embeds the order number, so order "A1" is looked up as "submit_survey_A1". An
        // order that was never marked reads as false.
        return FineCache.get("settings", String.format("submit_survey_%s", orderSn), Boolean.FALSE);
    }

    public void markSurveySubmitted(String orderSn) {
        try {
            FineCache.put("settings", String.format("submit_survey_%s", orderSn), 0, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitPendingSurveys(Context context) {

        List<SurveyItem> paymentSurveyList = null;
        try {
            paymentSurveyList = FineCache.get("payment_survey", "payment_survey", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the cache holds no answers, nothing is sent.
        if (ValidationUtils.isNotEmpty(paymentSurveyList)) {
            submitSurvey(paymentSurveyList, new ApiCallback<ApiResponse>(context, false) {
                @Override
                public void onResult(ApiResponse response) {
                    if (response.isSuccess()) {
                        clearPaymentSurvey();
                    }

                }
            });
        }
    }


    public void submitSurvey(List<SurveyItem> paymentSurveyList,ApiCallback<ApiResponse> callback) {
        // An empty list returns before any request, so the callback is never called in that case.
        if (ValidationUtils.isEmpty(paymentSurveyList)) {
            return;
        }

        try {
            RequestParams requestParams = new RequestParams();
            requestParams.putData("survey", paymentSurveyList);
            // The request runs on the io scheduler and the callback gets the result on the Android
            // main thread. An exception while building the body is only printed, and the callback
            // never fires.
            ApiClient.paymentSurveyApi().submitPaymentSurvey(requestParams.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openQuickPay(Fragment fragment, String url) {
        Intent intent = new Intent(fragment.getContext(), PaymentBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", ResUtils.getString(2132018624));
        intent.putExtra("PAYMENT_METHOD", "QuickPay");
        intent.putExtra("isQuickPay", true);
        // The browser's result returns to this fragment's onActivityResult with this request code.
        // The fragment must be attached, because its context builds the intent.
        fragment.startActivityForResult(intent, 223);
    }

}
