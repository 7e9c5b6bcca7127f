package com.jalrirex.framework.bean.cart;

import core.app.base.data.model.bean.BaseBean;

public class ChangeGoodAttrBean extends BaseBean {
    public int error;
    public String msg;
    public CartResultBean data;
}
