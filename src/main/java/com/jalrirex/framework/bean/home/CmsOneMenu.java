package com.jalrirex.framework.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * cms-api/get-one-menu 的结果：单个菜单（频道）及其页面组件
 */
public class CmsOneMenu implements Serializable {
    public String id;
    public String name;
    public List<MenuData> list;
}
