/*
 * Broadcast receiver that turns parcelable extras into IPushReceiver callbacks, which subclasses
 * implement while onReceive stays final. A GPushCommand extra wins over an OriginalPushMessage:
 * type 1 commands become onRegister with the channel and first argument, type 2 become
 * onUnregister, and type 3 messages become onNotificationMessageClicked. Other types and intents
 * with neither extra are ignored.
 */
package com.growingio.android.sdk.gpush.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.gpush.core.message.GPushCommand;
import com.growingio.android.sdk.gpush.core.message.OriginalPushMessage;

public abstract class GPushMessageReceiver extends BroadcastReceiver implements IPushReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.growingio.push.intent.action.MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        GPushCommand pushCommand = intent.getParcelableExtra("GPushCommand");
        if (pushCommand != null) {
            onPushCommand(context, pushCommand);
            // Returning here means an intent carrying both extras is handled only as a command.
            return;
        }

        OriginalPushMessage pushMessage = intent.getParcelableExtra("OriginalPushMessage");
        if (pushMessage != null) {
            onPushMessage(context, pushMessage);
        }
    }

    private void onPushCommand(Context context, @NonNull GPushCommand pushCommand) {
        switch (pushCommand.getCommandType()) {
            // 注册
            case 1:
                // A register command with an empty argument list is dropped, so get(0) is never
                // called on an empty list.
                if (pushCommand.getCommandArguments().size() > 0) {
                    onRegister(context, pushCommand.getPushChannel(), pushCommand.getCommandArguments().get(0));
                }
                break;
            // 反注册
            case 2:
                onUnregister(context);
                break;
            default:
                // do nothing
                break;
        }
    }

    private void onPushMessage(Context context, @NonNull OriginalPushMessage pushMessage) {
        switch (pushMessage.getMessageType()) {
            // 通知栏消息点击
            case 3:
                onNotificationMessageClicked(context, pushMessage);
                break;
            default:
                // do nothing
                break;
        }
    }
}
