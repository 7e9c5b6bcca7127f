/*
 * Parses one item parameter from JSON. param, displayName and paramType are required strings,
 * while value is optional and kept as whatever JSON type it holds.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.text.TextUtils;

import com.growingio.android.sdk.common.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItemDataParam implements Serializable {

    private static final String TAG = "BannerItemDataParam";

    private String param;
    private String displayName;
    private String paramType;
    private Object value;

    public BannerItemDataParam() {

    }

    public static BannerItemDataParam fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // A missing required key throws JSONException, which is logged and turned into a null
        // result, the same as a null input.
        try {
            BannerItemDataParam dataParam = new BannerItemDataParam();
            dataParam.param = jsonObject.getString("param");
            dataParam.displayName = jsonObject.getString("displayName");
            dataParam.paramType = jsonObject.getString("paramType");
            // opt returns null for an absent value instead of throwing, so value may be null.
            dataParam.value = jsonObject.opt("value");
            // An empty param name also rejects the whole entry, even when the other fields parsed.
            if (TextUtils.isEmpty(dataParam.param)) {
                return null;
            }
            return dataParam;
        } catch (JSONException e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getParam() {
        return param;
    }

    public String getParamType() {
        return paramType;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "BannerItemDataParam{" +
                "param=" + param +
                ", displayName=" + displayName +
                ", paramType='" + paramType +
                ", value='" + value +
                '}';
    }
}
