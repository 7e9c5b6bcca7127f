/*
 * Builds outgoing chat messages and the nested map sent as their request, then sends them through
 * the SDK socket manager. buildMessage stamps a MessagesBean with the current time and reuses that
 * time as its message id. buildRequest assembles the access token, session id, text, optional
 * template and optional attachments, and sendMessage fills in visitor email and session before
 * sending. Token and session values are read from the static IMSdk fields at the moment each map
 * or message is built.
 */
package com.im.sdk.utils;

import android.content.Context;

import com.im.sdk.IMSdk;
import com.im.sdk.SdkManager;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.intf.Callback;
import com.im.sdk.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SocketRequestUtil {

    /**
     * 构建非文本消息
     **/
    public static MessagesBean buildMessage(HashMap<String, Object> msgAttachSection, String mMessageText) {
        MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 2,
                mMessageText);
        // The id is the creation time in milliseconds as a string, e.g. 1234567 becomes "1234567",
        // so two messages built in the same millisecond share an id.
        messagesBean.setMsgid("" + messagesBean.getCreateTime());
        HashMap<String, Object> request = buildRequest(messagesBean.getMsgid(), mMessageText, msgAttachSection);
        messagesBean.setRequest(request);
        return messagesBean;
    }

    /**
     * 构建消息
     **/
    public static MessagesBean buildMessage(String mMessageText) {
        MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 2,
                mMessageText);
        messagesBean.setMsgid("" + messagesBean.getCreateTime());
        HashMap<String, Object> request = buildRequest(messagesBean.getMsgid(), mMessageText);
        messagesBean.setRequest(request);
        return messagesBean;
    }

    public static HashMap<String, Object> buildRequest(String msgId, String mMessageText, HashMap<String, Object> msgAttachSection) {
        return buildRequest(msgId, mMessageText, msgAttachSection, null);
    }

    public static HashMap<String, Object> buildRequest(String msgId, String mMessageText) {
        return buildRequest(msgId, mMessageText, null, null);
    }

    public static HashMap<String, Object> buildRequest(String msgId, String mMessageText, List<HashMap<String, Object>> attachment) {
        return buildRequest(msgId, mMessageText, null, attachment);
    }

    public static HashMap<String, Object> buildRequest(String msgId, String mMessageText, HashMap<String, Object> msgAttachSection,
                                                List<HashMap<String, Object>> attachment) {
        // The result has two keys, accessToken and messageInfo; messageInfo always holds
        // curSessionId and msgid, and holds message, template and Attachement only when they are
        // given.
        HashMap<String, Object> string_stringHashMap = new HashMap<String, Object>();
        string_stringHashMap.put("accessToken", IMSdk.accessToken);
        HashMap<String, Object> messageInfo = new HashMap<>();
        messageInfo.put("curSessionId", IMSdk.curSessionId);
        if (ImUtils.isNotEmpty(mMessageText))
            messageInfo.put("message", mMessageText);
        if (msgAttachSection != null) {
            // The message text is passed as putEventStatus's messageId, and msgAttachSection is
            // changed in place before it is stored as template.
            putEventStatus(msgAttachSection, mMessageText);
            messageInfo.put("template", msgAttachSection);
        }
        messageInfo.put("msgid", msgId);
        // The list is put in by reference, so later changes to it show in the request map.
        if (attachment != null)
            messageInfo.put("Attachement", attachment);

        string_stringHashMap.put("messageInfo", messageInfo);
        LogUtil.d("buildRequest>>>msgid:" + msgId + ",attachment:" + attachment);
        return string_stringHashMap;
    }

    /**
     * 如果是图文消息设置事件回调的第一个状态为已点击
     * */
    public static void putEventStatus(Map<String, Object> msgAttachSection, String messageId) {
        // Acts only when the text is non-empty and both data and data.eventData are maps; any
        // other shape leaves msgAttachSection unchanged.
        if (ImUtils.isNotEmpty(messageId)) {
            Object template = msgAttachSection.get("data");
            if (template instanceof Map) {
                Object eventData = ((Map) template).get("eventData");
                if (eventData instanceof Map) {
                    Map eventDataMap = (Map) eventData;
                    // Writes into the caller's nested map, e.g. {data:{eventData:{}}} with text hi
                    // becomes {data:{eventData:{status:1, kAIMessageKey:hi}}}.
                    eventDataMap.put("status", 1);
                    eventDataMap.put("kAIMessageKey", messageId);
                }
            }
        }
    }

    /**
     * 发送消息
     **/
    public static MessagesBean sendMessage(Context context, String mMessageText, Callback callbackListener) {
        MessagesBean messagesBean = buildMessage(mMessageText);
        sendMessage(context, messagesBean, callbackListener);
        return messagesBean;
    }

    public static MessagesBean sendMessage(Context context, String mMessageText, HashMap<String, Object> msgAttachSection, Callback callbackListener) {
        MessagesBean messagesBean = buildMessage(msgAttachSection, mMessageText);
        sendMessage(context, messagesBean, callbackListener);
        return messagesBean;
    }

    public static void sendMessage(Context context, Object mMessageText, MessagesBean messagesBean, Callback callbackListener) {
        // Replaces the request built earlier with whatever object the caller supplies, then sends
        // as usual.
        messagesBean.setRequest(mMessageText);
        sendMessage(context, messagesBean, callbackListener);
    }

    public static void sendMessage(Context context, MessagesBean messagesBean, Callback callbackListener) {
        messagesBean.setEmail(IMSdk.visitorEmail);
        messagesBean.setCurSessionId(IMSdk.curSessionId);
        // The send type is 18 when the socket manager reports connected and 19 otherwise.
        messagesBean.setSendType(SdkManager.instance().connected() ? 18 :
                19);

        if (SdkManager.instance().connected()) {
            // The message is stored locally before sending, and only when connected; when
            // disconnected it is neither stored nor sent, and callbackListener gets code 116
            // instead.
            ProcessMsgDataUtil.insertChatMessage(context, messagesBean);
            SdkManager.instance().sendMessage(messagesBean, callbackListener);
        } else {
            callbackListener.call(116, new Exception(
                    "Socket is closed."));
        }
    }
}
