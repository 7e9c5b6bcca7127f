/*
 * Wraps a list of MessagesBean; toString prints the whole list.
 */
package com.im.sdk.bean;

import java.util.List;

public class MessagesResponse {
    public List<MessagesBean> messages;

    @Override
    public String toString() {
        return "MessagesResponse{" +
                "messages=" + messages +
                '}';
    }
}
