/*
 * One page of themed-page products with the current page, total pages and result count, plus
 * adapter items kept beside them.
 */
package com.jalrirex.framework.bean.thematic;

import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.ProductBean;

import java.util.List;

public class ThematicTemplateProductResponse {
    public List<ProductBean> goodsList;
    public int curPage;
    public int totalPage;
    public int resultNum;
    //转换后的Adapter数据
    public List<AdapterBean> adapterBeans;
}
