package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.gsonbean.OutfitsBean;

import java.util.List;

/**
 * 社区穿搭列表：top_list 为置顶的穿搭，list 为普通列表
 */
public class OutfitsResponse {
    public List<OutfitsBean> top_list;
    public List<OutfitsBean> list;
    public int pageCount;
    public int curPage;

    public List<OutfitsBean> getTopList() {
        return top_list;
    }

    public List<OutfitsBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    // 置顶或普通列表中有数据
    public boolean hasListData() {
        return (top_list != null && !top_list.isEmpty()) || (list != null && !list.isEmpty());
    }
}
