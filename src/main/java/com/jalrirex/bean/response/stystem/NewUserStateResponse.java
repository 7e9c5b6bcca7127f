/*
 * Carries one integer flag from the server, is_new_user, with no logic.
 */
package com.jalrirex.bean.response.stystem;

public class NewUserStateResponse {
    public int is_new_user;
}
