// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): a room message.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
}
