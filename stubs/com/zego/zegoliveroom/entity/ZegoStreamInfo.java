// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): a stream of the room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
}
