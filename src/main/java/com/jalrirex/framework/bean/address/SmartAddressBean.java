/*
 * Address lookup response: a code and message with a list of matches, each holding a formatted
 * address, a place id and its broken-down components.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class SmartAddressBean extends BaseBean {

    public int code;
    public String message;
    public List<SmartAddressData> data;


    public static class SmartAddressData extends BaseBean{

        public String formatted_address;
        public String place_id;
        /**
         * Despite the plural name this is a single components object, not a list.
         */
        public SmartAddressDataInfo address_components;

    }

    /**
     * Declared at the outer level, but within this code only SmartAddressData refers to it.
     */
    public static class SmartAddressDataInfo extends BaseBean{

        public String country;
        public String country_code;
        public String state;
        public String state_code;
        public String city;
        public String city_code;
        public String addressline1;
        public String addressline2;
        public String postcode;
    }
}
