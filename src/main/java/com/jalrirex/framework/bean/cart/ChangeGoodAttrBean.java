/*
 * Wraps an error code, a message and a CartResultBean as one response body.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.BaseBean;

public class ChangeGoodAttrBean extends BaseBean {
    public int error;
    public String msg;
    public CartResultBean data;
}
