/*
 * Paged list of RecommendFriends in public fields.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.RecommendFriends;

import java.util.List;

public class FindFriendsRecommendFriendsResponse {
    public int curPage;
    public int pageCount;
    public List<RecommendFriends> list;
}
