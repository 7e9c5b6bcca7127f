package com.jalrirex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalrirex.R;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 分享对话框（dialog_common_share）的视图绑定
 */
public final class ShareDialogBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final TextView tvStepOne;
    @NonNull
    public final TextView tvStepTwo;
    @NonNull
    public final TextView tvStepThree;
    @NonNull
    public final Group groupStep;
    @NonNull
    public final RatioImageView ivShareImage;
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llHuaweiShare;
    @NonNull
    public final LinearLayout llSms;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llWhatsApp;
    @NonNull
    public final LinearLayout llFacebook;
    @NonNull
    public final LinearLayout llVkontakte;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llPinterest;
    @NonNull
    public final LinearLayout llMore;

    private ShareDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.clContent = find(rootView, R.id.cl_share_content, "cl_share_content");
        this.tvStepOne = find(rootView, R.id.tv_share_step_one, "tv_share_step_one");
        this.tvStepTwo = find(rootView, R.id.tv_share_step_two, "tv_share_step_two");
        this.tvStepThree = find(rootView, R.id.tv_share_step_three, "tv_share_step_three");
        this.groupStep = find(rootView, R.id.group_share_step, "group_share_step");
        this.ivShareImage = find(rootView, R.id.iv_share_image, "iv_share_image");
        this.ivRule = find(rootView, R.id.iv_share_rule, "iv_share_rule");
        this.tvLogin = find(rootView, R.id.tv_share_login, "tv_share_login");
        this.ivClose = find(rootView, R.id.iv_share_close, "iv_share_close");
        this.llHuaweiShare = find(rootView, R.id.ll_share_huawei, "ll_share_huawei");
        this.llSms = find(rootView, R.id.ll_share_sms, "ll_share_sms");
        this.llEmail = find(rootView, R.id.ll_share_email, "ll_share_email");
        this.llWhatsApp = find(rootView, R.id.ll_share_whatsapp, "ll_share_whatsapp");
        this.llFacebook = find(rootView, R.id.ll_share_facebook, "ll_share_facebook");
        this.llVkontakte = find(rootView, R.id.ll_share_vkontakte, "ll_share_vkontakte");
        this.llCopy = find(rootView, R.id.ll_share_copy, "ll_share_copy");
        this.llPinterest = find(rootView, R.id.ll_share_pinterest, "ll_share_pinterest");
        this.llMore = find(rootView, R.id.ll_share_more, "ll_share_more");
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        return new ShareDialogBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
