package eventbus.index;

/**
 * 结算流程结束（下单后进入订单页或取消支付）的通知，结算页 (CheckoutActivity) 收到后关闭
 */
public class CheckoutMessageEvent {
}
