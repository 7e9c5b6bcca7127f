/*
 * Paged FindFriendBean list with a separate public AdapterBean list.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.gsonbean.FindFriendBean;
import com.jalrirex.bean.product.AdapterBean;

import java.util.List;

public class FindFriendResponse {
    public int curPage;
    public int pageCount;
    public List<FindFriendBean> list;
    public List<AdapterBean> adapterBeans;
}
