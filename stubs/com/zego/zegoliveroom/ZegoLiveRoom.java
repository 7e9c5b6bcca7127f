// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom.ZegoLiveRoom): a plain stand-in for Zego's renderer
// and room server, with only the members the Zego live room and ZegoPlayerView call. No video. It does what a
// test can see: initSDK and loginRoom answer their callbacks on the main thread; the rooms logged in under one
// room id (kept in this process) learn each other's joins and leaves (onUserUpdate) and the online count
// (onUpdateOnlineCount); playing a stream reports the play state to the player callback.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    /** the rooms logged in, by room id: the stand-in server's members */
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static String userID = "";
    private static String userName = "";
    private static boolean testEnv;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomID;
    private String memberID;
    private String memberName;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private final List<String> playingStreams = new ArrayList<>();

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static boolean setUser(String id, String name) {
        userID = id == null ? "" : id;
        userName = name == null ? "" : name;
        return true;
    }

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        initialized = true;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onInitSDK(0);
            }
        });
        return true;
    }

    public boolean unInitSDK() {
        initialized = false;
        mainHandler.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    /** 登录房间：未初始化或房间号为空时回调错误码 1，否则 0 与房间里的流（替身里没有人推流） */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        final boolean ok = initialized && !TextUtils.isEmpty(roomID);
        mainHandler.post(() -> {
            if (ok) {
                join(roomID);
            }
            if (callback != null) {
                callback.onLoginCompletion(ok ? 0 : 1, new ZegoStreamInfo[0]);
            }
            if (ok) {
                notifyMembers(roomID, userState(1), this);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        String room = roomID;
        if (room == null) {
            return true;
        }
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(room);
            }
        }
        ZegoUserState left = userState(2);
        roomID = null;
        notifyMembers(room, left, null);
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        return startPlayingStream(streamID, view, null);
    }

    /** 拉流：在主线程回调播放状态（有流 id 为 0，否则 1） */
    public boolean startPlayingStream(String streamID, Object view, ZegoStreamExtraPlayInfo extraInfo) {
        if (!TextUtils.isEmpty(streamID) && !playingStreams.contains(streamID)) {
            playingStreams.add(streamID);
        }
        mainHandler.post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(TextUtils.isEmpty(streamID) ? 1 : 0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playingStreams.remove(streamID);
    }

    public boolean setViewMode(int viewMode, String streamID) {
        return true;
    }

    private void join(String room) {
        roomID = room;
        memberID = userID;
        memberName = userName;
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(room, members);
        }
        if (!members.contains(this)) {
            members.add(this);
        }
    }

    private ZegoUserState userState(int updateFlag) {
        ZegoUserState state = new ZegoUserState();
        state.userID = memberID;
        state.userName = memberName;
        state.roomRole = 2;
        state.updateFlag = updateFlag;
        return state;
    }

    /** 房间成员变化：告诉其他成员谁进出了（增量，类型 2），告诉所有成员在线人数 */
    private static void notifyMembers(String room, ZegoUserState changed, ZegoLiveRoom self) {
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members == null) {
            return;
        }
        int count = members.size();
        for (ZegoLiveRoom member : new ArrayList<>(members)) {
            if (member.imCallback == null) {
                continue;
            }
            if (member != self) {
                member.imCallback.onUserUpdate(new ZegoUserState[]{changed}, 2);
            }
            member.imCallback.onUpdateOnlineCount(room, count);
        }
    }
}
