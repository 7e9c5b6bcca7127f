/*
 * Receives a phone-permission result from an RxJava stream and either opens the dialer for
 * phoneNumber or shows a toast. Both client and phoneNumber must be set before the result arrives,
 * because the activity is taken from client.
 */
package com.im.sdk.ui.browser;

import android.content.Intent;
import android.net.Uri;

import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;

import io.reactivex.functions.Consumer;

/**
 * 电话权限结果：已授权时打开拨号页，否则提示
 */
public class DialPermissionConsumer implements Consumer<Boolean> {

    public ImWebViewClient client;
    public String          phoneNumber;


    @Override
    public void accept(Boolean granted) throws Exception {
        callPhone(granted);
    }

    public void callPhone(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            try {
                // phoneNumber is parsed as the whole data URI, with no scheme added here. A
                // failure to start the dialer is printed and ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(phoneNumber));
                ImWebViewClient.getActivity(client)
                        .startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImUtils.showToast(ImWebViewClient.getActivity(client),
                    ImWebViewClient.getActivity(client).getString(R.string.im_tips_phone_permission));
        }

    }
}
