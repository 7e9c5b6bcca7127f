/*
 * Bundles an error code, a message, CartResultBean data and a session id string.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.BaseBean;

public class EditCartResponse extends BaseBean {

    public int error;
    public String msg;

    public CartResultBean data;

    public String sess_id;
}
