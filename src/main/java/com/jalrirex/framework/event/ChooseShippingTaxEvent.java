/*
 * Event carrying whether the shipping choice changed and the selected tax id.
 */
package com.jalrirex.framework.event;

import java.io.Serializable;

/**
 * 选择物流通知事件
 */

@SuppressWarnings("unused")
public class ChooseShippingTaxEvent implements Serializable {
    public boolean changeShipping;
    public String taxId;
}
