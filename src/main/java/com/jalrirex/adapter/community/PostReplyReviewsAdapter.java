/*
 * Binds one reply row of a community post: nickname, a reply button, the reply text parsed from
 * HTML, and the avatar with its honor badge. The adapter starts with an empty list, and
 * GBBaseBindAdapter routes each item to doBindViewHolder through the @BindItem layout annotation.
 * The reply button is hidden when the signed-in user wrote the row. The avatar area and the reply
 * button are registered as child click targets for the owning screen to handle.
 */
package com.jalrirex.adapter.community;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.response.community.ReplyReviewsBean;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils;

import java.util.ArrayList;

public class PostReplyReviewsAdapter extends GBBaseBindAdapter<ReplyReviewsBean, BaseViewHolder> {

    public PostReplyReviewsAdapter() {
        super(new ArrayList<>());
    }

    @BindItem(layout = R.layout.item_topic_reply_reviews)
    public void doBindViewHolder(BaseViewHolder holder, ReplyReviewsBean item) {
        // The API level is read once so the HTML parsing below can pick the two-argument
        // Html.fromHtml (API 24 and up) or the older one-argument form.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (item != null) {
            holder.setText(R.id.item_nickname, item.getNickname());

            TextView replayTextView = holder.getView(R.id.item_reply_btn);

            String currentId = LoginManager.getInstance().getUserId();
            // A null user id, meaning no one is signed in, never matches, so the reply button is
            // shown.
            if (currentId != null && currentId.equals(item.getUserId())) {
                replayTextView.setVisibility(View.GONE);
                // Reports the visibility change to the GrowingIO agent alongside the real change.
                VdsAgent.onSetViewVisibility(replayTextView, View.GONE);
            } else {
                replayTextView.setText(ResourceUtils.getString(R.string.reply));
                replayTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(replayTextView, View.VISIBLE);
            }

            TextView contentTextView = holder.getView(R.id.item_reviews_content_text);
            String content = item.getContent();
            if (StringUtils.isNotEmpty(content)) {
                content = StringUtils.formatContent(content);
                // Line breaks are removed and the result trimmed before HTML parsing, so only the
                // HTML tags decide line layout.
                content = content.replace("\n", "").trim();
                // A value of 1 marks a second-level reply, shown as "Re <replied-to nickname>:"
                // before the text; e.g. a reply to Ann reads "Re Ann:hello".
                if (item.getIsSecondFloorReply() == 1) {// 这是回复
                    if (currentapiVersion >= 24) {
                        contentTextView.setText("Re " + item.getReplyNickName() + ":" + Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        contentTextView.setText("Re " + item.getReplyNickName() + ":" + Html.fromHtml(content));
                    }
                } else { // 普通
                    if (currentapiVersion >= 24) {
                        contentTextView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        contentTextView.setText(Html.fromHtml(content));
                    }
                }
            } else {
                // Clearing is needed because row views are recycled and would otherwise keep a
                // previous item's text.
                contentTextView.setText("");
            }

            ZMeAvatarView portrait = holder.getView(R.id.item_portrait);
            portrait.setImageUrl(item.getAvatar());
            portrait.setHonorDrawableUrl(item.getIdentifyIcon());
            holder.addOnClickListener(2131362469);
            holder.addOnClickListener(R.id.item_reply_btn);
        }
    }
}
