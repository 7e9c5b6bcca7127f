package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKUploadImage;

/**
 * Stand-in for the old VK SDK's share dialog builder (see com.vk.sdk.VKSdk).
 */
public class VKShareDialogBuilder {
    CharSequence attachmentText;
    VKUploadImage[] attachmentImages;
    String linkTitle;
    String linkUrl;
    VKShareDialogListener listener;

    public VKShareDialogBuilder setText(CharSequence text) {
        this.attachmentText = text;
        return this;
    }

    public VKShareDialogBuilder setAttachmentImages(VKUploadImage[] images) {
        this.attachmentImages = images;
        return this;
    }

    public VKShareDialogBuilder setAttachmentLink(String linkTitle, String linkUrl) {
        this.linkTitle = linkTitle;
        this.linkUrl = linkUrl;
        return this;
    }

    public VKShareDialogBuilder setShareDialogListener(VKShareDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);

        void onVkShareCancel();

        void onVkShareError(VKError error);
    }
}
