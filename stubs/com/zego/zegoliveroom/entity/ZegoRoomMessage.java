// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): a room message.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String messageID;
    public String fromUserID;
    public String fromUserName;
    public int messageType;
    public int messageCategory;
    public String content;
}
