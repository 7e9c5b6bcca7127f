/*
 * Describes one shipped package: dates, carrier details, item images and several lists of tracking
 * events. Both the package and its events act as list items of type 0.
 */
package com.im.sdk.bean.ai;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.sdk.utils.ImUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ShipPackage implements MultiItemEntity {
    public String shipDate;//下单时间
    public String deadlineDate;//截止日期
    public String shipMethod;//运输信息
    public String result;
    public String shippingNumber;//运单号
    public String track;//运单号
    public String trackUrl;
    public List<ImageBean> items;
    public String eta;//预计到达
    public List<TrackBean> wms;//物流仓库信息
    public List<TrackBean> frist;//始发地
    public List<TrackBean> from;//始发地
    public List<TrackBean> to;//目的地
    public String fromKey;
    public String toKey;
    public String fromCode;
    public String toCode;
    public TrackBean latest;

    /**
     * Merges sp into this object. It pairs the two classes' declared fields by array index and
     * copies each non-null value of sp onto the matching field here, so fields that are null in sp
     * keep their current values. A field that cannot be read or set is logged and skipped, and
     * this object is returned so calls can be chained.
     */
    public ShipPackage combineField(ShipPackage sp) {
        Field[] fields1 = sp.getClass().getDeclaredFields();
        Field[] fields2 = this.getClass().getDeclaredFields();
        for (int i = 0; i < fields1.length; i++) {
            try {
                Field f1 = fields1[i];
                Field f2 = fields2[i];
                f1.setAccessible(true);
                f2.setAccessible(true);
                Object value = f1.get(sp);
                if (value != null) {
                    f2.set(this, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Uses shippingNumber unless ImUtils.isEmpty reports it empty; in that case it returns track
     * instead.
     */
    public String getShippingNumber() {
        return ImUtils.isEmpty(shippingNumber) ? track : shippingNumber;
    }

    /**
     * Returns true when at least one of the to, from, frist or wms lists has an entry; latest is
     * not checked.
     */
    public boolean hasTrackInfo() {
        if ((to != null && to.size() > 0)
            || (from != null && from.size() > 0)
            || (frist != null && frist.size() > 0)
            || (wms != null && wms.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * A single tracking event, with a date, an address and a status.
     */
    public static class TrackBean implements MultiItemEntity {
        public String ondate;
        public String address;
        public String status;

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public static class ImageBean {
        public String image;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
