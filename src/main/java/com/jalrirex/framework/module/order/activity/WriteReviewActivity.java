package com.jalrirex.framework.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.jalrirex.R;
import com.jalrirex.bean.response.community.PublishReviewResponse;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.event.ReviewSuccessEvent;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 评论订单中的一件商品（待评论列表的评论按钮打开，传入订单 id 与商品 id）：评分与评论内容，提交到 review/add_review，
 * 成功后发出 ReviewSuccessEvent（评论列表、订单详情刷新）并关闭；失败时提示接口返回的信息
 */
public class WriteReviewActivity extends ZFBaseActivity {
    public RatingBar rbRate;
    public EditText etContent;

    public static void start(Context context, String orderId, String goodsId) {
        context.startActivity(new Intent(context, WriteReviewActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("goodsId", goodsId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.write_review_title_12r);
        rbRate = findViewById(R.id.rb_write_review);
        etContent = findViewById(R.id.et_write_review);
        findViewById(R.id.btn_write_review_submit).setOnClickListener(this::onSubmit);
    }

    private void onSubmit(View v) {
        RequestParam param = new RequestParam();
        param.put("order_id", getIntent().getStringExtra("orderId"));
        param.put("goods_id", getIntent().getStringExtra("goodsId"));
        param.put("rate_overall", String.valueOf(Math.round(rbRate.getRating())));
        param.put("content", etContent.getText().toString().trim());
        ApiClient.getApi().addReview(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResponse<PublishReviewResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<PublishReviewResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResponse<PublishReviewResponse> response) {
                        PublishReviewResponse result = response == null ? null : response.result;
                        if (result != null && result.getError() == 0) {
                            Toast.makeText(WriteReviewActivity.this, R.string.write_review_success_12r, Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new ReviewSuccessEvent());
                            finish();
                        } else {
                            String msg = result != null ? result.getMsg() : response == null ? null : response.msg;
                            Toast.makeText(WriteReviewActivity.this, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
