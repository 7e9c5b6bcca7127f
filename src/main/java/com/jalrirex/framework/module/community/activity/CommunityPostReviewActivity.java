package com.jalrirex.framework.module.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalrirex.R;
import com.jalrirex.adapter.community.PostReplyReviewsAdapter;
import com.jalrirex.bean.response.community.ReplyReviewsBean;
import com.jalrirex.bean.response.community.ReplyReviewsResponse;
import com.jalrirex.framework.base.BaseRecyclerViewActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.util.KeyboardUtils;
import com.jalrirex.util.LoginChecker;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 帖子评论列表（消息中心的评论消息启动）：评论列表（PostReplyReviewsAdapter）与底部输入框，
 * 发表评论或回复某条评论（点“回复”）；点头像打开该用户的主页。
 * 参数：REVIEW_ID 帖子 id，keyboard 是否弹出键盘，IS_REVIEW_OBJ 要回复的评论。
 */
public class CommunityPostReviewActivity extends BaseRecyclerViewActivity<PostReplyReviewsAdapter> {
    public EditText etInputReply;
    public Button btnSendReply;

    public String reviewId;
    /** 正在回复的评论，为空时评论帖子 */
    public ReplyReviewsBean replyTarget;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        reviewId = getIntent().getStringExtra("REVIEW_ID");
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setTitle(R.string.comments_title);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(view, adapter.getItem(position)));
        Parcelable reviewObj = getIntent().getParcelableExtra("IS_REVIEW_OBJ");
        if (reviewObj instanceof ReplyReviewsBean) {
            setReplyTarget((ReplyReviewsBean) reviewObj);
        }
        if (getIntent().getBooleanExtra("keyboard", false)) {
            etInputReply.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post_review;
    }

    @NonNull
    @Override
    public PostReplyReviewsAdapter createAdapter() {
        return new PostReplyReviewsAdapter();
    }

    @Override
    public boolean requestData() {
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", reviewId);
        params.put("pageSize", pageSize);
        params.put("curPage", pageNumber);
        params.put("loginUserId", LoginManager.getInstance().getUserId());
        params.put("type", "9");
        params.put("directory", "38");
        ApiClient.getApi().getReplyReviews(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<ReplyReviewsResponse>>() {
                    @Override
                    public void onSuccess(ApiResult<ReplyReviewsResponse> result) {
                        ReplyReviewsResponse data = result.getData();
                        if (!result.isSuccess() || data == null) {
                            finishLoadWithState(true, false, false);
                            return;
                        }
                        onReplyCount(data.getReplyCount());
                        setDataWithTotal(data.getList(), data.getPageCount());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        finishLoadWithState(true, false, false);
                    }
                });
        return true;
    }

    /** 评论总数（弹出的评论页显示在标题上） */
    public void onReplyCount(int replyCount) {
    }

    public void onItemChildClick(View view, ReplyReviewsBean item) {
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.item_reply_btn) {
            setReplyTarget(item);
            etInputReply.requestFocus();
        } else if (view.getId() == R.id.item_portrait) {
            Intent intent = new Intent(this, JalriRexStyleActivity.class);
            intent.putExtra("USER_ID", item.getUserId());
            startActivity(intent);
        }
    }

    public void setReplyTarget(ReplyReviewsBean item) {
        replyTarget = item;
        etInputReply.setHint(item == null ? getString(R.string.comment_input_hint) : "Re " + item.getNickname() + ":");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_reply) {
            sendReply();
        }
    }

    /** 发表评论：内容为空时不发送；未登录时打开登录页 */
    public void sendReply() {
        String content = etInputReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", reviewId);
        params.put("content", content);
        if (replyTarget != null) {
            params.put("replyId", replyTarget.getReplyId());
            params.put("replyUserId", replyTarget.getUserId());
        }
        btnSendReply.setEnabled(false);
        ApiClient.getApi().addReplyReview(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> result) {
                        if (CommunityPostReviewActivity.this.isDestroyed()) {
                            return;
                        }
                        btnSendReply.setEnabled(true);
                        if (!result.isSuccess()) {
                            result.showErrorMessage(CommunityPostReviewActivity.this);
                            return;
                        }
                        etInputReply.setText("");
                        setReplyTarget(null);
                        KeyboardUtils.hideSoftInput(etInputReply);
                        // 帖子详情页据此重新取评论
                        setResult(RESULT_OK);
                        reloadData();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        btnSendReply.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
