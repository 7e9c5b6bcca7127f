/*
 * Response carrying a return code and the list of countries offered for phone login.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class EmergingCountryBean extends BaseBean {

    public int returnCode;
    public List<PhoneLoginCountryBean> returnInfo;
}
