package com.jalrirex.framework.module.stationletter.bean.response;

import com.jalrirex.framework.module.stationletter.bean.StationLetter;

import java.util.List;

/**
 * 站内信列表（api/letter/list 的 result），分页字段同 CommunityHomeMessageResponse
 */
public class CommunitySystemMessageResponse {

    public int curPage;
    public int pageCount;
    public List<StationLetter> list;

}
