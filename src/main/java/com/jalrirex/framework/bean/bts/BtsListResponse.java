/*
 * Serializable list of BTS results with a code and description, plus a toString for logging.
 */
package com.jalrirex.framework.bean.bts;

import androidx.annotation.NonNull;

import com.jalrirex.bean.response.BtsResponse;

import java.io.Serializable;
import java.util.List;

public class BtsListResponse implements Serializable{
    public String code;
    public String desc;
    public List<BtsResponse.BtsResultData> result;

    @NonNull
    @Override
    public String toString() {
        // Code and desc are quoted; result prints through the list's own toString.
        return "BtsListResponse{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", result=" + result +
                '}';
    }
}
