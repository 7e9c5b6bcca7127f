/*
 * Holds one page of community home messages together with the unread counts, the current page
 * number and the total page count.
 */
package com.jalrirex.framework.module.stationletter.bean.response;

import com.jalrirex.framework.module.stationletter.bean.CommunityHomeMessages;
import com.jalrirex.framework.module.stationletter.bean.CommunityUnreadMessageCount;

import java.util.List;

public class CommunityHomeMessageResponse {

    public CommunityUnreadMessageCount unread;
    public int curPage;
    public int pageCount;
    public List<CommunityHomeMessages> list;

}
