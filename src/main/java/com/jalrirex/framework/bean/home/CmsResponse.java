/*
 * Generic CMS response carrying a status code, message, typed payload and server time, with the
 * cache flag inherited from BaseResponse. Payload validity and status success are checked
 * separately. The success check can post an event as a side effect.
 */
package com.jalrirex.framework.bean.home;

import com.jalrirex.framework.event.CmsStatusEvent;
import com.jalrirex.bean.BaseResponse;

import java.util.Collection;
import java.util.Map;

import com.jalrirex.util.EventHub;

/**
 * Cms Response
 */

public class CmsResponse<RESULT> extends BaseResponse {

    private int status;
    private String msg;
    private RESULT data;
    private long serverTime;

    public CmsResponse() {
    }
    
    public int getStatusCode() {
        return status;
    }
    
    public RESULT getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Empty collections and maps count as no result, just like null; any other non-null payload
     * passes.
     */
    @Override
    public boolean checkResult() {
        if (data instanceof Collection) {
            return ((Collection) data).size() > 0;
        } else if (data instanceof Map) {
            return ((Map) data).size() > 0;
        } else {
            return data != null;
        }
    }

    /**
     * Only status 200 counts as success; each call with status 202 posts another event, so
     * repeated calls post repeated events.
     */
    public boolean isSuccess() {
        boolean success = status == 200;
        // status 202 is not a success but is broadcast as an event
        if (!success && status == 202) {
            EventHub.getDefault().post(new CmsStatusEvent());
        }
        return success;
    }

    @Override
    public String toString() {
        return "CmsResponse{" +
                "statusCode=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", serverTime=" + serverTime +
                "} " + super.toString();
    }

    /**
     * Builds a response locally with status set to 200, so isSuccess passes without posting, and
     * copies isCacheData into the inherited flag.
     */
    public CmsResponse(RESULT data, boolean isCacheData) {
        this.status = 200;
        this.isCacheData = isCacheData;
        this.data = data;
    }
}
