package com.jalrirex.bean.product.detail;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SameGoodsSpecTest {

    private static AttrColorBean color(String id) {
        AttrColorBean bean = new AttrColorBean();
        bean.setAttrId(id);
        return bean;
    }

    @Test
    public void setColorKeepsOldAttributesMissingFromTheNewList() {
        SameGoodsSpec spec = new SameGoodsSpec();
        spec.setColor(new ArrayList<>(Arrays.asList(color("red"), color("blue"), color("green"))));

        spec.setColor(new ArrayList<>(Arrays.asList(color("red"), color("green"))));

        List<AttrColorBean> merged = spec.getColor();
        assertEquals(3, merged.size());
        assertEquals("red", merged.get(0).getAttrId());
        assertEquals("blue", merged.get(1).getAttrId());
        assertEquals("green", merged.get(2).getAttrId());
    }
}
