package com.im.sdk.ui.helper;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.im.sdk.intf.Callback;
import com.im.sdk.utils.ImUtils;

/**
 * ===========================================================
 * 描   述：会话页菜单：结束会话（确认后放弃会话，结果交给页面的 Callback：119）
 * ===========================================================
 */
public class ChattingMenuHelper {

    private FragmentActivity activity;

    private LoadingDialogHelper loadingDialogHelper;

    /**
     * 会话进行中才可结束
     */
    private boolean enabled;

    private AlertDialog confirmDialog;

    public ChattingMenuHelper(@NonNull FragmentActivity activity, LoadingDialogHelper loadingDialogHelper) {
        this.activity = activity;
        this.loadingDialogHelper = loadingDialogHelper;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.im_menu_chatting, menu);
        MenuItem endChat = menu.findItem(R.id.im_menu_end_chat);
        String title = endChatTitle();
        if (endChat != null && ImUtils.isNotEmpty(title)) {
            endChat.setTitle(title);
        }
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem endChat = menu.findItem(R.id.im_menu_end_chat);
        if (endChat != null) {
            endChat.setVisible(enabled);
            endChat.setEnabled(enabled);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (activity == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        if (id == R.id.im_menu_end_chat) {
            if (enabled) {
                showEndChatDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * 结束会话确认框
     */
    private void showEndChatDialog() {
        String message = null;
        String yes = null;
        String no = null;
        try {
            message = IMSdk.instance().webSiteBean.survey.chat_survey.chatting.confirm_message;
            yes = IMSdk.instance().webSiteBean.survey.chat_survey.chatting.confirm_yes;
            no = IMSdk.instance().webSiteBean.survey.chat_survey.chatting.confirm_no;
        } catch (Exception e) {
            e.printStackTrace();
        }
        confirmDialog = new AlertDialog.Builder(activity)
                .setMessage(ImUtils.isNotEmpty(message) ? message : activity.getString(R.string.im_end_chat_confirm))
                .setPositiveButton(ImUtils.isNotEmpty(yes) ? yes : activity.getString(R.string.im_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endChat();
                    }
                })
                .setNegativeButton(ImUtils.isNotEmpty(no) ? no : activity.getString(R.string.im_dialog_no), null)
                .create();
        confirmDialog.show();
    }

    /**
     * 放弃会话
     */
    private void endChat() {
        if (activity == null || !IMSdk.isInitialize()) {
            return;
        }
        if (loadingDialogHelper != null) {
            loadingDialogHelper.showLoading();
        }
        SdkManager.instance().abandon((Callback) activity);
    }

    private String endChatTitle() {
        try {
            return IMSdk.instance().webSiteBean.survey.chat_survey.tool.end_chat;
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        activity = null;
        loadingDialogHelper = null;
    }
}
