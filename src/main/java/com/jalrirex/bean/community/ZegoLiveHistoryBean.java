/*
 * Holds one page of live-room message history with its total count; the like count arrives as a
 * string here.
 */
package com.jalrirex.bean.community;

import java.util.List;

public class ZegoLiveHistoryBean {
    public String like_num;
    public List<ZegoLiveMessageBean> list;
    public int total;

    public String getLikeNum() {
        return like_num;
    }

    public List<ZegoLiveMessageBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
