// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): the quality of a played stream.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int width;
    public int height;
}
