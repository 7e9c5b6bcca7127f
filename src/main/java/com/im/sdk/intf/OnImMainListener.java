package com.im.sdk.intf;

import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.bean.QuestionBean;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.emoji.Emojicon;
import com.im.sdk.ui.component.CancelReasonComponent;
import com.im.sdk.ui.component.OrdersComponent;
import com.im.sdk.ui.component.ReturnProductsComponent;
import com.im.sdk.ui.helper.MessageAdapterHelper;

/**
 * One listener combines the chat callbacks, including cancel reason, order choice, return product
 * and message events, so a single implementer has to handle all of them.
 */
public interface OnImMainListener extends OnAiCancelEventListener,
        CancelReasonComponent.OnCancelOrderConfirmListener,
        OrdersComponent.OnSelectedOrderSnListener,
        ReturnProductsComponent.OnReturnProductConfirmListener,
        MessageAdapterHelper.OnMessageListener {
    /**
     * 状态栏通知变更状态
     *
     * @param excessDuration 超时时长
     */
    void onChangedStatusBar(CharSequence excessDuration);

    /**
     * AI call-api://change.address  地址修改事件（改变省市区Text）
     *
     * @param newAddress 新地址
     */
    void onChangeAddress(LinkedTreeMap oldAddress, String oldAddressText, LinkedTreeMap newAddress);

    /**
     * AI call-api://selected.order.status  订单选择事件
     *
     * @param selectSn    订单号
     * @param selectState 操作类型
     */
    void onSelectedOrderStatus(String selectSn, String selectState, EntryBean entryBean, LinkedTreeMap extra);

    /**
     * AI 机器人选中的问题
     *
     * @param question 问题
     * @param kid      kid
     * @param sid      sid
     * @return true表示拦截，false为发送该问题
     */
    boolean selectedAiQuestion(String question, String kid, String sid);

    /**
     * 选中问题
     *
     * @param bean      QuestionBean
     * @param versionId 若为AI问题：0/1
     * @return true时当前消息已被拦截，false为非拦截状态
     */
    boolean selectedQuestion(QuestionBean bean, int versionId);

    /**
     * Called once per picked emoji; the delete key goes through deletedEmoji instead.
     */
    void addEmoji(Emojicon emoji);

    /**
     * Delete key
     */
    void deletedEmoji();
}
