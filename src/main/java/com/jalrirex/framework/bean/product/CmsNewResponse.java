/*
 * Holds one CMS menu's name, id and raw menu data as read-only fields, plus a list of adapter
 * items that other code fills in after converting that data.
 */
package com.jalrirex.framework.bean.product;

import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.bean.home.MenuData;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CmsNewResponse {

    private String menu_name;
    private String menu_id;
    private List<MenuData> menu_data;

    // 转换后的Adapter数据
    private List<AdapterBean> adapterBeans;

    public List<AdapterBean> getAdapterBeans() {
        return adapterBeans;
    }

    public List<MenuData> getMenuData() {
        return menu_data;
    }

    public String getMenuId() {
        return menu_id;
    }

    public String getMenuName() {
        return menu_name;
    }

    // Returns this, so the call can be chained right after the response is built.
    public CmsNewResponse setAdapterBeans(List<AdapterBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
        return this;
    }

    // Leaves adapterBeans out, so logs show only the raw menu fields.
    @Override
    public String toString() {
        return "CmsNewResponse{" +
                "menu_name='" + menu_name + '\'' +
                ", menu_id='" + menu_id + '\'' +
                ", menu_data=" + menu_data +
                '}';
    }
}
