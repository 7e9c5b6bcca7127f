/*
 * Dispatches incoming events by numeric id. It uses the inherited gson to turn the payload into a
 * bean where needed and then hands the bean to checkCallback. Some ids also act on the SDK first:
 * they fetch the visitor type if none is cached, disconnect and clear the session, or register
 * again. When checkCallback returns false for a parsed bean, the code either calls onError with
 * "failure" or retries with the raw payload, depending on the id.
 */
package com.im.sdk;

import com.im.sdk.bean.AbandonBean;
import com.im.sdk.bean.ReceiveCommonBean;
import com.im.sdk.bean.ReceiveEndTalkBean;
import com.im.sdk.bean.VisitorTypeBean;
import com.im.sdk.intf.Callback;
import com.im.sdk.utils.ImUtils;

public class PassiveCallbackEvent extends CallbackWrapper {

    public PassiveCallbackEvent(Callback callback) {
        super(callback);
    }

    @Override
    public void call(int id, Exception ex, Object... paramters) {
        Object callbackObj = ImUtils.checkArgs(paramters);
        if (id == 90 || id == 111) {
            if (id == 111) {
                if (callbackObj != null) {
                    ReceiveCommonBean bean = gson.fromJson(callbackObj.toString(), ReceiveCommonBean.class);
                    if (checkCallback(id, bean, ex)) {
                        return;
                    }
                }
                // Reached when the payload is null or checkCallback rejects the bean.
                onError(id, new Exception("failure"));
                return;
            } else {
                if (IMSdk.instance().visitorTypeBean == null) {
                    SdkManager.instance().requestVisitorType(this);
                }
                // The visitor-type request is not awaited; the event is delivered right away.
                checkCallback(id, callbackObj, ex);
            }
        } else if (id == 114) {
            if (IMSdk.instance().visitorTypeBean == null) {
                SdkManager.instance().requestVisitorType(this);
            }
            checkCallback(id, callbackObj, ex);
        } else if (id == 115) {
            if (callbackObj != null) {
                ReceiveEndTalkBean bean = gson.fromJson(callbackObj.toString(), ReceiveEndTalkBean.class);
                // Disconnects and clears the session before the callback runs, even if that
                // callback is then rejected.
                SdkManager.instance().disConnect();
                if (IMSdk.instance() != null){
                    IMSdk.instance().sessionInfo = null;
                }
                if (checkCallback(id, bean, ex)) {
                    return;
                }
            }
            onError(id, new Exception("failure"));
        }  else if (id == 119) {
            AbandonBean abandonBean = gson.fromJson(callbackObj.toString(), AbandonBean.class);
            if (checkCallback(id, abandonBean, ex)) {
                return;
            }
            // If the parsed AbandonBean is rejected, the raw payload object is offered instead.
            checkCallback(id, callbackObj, ex);
        }
        else if (id == 126) {
            if(callbackObj instanceof VisitorTypeBean) {
                VisitorTypeBean bean = (VisitorTypeBean) callbackObj;
                if (bean != null) {
                    // Any status other than 1 or 2 triggers register with this object as its
                    // callback, and the event is still delivered afterwards.
                    if (bean.status != 1 && bean.status != 2) {
                        SdkManager.instance().register(this);
                    }
                }
            }
            checkCallback(id, callbackObj, ex);
        }
        else {
            checkCallback(id, callbackObj, ex);
        }
    }
}
