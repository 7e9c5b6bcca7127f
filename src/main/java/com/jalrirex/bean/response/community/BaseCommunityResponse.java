/*
 * Abstract paging base for several community list responses. curPage, pageCount and type are
 * private; only pageCount is exposed, through a final getter that subclasses cannot override.
 */
package com.jalrirex.bean.response.community;

public abstract class BaseCommunityResponse {
    private int curPage;
    private int pageCount;
    private String type;

    public final int getPageCount() {
        return pageCount;
    }
}
