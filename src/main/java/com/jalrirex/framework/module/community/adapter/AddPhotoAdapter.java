package com.jalrirex.framework.module.community.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;

import java.io.File;
import java.util.List;

/**
 * 发帖页已选的图片（横向列表）：图片与右上角的删除（fl_close）
 */
public class AddPhotoAdapter extends BaseQuickAdapter<AddPhotoAdapter.PhotoItem, BaseViewHolder> {

    public AddPhotoAdapter(List<PhotoItem> data) {
        super(R.layout.item_post_add_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        Glide.with(imageView).load(item.file).into(imageView);
        helper.addOnClickListener(R.id.fl_close);
    }

    /** 一张图片：path 为图片选择器里的原图路径，file 为压缩后要上传的文件 */
    public static class PhotoItem {
        public final String path;
        public final File file;

        public PhotoItem(String path, File file) {
            this.path = path;
            this.file = file;
        }
    }
}
