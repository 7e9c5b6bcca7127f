/*
 * Holds an error code and a message, readable directly or through getters.
 */
package com.jalrirex.bean.response.user;

public class DeleteFavoriteResponse {
    public int error;
    public String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
