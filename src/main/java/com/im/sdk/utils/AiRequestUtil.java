package com.im.sdk.utils;

import com.im.sdk.IMSdk;
import com.im.sdk.constants.AiCardConfigs;

import java.util.HashMap;
import java.util.Map;

/**
 * AI 机器人的请求：卡片上的选择作为事件消息经 socket 发回，订单列表经 HTTP 请求
 */
public final class AiRequestUtil {
    public static final int PAGE_SIZE = 10;

    private AiRequestUtil() {
    }

    /**
     * 事件数据：formId 为事件名
     */
    public static HashMap<String, Object> buildAiEventData(String eventName) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("formId", eventName);
        return data;
    }

    /**
     * 事件消息的模板：{dataType: event, data: {eventType: submitForm, eventData: 数据}}
     */
    public static HashMap<String, Object> buildAiSocketRequest(HashMap<String, Object> eventData) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(AiCardConfigs.EventType.KEY_EVENT_TYPE, AiCardConfigs.EventType.KEY_SUBMIT_FORM);
        data.put(AiCardConfigs.EventType.KEY_EVENT_DATA, eventData != null ? eventData : new HashMap<String, Object>());
        HashMap<String, Object> request = new HashMap<>();
        request.put(AiCardConfigs.KEY_DATA_TYPE, AiCardConfigs.DataType.KEY_EVENT);
        request.put(AiCardConfigs.KEY_DATA, data);
        return request;
    }

    /**
     * 订单列表（订单选择卡片）的请求参数
     */
    public static Map<String, Object> buildAiHttpRequest(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "getOrderList");
        params.put("formId", AiCardConfigs.FormId.KEY_GET_ORDERS_FOR_QUERY);
        params.put("accessToken", IMSdk.accessToken);
        params.put("curSessionId", IMSdk.curSessionId);
        params.put("email", IMSdk.visitorEmail);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }
}
