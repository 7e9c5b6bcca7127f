/*
 * Order address response: an error and msg envelope around the address fields, plus a nested
 * record of per-country settings.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class OmsOrderAddressBean extends BaseBean {
    public int error;
    public String msg;
    public OmsAddressInfo data;

    public static class OmsAddressInfo {
        public int status;
        public String consignee;
        public String firstname;
        public String lastname;
        public String country;
        public String country_code;
        public String country_id;
        public String province;
        public String city;
        public String zipcode;
        public String address;
        public String address2;
        public String tel;
        public String barangay;
        public String landmark;
        public String telspare;
        /**
         * The country settings sit under the address's own data field, a second data level beneath
         * the outer one.
         */
        public OmsAddressCountryInfo data;
    }

    /**
     * Most flags here arrive as strings; only support_zip_code is a boolean, and the two lists
     * hold integers and strings respectively.
     */
    public static class OmsAddressCountryInfo {
        public String is_cod;
        public String code;
        public String ownState;
        public String ownCity;
        public String ownBarangay;
        public String showFourLevel;
        public List<Integer> scut_number_list;
        public List<String> supplier_number_list;
        public boolean support_zip_code;
    }
}
