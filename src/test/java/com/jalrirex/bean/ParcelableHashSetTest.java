package com.jalrirex.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableHashSetTest {

    @Test
    public void parcelKeepsTheValues() {
        ParcelableHashSet set = new ParcelableHashSet();
        set.add("jalrirex://product/1");
        set.add("jalrirex://cart");

        Parcel parcel = Parcel.obtain();
        set.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableHashSet copy = ParcelableHashSet.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.size());
        assertTrue(copy.contains("jalrirex://product/1"));
        assertTrue(copy.contains("jalrirex://cart"));
    }
}
