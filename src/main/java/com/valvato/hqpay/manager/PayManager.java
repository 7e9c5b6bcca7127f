package com.valvato.hqpay.manager;

import android.app.Activity;

import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.model.BaseRequest;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.network.HttpCallBack;

import org.json.JSONObject;

import java.io.IOException;

import app.http.HttpFacade;
import app.http.ResponseCallback;

/**
 * 收银台接口 (支付 SDK 的 HTTP 层 app.http.HttpFacade, 地址 UrlUtils.getBaseUrl() + "api/v1/", 每个请求带 AppSession 的 sid):
 * toCashier 取收银台信息 (订单 orderInfo 与支付渠道 payChannel), pay 用选中的渠道支付.
 */
public class PayManager {

    /** 收银台信息: data 为 {"orderInfo":{...OrderInfoBean}, "payChannel":{...PayChannelBean}, ...} */
    public static void toCashier(HttpCallBack<String> callBack) {
        request("toCashier", new JSONObject(), String.class, callBack);
    }

    /**
     * 支付: params 带 payChannel (渠道 code) 与该渠道表单的字段 (卡信息先加密).
     * 回调 code 为 0 且 PayInfoBean.redirectUrl 不为空时支付完成 (见 finishPaid), 否则 message 为失败原因.
     */
    public static void pay(JSONObject params, HttpCallBack<PayInfoBean> callBack) {
        request("pay", params, PayInfoBean.class, callBack);
    }

    /** 支付接口的回调是否为支付完成 */
    public static boolean isPaid(BaseRequest request, PayInfoBean info) {
        return request != null && request.code == 0 && info != null && info.redirectUrl != null
                && info.redirectUrl.length() > 0;
    }

    /**
     * 支付完成: 结果 (payResultCode 0, payResultUrl) 交给 AppSession, 以 RESULT_OK 结束当前页;
     * 收银台收到 RESULT_OK 后把结果带回接入方 (请求码 10086)
     */
    public static void finishPaid(Activity activity, PayInfoBean info) {
        AppSession.getInstance().payResultCode = 0;
        AppSession.getInstance().payResultUrl = info.redirectUrl;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    static <T> void request(String request, JSONObject params, Class<T> cls, final HttpCallBack<T> callBack) {
        HttpFacade.request(request, params, cls, new ResponseCallback<T>() {
            @Override
            public void onSuccess(ApiResult result, T data) {
                if (callBack != null) {
                    callBack.onSuccess(new BaseRequest(result.code, result.message), data);
                }
            }

            @Override
            public void onError(IOException e) {
                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }
        });
    }
}
