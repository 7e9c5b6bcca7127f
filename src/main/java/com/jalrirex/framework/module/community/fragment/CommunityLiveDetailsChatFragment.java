/*
 * Chat panel of a live community page: Butter Knife binds the views, and one click handler picks
 * an action by view id: send a comment, play the like animation, or dismiss the unread-count
 * badge. Sending (once its callback runs) and tapping the badge both end in scrollToLatest, which
 * smooth-scrolls the comment list to its last item.
 */
package com.jalrirex.framework.module.community.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.module.community.live.LiveHelper;
import com.jalrirex.framework.module.community.widget.LiveBuyNoticeGroupView;
import com.jalrirex.framework.widget.LiveLikeAnimView;

public class CommunityLiveDetailsChatFragment extends ZFBaseListFragment {

    /**
     * Binding fields stay non-private because Butter Knife's generated binder assigns them
     * directly, and they are null until binding has run.
     */
    @BindView(R.id.fl_loading)
    public View loadingView;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_empty_tips)
    public TextView tvEmptyTips;
    @BindView(R.id.fl_bottom)
    public FrameLayout flBottom;
    @BindView(R.id.edit_reply)
    public EditText editReply;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.notice_view)
    public LiveBuyNoticeGroupView liveBuyNoticeGroupView;
    @BindView(R.id.rv_comments)
    public RecyclerView rvComments;
    @BindView(R.id.like_anim_view)
    public LiveLikeAnimView likeAnimView;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.tv_unread_msg_count)
    public TextView tvUnReadMsgCount;

    @OnClick({R.id.btn_send, R.id.iv_like, R.id.tv_like, R.id.tv_unread_msg_count})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            // 发送：空的不发；发出后清空输入框，回到最新的消息
            String text = editReply.getText().toString().trim();
            // Because the text is trimmed first, input of only whitespace also counts as empty.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The live id comes from the fragment arguments under "extra_community_live_id", and
            // requireArguments throws if no arguments were set; the callback ignores its bean.
            LiveHelper.sendComment(false, getActivity(), requireArguments().getString("extra_community_live_id"), text, bean -> {
                editReply.setText("");
                scrollToLatest();
            });
        } else if (id == R.id.iv_like || id == R.id.tv_like) {
            // 点赞：播放点赞动画
            likeAnimView.playAnim();
        } else if (id == R.id.tv_unread_msg_count) {
            // 未读消息：收起提示，回到最新的消息
            tvUnReadMsgCount.setVisibility(View.GONE);
            scrollToLatest();
        }
    }

    /**
     * The last index is the item count minus one, so 10 comments scroll to position 9; with no
     * adapter or no items nothing happens, which avoids scrolling to position -1.
     */
    public final void scrollToLatest() {
        RecyclerView.Adapter<?> adapter = rvComments.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            rvComments.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
