package com.jalrirex.framework.module.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.TagsBean;
import com.jalrirex.framework.widget.RatioImageView;
import com.valvato.view.widget.LinearLineWrapLayout;

import java.util.List;

/**
 * 商品卡片的标签：角标（图标或文字）与标签流（每个标签一个文字）
 */
public class ProductTagsHelper {
    public final Context context;
    public final List<TagsBean> tagList;

    public ProductTagsHelper(Context context, List<TagsBean> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    /**
     * 角标：有图标时显示图标，否则有文字时显示文字，都没有时两者都隐藏
     */
    public void bindTag(RatioImageView tagImg, TextView tagText, String icon, String text, String style) {
        boolean hasIcon = !TextUtils.isEmpty(icon);
        boolean hasText = !hasIcon && !TextUtils.isEmpty(text);
        int imgVisibility = hasIcon ? View.VISIBLE : View.GONE;
        tagImg.setVisibility(imgVisibility);
        VdsAgent.onSetViewVisibility(tagImg, imgVisibility);
        if (hasIcon) {
            tagImg.setImageUrl(icon);
        }
        int textVisibility = hasText ? View.VISIBLE : View.GONE;
        tagText.setVisibility(textVisibility);
        VdsAgent.onSetViewVisibility(tagText, textVisibility);
        tagText.setText(hasText ? text : "");
    }

    /**
     * 标签流：每个有文字的标签一个 TextView，没有标签时隐藏
     */
    public void bindTagFlow(LinearLineWrapLayout layout) {
        layout.removeAllViews();
        if (tagList != null) {
            for (TagsBean tag : tagList) {
                if (tag == null || TextUtils.isEmpty(tag.tag_text)) {
                    continue;
                }
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_product_tag, layout, false);
                view.setText(tag.tag_text);
                layout.addView(view);
            }
        }
        int visibility = layout.getChildCount() > 0 ? View.VISIBLE : View.GONE;
        layout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(layout, visibility);
    }

    /** 热卖标签：有文字时显示在 tagArea（TextView 时写入文字），没有时隐藏 */
    public void bindHotTag(String hotTag, android.view.View tagArea) {
        if (tagArea == null) {
            return;
        }
        boolean show = !android.text.TextUtils.isEmpty(hotTag);
        tagArea.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        if (show && tagArea instanceof TextView) {
            ((TextView) tagArea).setText(hotTag);
        }
    }
}
