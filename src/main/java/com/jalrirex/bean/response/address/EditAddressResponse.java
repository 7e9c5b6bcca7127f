/*
 * Holds an int error, a message, an address_id and a nested error object with a postcode string
 * list and an int blank. Three int constants, 10, 11 and 12, are declared next to the error field.
 */
package com.jalrirex.bean.response.address;

import java.util.List;

public class EditAddressResponse {
    public int error;
    public String msg;
    public EditAddressError data;
    public String address_id;

    public String getAddressId() {
        return address_id;
    }

    public static final int ZIP_CODE_ERROR = 10;
    public static final int CITY_ERROR = 11;
    public static final int STATE_ERROR = 12;

    /**
     * Inner, not static, so each instance needs an enclosing EditAddressResponse.
     */
    public class EditAddressError {
        public List<String> postcode;
        public int blank;
    }
}
