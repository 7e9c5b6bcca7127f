/*
 * Same header fields as the exclusive reply, but its list holds spike modules; adapter items sit
 * beside it.
 */
package com.jalrirex.framework.bean.thematic;

import com.jalrirex.bean.product.AdapterBean;

import java.util.List;

/**
 * 新人专享
 */

public class NewcomerSpikeResponse {
    public String special_name;
    public String special_memo;
    public String special_keyword;
    public String special_url;
    public List<SpikeModule> list;
    //转换后的Adapter数据
    public List<AdapterBean> adapterBeans;
}
