package com.jalrirex.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.bean.product.TagsBean;

import java.util.List;

/**
 * 商品列表条目的角标（图片或文字）与标签行
 */
public class TagHelper {
    private final Context context;
    private final List<TagsBean> tags;

    public TagHelper(Context context, List<TagsBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    /** 角标：有图片时显示图片，否则有文字时显示文字 */
    public void bindLabel(ImageView labelImage, TextView labelText, String imageUrl, String text, String style) {
        boolean showImage = !TextUtils.isEmpty(imageUrl);
        boolean showText = !showImage && !TextUtils.isEmpty(text);
        if (labelImage != null) {
            int visibility = showImage ? View.VISIBLE : View.GONE;
            labelImage.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(labelImage, visibility);
            if (showImage) {
                Glide.with(labelImage).load(imageUrl).into(labelImage);
            }
        }
        if (labelText != null) {
            int visibility = showText ? View.VISIBLE : View.GONE;
            labelText.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(labelText, visibility);
            labelText.setText(showText ? text : "");
        }
    }

    /** 标签行：每个标签一个文字视图，没有标签时隐藏 */
    public void bindTags(ViewGroup tagLayout) {
        if (tagLayout == null) {
            return;
        }
        tagLayout.removeAllViews();
        if (tags != null) {
            for (TagsBean tag : tags) {
                if (tag == null || TextUtils.isEmpty(tag.getTagText())) {
                    continue;
                }
                TextView tagView = new TextView(context);
                tagView.setText(tag.getTagText());
                tagLayout.addView(tagView);
            }
        }
        int visibility = tagLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE;
        tagLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tagLayout, visibility);
    }
}
