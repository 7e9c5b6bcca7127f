/*
 * Groups a list of gift intervals with a current interval and a current list of gift goods.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.fullsale.GiftGoodsBean;

import java.util.ArrayList;

public class FreeGiftsResponse {

    public ArrayList<GiftIntervalBean> giftIntervalList;

    public GiftIntervalBean curGiftIntervalBean;
    public ArrayList<GiftGoodsBean> curGiftGoodsBean;
}
