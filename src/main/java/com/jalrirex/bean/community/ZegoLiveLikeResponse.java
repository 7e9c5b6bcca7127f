/*
 * Carries the live room's like count as an integer.
 */
package com.jalrirex.bean.community;

public class ZegoLiveLikeResponse {
    public int like_num;

    public int getLikeNum() {
        return like_num;
    }
}
