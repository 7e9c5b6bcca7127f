/*
 * Adds a status code and an error message to BaseBean.
 */
package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.BaseBean;

public class ConfirmOrderAddressBean extends BaseBean {
    public int status;
    public String errorMsg;
}
