package com.jalrirex.bean.response.cart;

/**
 * 加购/切换新人价商品的操作结果（与加购结果同结构：error=0 为成功，msg 为提示）
 */
public class ChangeNewUserResult extends OperateResponse {

    public ChangeNewUserResult() {
    }

    public ChangeNewUserResult(int error, String msg) {
        super(error, msg);
    }
}
