package com.valvato.hqpay.manager;

import com.valvato.hqpay.network.HttpCallBack;

import org.json.JSONObject;

/**
 * 收银台多语言文案接口 (api/v1/getLanguage): data 为 key (soa_xxx) 到文案的 JSON 对象,
 * 由 LanguageUtil.refreshLanguage 按当前语言保存
 */
public class LanguageManager2 {

    public static void getLanguage(HttpCallBack<String> callBack) {
        PayManager.request("getLanguage", new JSONObject(), String.class, callBack);
    }
}
