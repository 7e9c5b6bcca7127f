/*
 * Paged reply list with current page, page count and reply count, all read-only through getters.
 */
package com.jalrirex.bean.response.community;

import java.util.List;

public class ReplyReviewsResponse {

    private String type;
    private int curPage;
    private int pageCount;
    private int replyCount;
    private List<ReplyReviewsBean> list;

    public int getCurPage() {
        return curPage;
    }

    public List<ReplyReviewsBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
