/*
 * Wraps a return code and a list of HelpBean entries. Only the list has a getter, and toString
 * prints both fields.
 */
package com.jalrirex.bean.response.stystem;

import com.jalrirex.bean.stystem.HelpBean;

import java.util.List;

public class HelpResult {
    private int returnCode;
    private List<HelpBean> returnInfo;

    public List<HelpBean> getReturnInfo() {
        return returnInfo;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "returnCode=" + returnCode +
                ", returnInfo=" + returnInfo +
                '}';
    }

}
