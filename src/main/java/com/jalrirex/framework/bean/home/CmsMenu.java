package com.jalrirex.framework.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * CMS 菜单（频道）：cms-api/get-menu 返回其列表，cms-api/community 返回一个；其页面组件即 {@link MenuData}
 */
public class CmsMenu implements Serializable {
    public String id;
    public String name;
    public List<MenuData> list;
}
