package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The address screen's own check: a field of the order's address that had a value can't be
 * emptied (it shows its error and nothing goes back to the chat).
 */
@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {

    @Test
    public void anEmptiedAddressFieldShowsItsErrorAndNothingIsSent() {
        LinkedTreeMap<String, Object> address = new LinkedTreeMap<>();
        address.put("city", "Lyon");
        address.put("zipCode", "69001");
        Intent intent = new Intent()
                .putExtra("ADDRESS_INFO", address)
                .putExtra("FORM_ID", "alterAddressNewAddress")
                .putExtra("ORDER_SN", "U2101010001");
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();

        LinearLayout fields = activity.findViewById(R.id.ll_address_fields);
        assertEquals(2, fields.getChildCount());
        EditText city = fields.getChildAt(0).findViewById(R.id.et_field_value);
        assertEquals("Lyon", city.getText().toString());
        city.setText("  ");

        activity.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.im_text_address_required), String.valueOf(city.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertNotNull(fields.getChildAt(1).findViewById(R.id.et_field_value));
    }
}
