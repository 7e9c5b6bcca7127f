package com.jalrirex.bean.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributeBeanTest {

    @Test
    public void parcelKeepsNameAndChildren() {
        AttributeBean bean = new Gson().fromJson(
                "{\"name\":\"Color\",\"child\":[{\"id\":\"1\",\"name\":\"Red\",\"color_code\":\"#ff0000\"}]}",
                AttributeBean.class);
        bean.getChildren().get(0).setSelect(true);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AttributeBean copy = AttributeBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Color", copy.getName());
        assertTrue(copy.hasSubItems());
        assertEquals("Red", copy.getChildren().get(0).getName());
        assertEquals("#ff0000", copy.getChildren().get(0).getColorCode());
        assertTrue(copy.getChildren().get(0).isSelect());
    }
}
