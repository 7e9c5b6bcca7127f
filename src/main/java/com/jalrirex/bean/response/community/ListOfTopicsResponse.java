/*
 * Paged list of topics, held in the field topic.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.ListOfTopicsBean;

import java.util.List;

public class ListOfTopicsResponse extends BaseCommunityResponse {
    public List<ListOfTopicsBean> topic;
}
