package com.jalrirex.bean.product.detail;

import java.io.Serializable;

/**
 * 购物车操作后的提示
 */
public class RadioMsg implements Serializable {
    public String msg;
    public String type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
