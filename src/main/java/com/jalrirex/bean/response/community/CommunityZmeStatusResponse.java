/*
 * Holds a single int status whose only use in this class is toString.
 */
package com.jalrirex.bean.response.community;

public class CommunityZmeStatusResponse {

    private int status;

    @Override
    public String toString() {
        return "CommunityZmeStatusResponse{" +
            "status=" + status +
            '}';
    }
}
