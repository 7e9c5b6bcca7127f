/*
 * Carries a smart-reply payload of loose type next to a type string, and getMessage pulls the
 * display text out of that payload.
 */
package com.im.sdk.bean.ai;

import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.utils.ParseUtil;

public class AiTemplate {

    private Object data;
    private String dataType;

    public Object getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Returns the text itself when data is a string. When data is a Gson LinkedTreeMap, which is
     * what Gson builds for a JSON object held in an Object field, it reads the eventData entry and
     * then that entry's kAIMessageKey value. Any other shape, or an eventData that is missing or
     * not a map, gives null.
     */
    public String getMessage() {
        if (data instanceof String) {
            return ParseUtil.toString(data);
        } else if (data instanceof LinkedTreeMap) {
            Object event = ((LinkedTreeMap) data).get("eventData");
            if (event instanceof LinkedTreeMap) {
                return ParseUtil.toString(((LinkedTreeMap<?, ?>) event).get("kAIMessageKey"));
            }
        }
        return null;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
