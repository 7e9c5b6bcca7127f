/*
 * Turns raw socket results into typed values before they reach the app's listener. call picks a
 * path by the event code, parses or builds a bean, and hands it on through the checkCallback and
 * onError helpers inherited from CallbackWrapper. Abandoning a chat also drops the connection and
 * clears the session held on IMSdk. A confirmed sent message is written to local chat storage
 * before the listener hears of it.
 */
package com.im.sdk;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ReceiveCommonBean;
import com.im.sdk.bean.ReceiveEndTalkBean;
import com.im.sdk.intf.Callback;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ProcessMsgDataUtil;

import org.json.JSONObject;

public class ActiveCallbackEvent extends CallbackWrapper {

    public ActiveCallbackEvent(Callback callback) {
        super(callback);
    }

    @Override
    public void call(int code, Exception ex, Object... args) {
        Object result = ImUtils.checkArgs(args);
        switch (code) {
            case EventType.TYPE_RECEIVE_COMMON:
                // The result's text is parsed with the wrapper's Gson. When checkCallback returns
                // false because the listener is gone, the event is routed to onError with a
                // generic failure.
                ReceiveCommonBean receiveCommonBeen = gson.fromJson(result.toString(), ReceiveCommonBean.class);
                if (!checkCallback(code, receiveCommonBeen, ex)) {
                    onError(code, new Exception("failure"));
                }
                break;
            case EventType.TYPE_RECEIVE_END_TALK:
                ReceiveEndTalkBean endTalkBean = gson.fromJson(result.toString(), ReceiveEndTalkBean.class);
                if (!checkCallback(code, endTalkBean, ex)) {
                    onError(code, new Exception("failure"));
                }
                break;
            case EventType.TYPE_ABANDON:
                // The reset happens only when no exception came with the event, and before the
                // fall-through delivers it, so the listener already sees a null chatToken and
                // sessionInfo.
                if (ex == null) {
                    SdkManager.instance().disConnect();
                    IMSdk.instance().chatToken = null;
                    IMSdk.instance().sessionInfo = null;
                }
                // falls through to deliver the event
            case EventType.TYPE_RECEIVE_MSG:
            case EventType.TYPE_REQUEST_WEB_SITE_INFO:
            case EventType.TYPE_REQUEST_VISITOR_TYPE:
            case EventType.TYPE_REGISTER:
                checkCallback(code, result, ex);
                break;
            case EventType.TYPE_SEND_MSG:
                // Only a JSONObject whose success flag is true counts. A missing flag reads as
                // false under optBoolean, so both a non-JSON result and an unsuccessful reply end
                // in onError.
                if (isJsonObject(result)) {
                    JSONObject jsonObject = (JSONObject) result;
                    Boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // Absent fields fall back to org.json defaults: createTime 0, message
                            // empty, source 0.
                            long createTime = data.optLong("createTime");
                            String message = data.optString("message");
                            int source = data.optInt("source");
                            boolean hasAttach = ImUtils.isNotEmpty(ImUtils.findAttacheId(message));
                            MessagesBean messagesBean = new MessagesBean(createTime, source, message);
                            messagesBean.setHasAttchment(hasAttach);
                            // isForward defaults to true, so a reply without the flag is both
                            // marked as forwarded and stored locally.
                            boolean forward = data.optBoolean("isForward", true);
                            messagesBean.setEmail(IMSdk.visitorEmail);
                            messagesBean.setId(data.optString("_id"));
                            messagesBean.setSendType(forward);
                            messagesBean.setMsgid(data.optString("msgid"));
                            if (forward) {
                                ProcessMsgDataUtil.insertChatMessage(IMSdk.appContext, messagesBean);
                            }
                            if (!checkCallback(code, messagesBean, null)) {
                            }
                        } else {
                            if (checkCallback(code, null, null)) {
                            }
                        }
                    } else {
                        onError(code, new Exception("failure"));
                    }
                } else {
                    onError(code, new Exception("failure"));
                }
                break;
            default:
                checkCallback(code, result, ex);
                break;
        }
    }
}
