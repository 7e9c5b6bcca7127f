package com.jalrirex.framework.module.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrirex.R;
import com.jalrirex.bean.community.PostGoodsBean;
import com.jalrirex.bean.response.community.UploadFileResponse;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.bean.community.CommunityHotTopicBean;
import com.jalrirex.framework.module.community.adapter.AddPhotoAdapter;
import com.jalrirex.framework.module.community.fragment.PublishZFStyleFragment;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.util.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发帖页（话题详情页的“参与”打开，参数 TOPICS_ID、PUBLISH_TOPIC_TAG 原样交给 PublishZFStyleFragment）：
 * 选图（AddShowPhotoActivity）、标记商品（AddPostItemsActivity）、参与话题（CommunityJoinTopicActivity）的结果交给碎片；
 * 有图片时才能预览（CommunityPostPreviewActivity）与发布（community/add_post）
 */
public class PublishZFStyleActivity extends ZFBaseFragmentActivity {

    /** 选图（标记商品为 1，由碎片发起；参与话题见 CommunityJoinTopicActivity.REQUEST_CODE） */
    public static final int REQUEST_PHOTOS = 2;
    public static final int REQUEST_GOODS = 1;

    public TextView tvPreview;
    public TextView tvPost;
    public PublishZFStyleFragment fragment;
    public ArrayList<PostGoodsBean> selectedGoods = new ArrayList<>();
    private Unbinder unbinder;

    public static void start(Context context, String topicId, String topicTag) {
        Intent intent = new Intent(context, PublishZFStyleActivity.class);
        intent.putExtra("TOPICS_ID", topicId);
        intent.putExtra("PUBLISH_TOPIC_TAG", topicTag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_zf_style;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        Fragment restored = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        fragment = restored instanceof PublishZFStyleFragment ? (PublishZFStyleFragment) restored : new PublishZFStyleFragment();
        fragment.setCountListener(this::onPhotoCountChanged);
        showFragment(savedInstanceState, fragment);
        onPhotoCountChanged(0);
    }

    /** 没有图片时不能预览与发布 */
    public void onPhotoCountChanged(int count) {
        tvPreview.setEnabled(count > 0);
        tvPost.setEnabled(count > 0);
    }

    /** 打开选图页（碎片里的添加图片） */
    public void openPhotoPicker() {
        startActivityForResult(new Intent(this, AddShowPhotoActivity.class), REQUEST_PHOTOS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PHOTOS) {
            // 新选的图压缩后加入；取消选中的图在碎片 onResume 时去掉
            List<String> added = new ArrayList<>();
            for (AddPhotoAdapter.PhotoItem item : fragment.getPhotoItems()) {
                added.add(item.path);
            }
            for (ImageItem image : ImagePicker.getInstance().getSelectedImages()) {
                if (!added.contains(image.path)) {
                    fragment.compressAndAddPhoto(image.path, image.path, true);
                }
            }
        } else if (requestCode == REQUEST_GOODS && data != null) {
            ArrayList<PostGoodsBean> goods = data.getParcelableArrayListExtra("extra_selected_goods");
            selectedGoods = goods == null ? new ArrayList<>() : goods;
            fragment.setGoodsData(selectedGoods);
        } else if (requestCode == CommunityJoinTopicActivity.REQUEST_CODE && data != null) {
            CommunityHotTopicBean topic = data.getParcelableExtra(CommunityJoinTopicActivity.EXTRA_SELECTED_TOPIC);
            fragment.setSelectedTopic(topic);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.tv_preview) {
            openPreview();
        } else if (id == R.id.tv_post) {
            post();
        }
    }

    /** 预览：图片、正文、话题与商品 */
    public void openPreview() {
        if (fragment.getPhotoCount() == 0) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        for (AddPhotoAdapter.PhotoItem item : fragment.getPhotoItems()) {
            photos.add(item.file.getAbsolutePath());
        }
        Intent intent = new Intent(this, CommunityPostPreviewActivity.class);
        intent.putStringArrayListExtra(CommunityPostPreviewActivity.EXTRA_PHOTOS, photos);
        intent.putExtra(CommunityPostPreviewActivity.EXTRA_CONTENT, fragment.getEditTextContent());
        intent.putExtra(CommunityPostPreviewActivity.EXTRA_TOPIC, fragment.getTopicTag());
        intent.putParcelableArrayListExtra(CommunityPostPreviewActivity.EXTRA_GOODS, new ArrayList<>(goodsOf(fragment)));
        startActivity(intent);
    }

    /** 标记的商品（添加商品页返回的，去掉在发帖页删掉的） */
    private List<PostGoodsBean> goodsOf(PublishZFStyleFragment fragment) {
        List<String> ids = java.util.Arrays.asList(fragment.getGoodsIds().split(","));
        List<PostGoodsBean> goods = new ArrayList<>();
        for (PostGoodsBean bean : selectedGoods) {
            if (ids.contains(bean.getGoodsId())) {
                goods.add(bean);
            }
        }
        return goods;
    }

    /** 发布：正文、商品、话题、仅对 JalriRex 公开与图片一起以 multipart 上传 */
    public void post() {
        List<AddPhotoAdapter.PhotoItem> photos = fragment.getPhotoItems();
        if (photos.isEmpty()) {
            ToastUtil.showRes(R.string.post_need_photo);
            return;
        }
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("content", fragment.getEditTextContent());
        param.put("goods_ids", fragment.getGoodsIds());
        param.put("topic_tags", fragment.getTopicTagsJson());
        param.put("only_jalrirex", fragment.isOnlyOpenToJalrirex() ? 1 : 0);
        for (int i = 0; i < photos.size(); i++) {
            param.put("pic_" + i, photos.get(i).file);
        }
        tvPost.setEnabled(false);
        ApiClient.getCommunityApi().publishPost(param.createFileRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<UploadFileResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<UploadFileResponse>>(this) {
                    @Override
                    public void onSuccess(ApiResult<UploadFileResponse> result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRes(R.string.post_published);
                            setResult(RESULT_OK, new Intent().putExtra("REVIEW_ID",
                                    result.getData() == null ? null : result.getData().getReviewId()));
                            finish();
                        } else {
                            tvPost.setEnabled(true);
                            result.showErrorMessage(PublishZFStyleActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvPost.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
