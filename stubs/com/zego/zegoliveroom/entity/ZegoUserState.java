// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): a member joining (updateFlag 1) or leaving (2) the room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}
