/*
 * A survey option made of an id and its text, usable both as an adapter item and as serialized
 * data. Equality treats options with the same nonzero id as the same choice.
 */
package com.jalrirex.framework.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PaymentSurveyBean implements Serializable, MultiItemEntity {
    /**
     * Ids of specific options; they are static but not final, so they can be reassigned at
     * runtime.
     */
    public static int MODIFY_ORDER_ID = 3;
    public static int EDIT_ORDER_ADDRESS_ID = 4;
    public static int NO_PAYMENT_METHOD = 5;
    public static int OTHER_SPECIFY_ID = 9;

    public int id;
    public String content;

    public PaymentSurveyBean(int id,String content) {
        this.id = id;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PaymentSurveyBean) {
            PaymentSurveyBean r = (PaymentSurveyBean) obj;
            // id 非 0 且相同时视为相等
            if (this.id != 0 && this.id == r.id) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    @JSONField(serialize = false)
    public int getItemType() {
        return 0;
    }
}
