/*
 * Holds one outfit tag's CheckedTextView label, which ButterKnife binding fills in; the base
 * holder is built with null.
 */
package com.jalrirex.adapter.community;

import android.widget.CheckedTextView;

import butterknife.BindView;

import com.im.sdk.R;

import app.core.adapter.tag.TagAdapterBase;

public class OutfitTagsAdapter$OutfitTagsViewHolder extends TagAdapterBase.TagHolderBase {

    @BindView(R.id.ctv_tag_name)
    public CheckedTextView ctvTagName;

    protected OutfitTagsAdapter$OutfitTagsViewHolder() {
        super(null);
    }
}
