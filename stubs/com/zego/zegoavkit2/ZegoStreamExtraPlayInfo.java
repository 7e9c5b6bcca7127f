// Stand-in for the Zego media kit (com.zego.zegoavkit2): extra play parameters (CDN addresses).
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String[] rtmpUrls;
}
