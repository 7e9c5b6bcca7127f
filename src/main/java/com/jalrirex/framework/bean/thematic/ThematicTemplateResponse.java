/*
 * Whole themed-page reply: header info, navigation tabs, positions and product groups, with
 * adapter items kept beside them.
 */
package com.jalrirex.framework.bean.thematic;

import com.jalrirex.bean.product.AdapterBean;

import java.util.List;

@SuppressWarnings("unused")
public class ThematicTemplateResponse {

    public ThematicInfo specialInfo;
    public List<ThematicNavigation> navigationList;
    public List<ThematicBranch> positionList;
    public List<ThematicGroupGoods> goodsList;
    //转换后的Adapter数据
    public List<AdapterBean> adapterBeans;
}
