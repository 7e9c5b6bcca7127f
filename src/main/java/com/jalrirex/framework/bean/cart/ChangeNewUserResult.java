package com.jalrirex.framework.bean.cart;

/**
 * 加购/新人价切换接口的结果：error 为 0 表示成功，否则 msg 为提示
 */
public class ChangeNewUserResult {
    public int error;
    public String msg;

    public ChangeNewUserResult() {
    }

    public ChangeNewUserResult(int error, String msg) {
        this.error = error;
        this.msg = msg;
    }
}
