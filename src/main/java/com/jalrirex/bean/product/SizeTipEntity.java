/*
 * Pairs a size attribute with the slide size-tip adapter that shows it, as two public fields with
 * no logic.
 */
package com.jalrirex.bean.product;

import com.jalrirex.bean.product.detail.AttrSizeBean;
import com.jalrirex.framework.module.product.adapter.SlideSizeTipAdapter;

public class SizeTipEntity {
    public AttrSizeBean attrSizeBean;
    public SlideSizeTipAdapter slideSizeTipAdapter;
}
