/*
 * Paged similar-category list held in the public catlist field.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.SimilarCategoryBean;

import java.util.List;

public class CommunitySimilarCategoryListResponse extends BaseCommunityResponse {
    public List<SimilarCategoryBean> catlist;
}
