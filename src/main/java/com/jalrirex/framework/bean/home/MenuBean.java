/*
 * Holds a menu id and name, its list of MenuData entries, and an AfParamsBean under bts_data.
 */
package com.jalrirex.framework.bean.home;

import com.jalrirex.bean.product.AfParamsBean;

import java.util.ArrayList;

public class MenuBean {
    public AfParamsBean bts_data;
    public ArrayList<MenuData> menu_data;

    public String menu_id;
    public String menu_name;
}
