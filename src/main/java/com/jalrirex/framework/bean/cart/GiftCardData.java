package com.jalrirex.framework.bean.cart;

import java.util.ArrayList;

/**
 * 礼品卡列表接口 (user/user_gift_card_list) 的结果
 */
public class GiftCardData {
    public ArrayList<GiftCardBean> list;
}
