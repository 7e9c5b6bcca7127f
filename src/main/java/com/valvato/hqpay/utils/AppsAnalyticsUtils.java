/*
 * Builds analytics payloads for checkout UI events and sends them. Most methods fill a JSONObject
 * with actionCode, actionValue and optional channelCode or cardType keys, then pass it to
 * EventReporter.actionEvent. A JSONException is printed, and the partly filled object is still
 * sent. payNowEvent stores a start time in the HQPayConfig from App.getHQPaySDK, and
 * payResultEvent later copies it into a NativePayEvent, so a start time reaches the result report
 * only if pay-now ran first. crashInfoEvent reports both through EventReporter and Firebase
 * Analytics.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.NativePayEvent;
import com.valvato.hqpay.model.PayChannelBean;
import app.http.EventReporter;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.valvato.hqpay.App;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>apps监控打点工具类</h1>
 */
public class AppsAnalyticsUtils {

    /**
     * 编辑账单地址
     *
     * @param context
     * @param channelCode
     * @param cardType
     */
    public static void editBillingAddress(Context context, String channelCode, String cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "edit");
            jsonObject.put("channelCode", channelCode);
            // The cardType key is added only when non-null, so receivers may find it absent rather
            // than empty.
            if (cardType != null) {
                jsonObject.put("cardType", cardType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the event goes out even if a put failed, carrying the keys
        // added before the failure.
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 保存账单地址
     *
     * @param context
     * @param channelCode
     * @param cardType
     */
    public static void saveBillingAddress(Context context, String channelCode, String cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            // Same payload shape as editBillingAddress; only actionValue differs ("save" instead
            // of "edit").
            jsonObject.put("actionValue", "save");
            jsonObject.put("channelCode", channelCode);
            if (cardType != null) {
                jsonObject.put("cardType", cardType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * klarna错误
     *
     * @param context
     * @param message
     * @param channelCode
     */
    public static void klarnaErrorEvent(Context context, String message, String channelCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty message is replaced by the localized string for key
            // "soa_baiduapifail" from LanguageUtil, so the value reported is never empty.
            if (TextUtils.isEmpty(message)) {
                message = LanguageUtil.getString(context, "soa_baiduapifail");
            }
            // validateResult is a string-encoded one-element array such as
            // [{"name":"Installments","value":message,"type":"required"}].
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("name", "Installments");
            jsonObject1.put("value", message);
            jsonObject1.put("type", "required");
            jsonArray.put(jsonObject1);
            jsonObject.put("actionCode", "notReceiveClientToken");
            jsonObject.put("actionValue", "1");
            jsonObject.put("channelCode", channelCode);
            jsonObject.put("validateResult", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * ORDER_SN and DEFAULT_CHANNEL are reused as Firebase bundle keys in crashInfoEvent.
     */
    public static final String ORDER_RESULT = "pay_result";
    public static final String PAY_STATUS = "pay_status";
    public static final String ORDER_SN = "order_sn";
    public static final String TACK_TRACE_INFO = "stack_trace_info";
    public static final String CURRENT_CHANNEL = "current_channel";
    public static final String DEFAULT_CHANNEL = "default_channel";

    /**
     * Firebase event name logged by crashInfoEvent.
     */
    public static final String CRASH_EVENT = "sdk_crash_event";

    /**
     * 支付结果
     *
     * @param context
     * @param result
     * @param validateResult
     * @param channelCode
     */
    public static void payResultEvent(Context context, int result, String validateResult, String channelCode) {
        // Produces two reports. The JSON payload carries the result as a string and the end time
        // in seconds; the NativePayEvent carries the raw int result and millisecond times.
        JSONObject jsonObject = new JSONObject();
        NativePayEvent payEvent = new NativePayEvent();//埋点数据
        try {
            jsonObject.put("actionCode", "payResult");
            jsonObject.put("actionValue", String.valueOf(result));
            jsonObject.put("channelCode", channelCode);
            // Current time converted by TimeUtils.millisecToSec; payNowEvent records payStartTime
            // the same way, so both timestamps in the JSON stream share one unit.
            jsonObject.put("payEndTime", TimeUtils.millisecToSec(System.currentTimeMillis()));
            // validateResult is added only when non-empty, so a plain success report carries no
            // such key.
            if (!StringUtils.isEmpty(validateResult)) {
                jsonObject.put("validateResult", validateResult);
            }
            payEvent.payResult = result;
            payEvent.payEndTime = System.currentTimeMillis();
            // The start time was written here by payNowEvent; when the SDK config is null,
            // payStartTime keeps its default value.
            HQPayConfig sdk = App.getHQPaySDK();
            if (sdk != null) {
                payEvent.payStartTime = sdk.payStartTime;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both sends happen outside the try, so a JSON failure still produces the NativePayEvent
        // report.
        EventReporter.actionEvent(context, jsonObject);
        EventReporter.sendNativiePayEvent(context, payEvent);
    }

    /**
     * 进入信用卡表单
     *
     * @param context
     * @param channelCode
     * @param cardType
     */
    public static void goCreaditCard(Context context, String channelCode, String cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "m_view_form");
            jsonObject.put("channelCode", channelCode);
            if (cardType != null) {
                jsonObject.put("cardType", cardType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面点击支付
     *
     * @param context
     * @param payType
     * @param channelCode
     * @param cardType
     */
    public static void payNowEvent(Context context, int payType, String channelCode, String cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            // payType 2 maps to "m_pay_1"; any other value, including 0 or 1, maps to "m_pay_0".
            jsonObject.put("actionValue", payType == 2 ? "m_pay_1" : "m_pay_0");
            jsonObject.put("channelCode", channelCode);
            if (cardType != null) {
                jsonObject.put("cardType", cardType);
            }
            // Records App.getDefaultChannel() beside the chosen channelCode.
            jsonObject.put("firstChannelCode", App.getDefaultChannel());
            // The start moment is recorded twice: in seconds in this payload and in milliseconds
            // on the SDK config below. Each uses its own currentTimeMillis call, so the two can
            // differ slightly.
            jsonObject.put("payStartTime", TimeUtils.millisecToSec(System.currentTimeMillis()));
            HQPayConfig sdk = App.getHQPaySDK();
            if (sdk != null) {
                // Read back by payResultEvent, so this must run before the result is reported for
                // a start time to be included.
                sdk.payStartTime = System.currentTimeMillis();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面校验的事件
     *
     * @param context
     * @param channelCode
     * @param valueName
     * @param valueType
     * @param instruction
     */
    public static void validateEvent(Context context, String channelCode, String valueName, String valueType, JSONObject instruction) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "validate");
            jsonObject.put("actionValue", valueName);
            // valueType is sent under the cardType key and valueName as actionValue.
            jsonObject.put("cardType", valueType);
            jsonObject.put("channelCode", channelCode);
            // instruction must be non-null. Calling toString on null throws NullPointerException,
            // which the JSONException catch does not handle.
            jsonObject.put("validateResult", instruction.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面验证的事件
     *
     * @param context
     * @param channelCode
     * @param reason
     */
    public static void validateEvent(Context context, String channelCode, JSONArray reason) {
        // A null reason sends nothing.
        if (reason == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "validate");
            // actionValue is an empty string; the detail travels only in validateResult.
            jsonObject.put("actionValue", "");
            jsonObject.put("channelCode", channelCode);
            jsonObject.put("validateResult", reason.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面输入校验成功的事件
     *
     * @param context
     * @param valueName
     * @param valueType
     */
    public static void firstVerifySuccess(Context context, String valueName, String valueType) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            // The array content is fixed, a single entry {"name":"cardNumber","value":"1"},
            // whatever the arguments.
            jsonObject1.put("name", "cardNumber");
            jsonObject1.put("value", "1");
            jsonArray.put(jsonObject1);
            jsonObject.put("actionCode", "validateSuccess");
            // valueName is sent under cardType, with null reported as an empty string.
            jsonObject.put("cardType", valueName == null ? "" : valueName);
            jsonObject.put("validateResult", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面点击切换卡类型
     *
     * @param context
     * @param channelCode
     * @param type
     */
    public static void selectCardTypeEvent(Context context, String channelCode, PayChannelBean.PayChannelDtoBean.ChannelInfoBean type) {
        // A null type sends nothing; otherwise cardType comes from the bean's cardTypeCode.
        if (type == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "cardType");
            jsonObject.put("channelCode", channelCode);
            jsonObject.put("cardType", type.cardTypeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 在信用卡里面点击切换卡类型
     *
     * @param context
     * @param channelCode
     * @param type
     */
    public static void selectCardTypeEvent(Context context, String channelCode, String type) {
        // String variant of the overload above with the same payload; null again sends nothing.
        if (type == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "cardType");
            jsonObject.put("channelCode", channelCode);
            jsonObject.put("cardType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * APPS选择支付方式打点事件：点击支付渠道
     *
     * @param context
     * @param payChan 点击项
     */
    public static void selectChannelItem(Context context, PayChannelBean.PayChannelDtoBean payChan) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "channel");
            jsonObject.put("firstChannelCode", App.getDefaultChannel());
            // A null payChan still sends the click, just without channelCode, unlike
            // selectCardTypeEvent, which sends nothing for null.
            if (payChan != null) {
                jsonObject.put("channelCode", payChan.payChannel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 返回默认支付方式
     *
     * @param context
     * @param payChan
     */
    public static void defaultChannelEvent(Context context, PayChannelBean.PayChannelDtoBean payChan) {
        JSONObject jsonObject = new JSONObject();
        try {
            // actionCode "default" separates the channel preselected for the user from the user's
            // own click in selectChannelItem.
            jsonObject.put("actionCode", "default");
            jsonObject.put("actionValue", "channel");
            if (payChan != null) {
                jsonObject.put("channelCode", payChan.payChannel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 点击返回上一页时上报事件
     *
     * @param context
     */
    public static void backPressedEvent(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same payInit with "0" payload as getOrderOrChannelFailEvent; the back press adds the
            // NativePayEvent below.
            jsonObject.put("actionCode", "payInit");
            jsonObject.put("actionValue", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
        NativePayEvent payEvent = new NativePayEvent();//埋点数据
        // Only FPS_end_time is set on this NativePayEvent; other fields keep their defaults.
        payEvent.FPS_end_time = System.currentTimeMillis();
        EventReporter.sendNativiePayEvent(context, payEvent);
    }

    /**
     * 获取订单失败后上报
     *
     * @param context
     */
    public static void getOrderOrChannelFailEvent(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "payInit");
            jsonObject.put("actionValue", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 获取订单成功上报事件
     *
     * @param context
     */
    public static void getOrderChannelSuccess(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "payInit");
            // "1" marks success; the failure and back-press paths send "0" under the same
            // actionCode.
            jsonObject.put("actionValue", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 保存卡信息的事件
     *
     * @param context
     */
    public static void saveCardInfoEvent(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "checkTokenisation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * default_channel:默认首选渠道标识
     * <p>
     * order_sn:订单号
     *
     * @param context
     * @param payHtml
     */
    public static void crashInfoEvent(Context context, String payHtml) {
        NativePayEvent payEvent = new NativePayEvent();//埋点数据
        // payHtml goes to EventReporter as the stack trace string and to Firebase as "content".
        payEvent.crash = "Android";
        payEvent.stackTraceString = payHtml;
        EventReporter.sendNativiePayEvent(context, payEvent);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // source joins order number and default channel with a comma, for example "SN1,card"; the
        // same two values are also logged under separate keys.
        bundle.putString("source", App.getOrderSN() + "," + App.getDefaultChannel());
        bundle.putString("content", payHtml);
        bundle.putString(ORDER_SN, App.getOrderSN());
        bundle.putString(DEFAULT_CHANNEL, App.getDefaultChannel());
        firebaseAnalytics.logEvent(CRASH_EVENT, bundle);

    }

    public final static String CURRENT_PAGE = "page";
    public final static String PAY_NOW = "pay_now";
    public final static String SELECT_CHANNEL = "select_channel";
    public final static String BACK_PRESSED = "back_pressed";

    public static final String TIME = "time";

    /**
     * 上报简单事件
     *
     * @param context
     * @param hashMap
     */
    public static void simpleEvent(Context context, HashMap<String, Object> hashMap) {
        // A null or empty map sends nothing, unlike most methods here, which always send.
        if (hashMap == null || hashMap.size() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            // Copies each entry as is; if a put throws partway, the keys copied earlier are still
            // sent.
            for (String key : hashMap.keySet()) {
                jsonObject.put(key, hashMap.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 首次输入数据出错的事件
     *
     * @param context
     * @param currentChannel
     * @param defaultChannel
     */
    public static void firstInputErrorEvent(Context context, String currentChannel, String defaultChannel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "firstError");
            jsonObject.put("actionValue", "");
            jsonObject.put("channelCode", currentChannel);
            // The defaultChannel argument is sent under the cardType key, not channelCode.
            jsonObject.put("cardType", defaultChannel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 首次输入数据的事件
     *
     * @param context
     * @param currentChannel
     * @param defaultChannel
     */
    public static void firstInputEvent(Context context, String currentChannel, String defaultChannel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "firstInput");
            jsonObject.put("actionValue", "");
            jsonObject.put("channelCode", currentChannel);
            // As in firstInputErrorEvent, defaultChannel goes under cardType.
            jsonObject.put("cardType", defaultChannel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 扫描银行卡的打点事件
     *
     * @param context
     */
    public static void scanCard(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "scanCard");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 打开扫描SDK
     *
     * @param context
     */
    public static void openScanCardSDK(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            jsonObject.put("actionValue", "scan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 取消扫描
     *
     * @param context
     * @param time
     */
    public static void cancleScanCardSDK(Context context, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "scanCancelTime");
            // time is stored as a JSON number, not a string; its unit is whatever the caller
            // passes.
            jsonObject.put("actionValue", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 点击修改
     *
     * @param context
     */
    public static void changeScanResult(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only actionCode is set; no actionValue key is sent.
            jsonObject.put("actionCode", "scanChange");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 扫描成功
     *
     * @param context
     * @param time
     */
    public static void successScanCard(Context context, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "scanSuccessTime");
            // Like cancleScanCardSDK, the duration is sent as a number in the caller's unit.
            jsonObject.put("actionValue", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

    /**
     * 返回信用卡
     *
     * @param context
     */
    public static void backCreaditCard(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionCode", "click");
            // "m_back_1" is the fixed actionValue for leaving the card form.
            jsonObject.put("actionValue", "m_back_1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.actionEvent(context, jsonObject);
    }

}
