/*
 * Response model holding a list of cities, each with a description and a postcode.
 */
package com.jalrirex.framework.bean;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class SmartCityBean extends BaseBean {
    public List<CityBean> city_list;


    public static class CityBean extends BaseBean {
        public String city;
        public String description;
        public String postcode;
    }
}
