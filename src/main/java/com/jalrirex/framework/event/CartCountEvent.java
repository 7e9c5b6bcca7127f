package com.jalrirex.framework.event;

/**
 * 购物车商品数量变化（粘性事件，角标读取）
 */
public class CartCountEvent {
    public final int count;

    public CartCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
