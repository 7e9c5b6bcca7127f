package com.jalrirex.framework.bean.address;

import java.util.List;

/**
 * 国家-省-市联动列表（address/get_area_linkage、地区列表）
 */
public class CountryRegionResponse {
    public List<CountryRegionCountry> list;

    public List<CountryRegionCountry> getList() {
        return list;
    }
}
