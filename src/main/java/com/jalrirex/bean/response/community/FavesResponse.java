/*
 * Paged list of FavesBean with a user id, all in public fields.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.FavesBean;

import java.util.List;

public class FavesResponse {
    public int curPage;
    public int pageCount;
    public List<FavesBean> list;
    public String userId;
}
