package com.jalrirex.framework.module.community.live;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.R;
import com.jalrirex.bean.community.ZegoLiveMessageBean;
import com.jalrirex.constant.AppConfigs;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.LiveApi;
import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.util.Logger;
import com.jalrirex.util.ToastUtil;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * Zego 直播间的操作：登录检查、SDK 准备、房间成员进出转成系统消息、发评论
 */
public final class LiveHelper {

    /** 直播间的一条消息 */
    public interface MessageCallback {
        void onMessage(ZegoLiveMessageBean bean);
    }

    private LiveHelper() {
    }

    /** 调试信息：记日志，测试环境下再弹出提示 */
    public static void showDebugToast(String message) {
        Logger.d(message);
        if (AppConfigs.isTestEnvironment) {
            ToastUtil.show(message);
        }
    }

    /** 已登录返回 true；未登录时打开登录页 */
    public static boolean checkLogin(Activity activity) {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
        }
        return false;
    }

    /** 初始化 SDK 前的准备：测试环境用即构的测试服务 */
    public static void prepareSdk() {
        ZegoLiveRoom.setTestEnv(AppConfigs.isTestEnvironment);
    }

    /** 房间成员进入：转成“某某 进入了直播间”的系统消息（类型 8） */
    public static void parseUserStates(ZegoUserState[] states, MessageCallback callback) {
        if (states == null) {
            return;
        }
        for (ZegoUserState state : states) {
            if (state == null || state.updateFlag != 1) {
                continue;
            }
            ZegoLiveMessageBean bean = new ZegoLiveMessageBean();
            bean.setType(ZegoLiveMessageBean.MSG_TYPE_SYSTEM);
            bean.setUserId(state.userID);
            bean.setNickname(LiveTextHelper.formatUserName(state.userName));
            bean.setContent(com.jalrirex.MainApplication.getContext().getString(R.string.live_user_joined));
            callback.onMessage(bean);
        }
    }

    /**
     * 发评论：要先登录；发出后的评论交给 callback 显示
     *
     * @param roomLoggedIn 已登录 Zego 房间（直播中）时是聊天消息，否则是回放评论
     */
    public static void sendComment(boolean roomLoggedIn, Activity activity, String liveId, String text, MessageCallback callback) {
        if (!checkLogin(activity)) {
            return;
        }
        LiveApi.getInstance().sendComment((LifecycleOwner) activity, liveId, text, roomLoggedIn,
                new ResultCallback<ZegoLiveMessageBean>() {
                    @Override
                    public void onSuccess(ZegoLiveMessageBean bean) {
                        if (bean != null) {
                            callback.onMessage(bean);
                        }
                    }
                });
    }
}
