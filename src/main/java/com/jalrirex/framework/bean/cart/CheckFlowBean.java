package com.jalrirex.framework.bean.cart;

/**
 * 结算流程校验结果（cart/get_checkout_flow）：同 {@link CheckoutFlowBean}
 */
public class CheckFlowBean extends CheckoutFlowBean {
}
