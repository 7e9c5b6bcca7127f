package com.im.sdk.intf;

/**
 * Function-entry hooks with no arguments and no return value; any result has to come back through
 * other calls.
 */
public interface IFunctionListener {
    //选择附件
    void selectAttachment();

    //业务评价
    void onEvaluate();

    //选择订单
    void selectOrder();

    //发送邮件
    void sendEmail();
}
