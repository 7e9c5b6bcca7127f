package com.im.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.im.sdk.R;
import com.im.sdk.image.ImageFetcherHelper;
import com.im.sdk.utils.ImUtils;

/**
 * 聊天图片预览：全屏显示消息中的图片（本地路径或网络地址），点击关闭
 */
public class MultiPreviewActivity extends AppCompatActivity {

    /** 图片地址：本地文件路径或网络地址 */
    public static final String EXTRA_IMAGE_URL = "IMAGE_URL";

    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // 没有图片地址时不显示
        if (ImUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.im_activity_multi_preview);
        imageView = findViewById(R.id.iv_preview);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageFetcherHelper.getInstance().loadImage(imageView, imageUrl, 0);
    }
}
