/*
 * Turns a scan-related event type and an action type into an analytics actionCode and actionValue
 * pair, and reports it through AppsAnalyticsUtils.simpleEvent. Call setEnentType before postEvent.
 * The handled flag lets each instance report at most one event. A combination that is not
 * recognised sends nothing and leaves the flag unset.
 */
package com.valvato.hqpay.model;

import android.content.Context;
import android.text.TextUtils;

import com.valvato.hqpay.utils.AppsAnalyticsUtils;

import java.util.HashMap;

/**
 * <h1>扫描事件</h1>
 */
public class ScanEventHandler {
    /**
     * Defaults to 0, which matches neither type constant, so postEvent sends nothing until a type
     * is set.
     */
    private int enentType;
    /**
     * Becomes true after the first report; later postEvent calls on this instance are ignored,
     * even with another action.
     */
    private boolean handled = false;

    /**
     * Event types are set through setEnentType; the action types below are passed to postEvent.
     */
    public static int EVENT_TYPE_CARD_NUM=1;
    public static int EVENT_TYPE_DATE=2;

    public static int ACTION_TYPE_MODIFY=11;
    public static int ACTION_TYPE_ERROR=12;

    public void setEnentType(int enentType) {
        this.enentType = enentType;
    }

    public void postEvent(Context context,int actionType) {

        String actionCode="";
        String actionValue="";

        if(enentType==EVENT_TYPE_CARD_NUM){

            if(actionType==ACTION_TYPE_ERROR){
                actionCode="recognize";
                actionValue="cardNoError";
            }else if(actionType==ACTION_TYPE_MODIFY){
                actionCode="modifyCard";
                actionValue="cardNo";
            }
        }else if(enentType==EVENT_TYPE_DATE){

            if(actionType==ACTION_TYPE_ERROR){
                actionCode="recognize";
                actionValue="validTimeError";
            }else if(actionType==ACTION_TYPE_MODIFY){
                actionCode="modifyCard";
                actionValue="validTime";
            }
        }

        // Empty strings mean no branch matched. For example, type 1 with action 12 yields
        // "recognize" and "cardNoError" and is sent.
        if (TextUtils.isEmpty(actionCode) || TextUtils.isEmpty(actionValue) || handled)
            return;
        // Set before sending, so a repeated call cannot report twice.
        handled = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("actionCode", actionCode);
        map.put("actionValue", actionValue);
        AppsAnalyticsUtils.simpleEvent(context, map);
    }

}
