package com.jalrirex.framework.module.product.helper;

import android.content.Context;
import android.os.SystemClock;

import com.jalrirex.util.GrowingIOTracker;
import com.jalrirex.util.Logger;

/**
 * 商品详情页的停留时长：bind 开始计时（当前商品），flush 上报这一段时长（切换颜色尺码或离开页面时），release 结束
 */
public class PageTracker {
    private final Context context;
    private String goodsId;
    private String goodsTitle;
    private long startTime;

    public PageTracker(Context context, String goodsId) {
        this.context = context;
        this.goodsId = goodsId;
    }

    public void bind(String goodsId, String goodsTitle) {
        this.goodsId = goodsId;
        this.goodsTitle = goodsTitle;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void flush() {
        if (startTime <= 0) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        startTime = 0;
        Logger.debug("商品页停留 " + goodsId + " " + duration + "ms");
        GrowingIOTracker.newEvent(context)
                .setEventName("goods_detail_stay")
                .setItemId(goodsId)
                .setItemName(goodsTitle)
                .setValue(duration)
                .send();
    }

    public void release() {
        flush();
    }
}
