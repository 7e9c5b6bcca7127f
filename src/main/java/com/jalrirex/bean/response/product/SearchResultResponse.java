/*
 * Holds a keyword search result: counts and paging, goods, guide and spell keywords, an error code
 * and message, the searched keyword, a recommendation type and word, child navigation, tracking
 * parameters, a feedback link and a share map. hasResults and getShareUrl derive values; the rest
 * are plain fields and getters.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;

import app.review.MultiItemBean;

import com.jalrirex.util.ValidationUtils;

import java.util.List;
import java.util.Map;

public class SearchResultResponse {
    public int result_num;
    public int total_page;
    public int cur_page;
    private List<ProductBean> goods_list;
    private List<String> guideWords;
    private List<String> spellKeywords;
    public int error;
    public String keyword;
    public String msg;
    public String recType;
    public String recWord;

    private List<MultiItemBean> adapterBeans;

    public List<CategoryBean> child_nav;

    //AF 统计参数
    public AfParamsBean af_params_search;
    public AfParamsBean af_params_color;

    //反馈链接
    public String feedBackUrl;
    //分享链接
    public Map<String, String> share;

    public AfParamsBean guideWordsBts;

    @Override
    public String toString() {
        // The string lists paging, goods, keywords, adapter items, the color tracking parameters,
        // and the recommendation and feedback fields. error, msg and the share map are left out.
        return "SearchResultResponse{" +
                "result_num=" + result_num +
                ", total_page=" + total_page +
                ", cur_page=" + cur_page +
                ", goods_list=" + goods_list +
                ", guideWords=" + guideWords +
                ", spellKeywords=" + spellKeywords +
                ", adapterBeans=" + adapterBeans  +
                ", af_params_color=" + af_params_color +
                ", keyword=" + keyword +
                ", recWord=" + recWord +
                ", recType=" + recType +
                ", feedBackUrl=" + feedBackUrl +
                ", child_nav=" + child_nav +
                '}';
    }

    public List<MultiItemBean> getAdapterBeans() {
        return adapterBeans;
    }

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public List<String> getGuideWords() {
        return guideWords;
    }

    public int getResultNum() {
        return result_num;
    }

    /**
     * 分享链接
     */
    public String getShareUrl() {
        // Works the same way as the other list replies: "" with no share map, and null when
        // "wap_url" is absent.
        return share != null ? share.get("wap_url") : "";
    }

    public int getTotalPage() {
        return total_page;
    }

    public boolean hasResults() {
        // Both conditions must hold: a non-empty recWord and a goods list with items, as
        // ValidationUtils judges them. Goods without a recWord still give false.
        return ValidationUtils.isNotEmpty(recWord) && ValidationUtils.hasItems(goods_list);
    }

    public void setAdapterBeans(List<MultiItemBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }
}
