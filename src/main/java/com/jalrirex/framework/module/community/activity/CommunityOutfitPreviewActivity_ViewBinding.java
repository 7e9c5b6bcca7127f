/*
 * Attaches a CommunityOutfitPreviewActivity to its sticker view and save text and routes clicks on
 * the sticker view to clickClose. unbind clears both fields and the listener once and throws if
 * called again.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalrirex.view.widget.sticker.StickerView;

import binding.util.ClickListener;
import binding.util.ViewBinder;

public class CommunityOutfitPreviewActivity_ViewBinding implements Unbinder {
    public CommunityOutfitPreviewActivity target;
    public View viewStickerView;

    @UiThread
    public CommunityOutfitPreviewActivity_ViewBinding(final CommunityOutfitPreviewActivity target, View source) {
        this.target = target;
        // The sticker view serves as both a field and the close trigger; clickClose takes no
        // argument, so the clicked view is not passed on.
        View view = ViewBinder.findRequiredView(source, 2131363593, "field 'stickerView' and method 'clickClose'");
        target.stickerView = ViewBinder.castView(view, 2131363593, "field 'stickerView'", StickerView.class);
        this.viewStickerView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        target.tvSave = ViewBinder.findRequiredViewAsType(source, 2131363783, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityOutfitPreviewActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.stickerView = null;
            target.tvSave = null;
            // Removing the listener lets go of the anonymous ClickListener, which holds the
            // activity.
            this.viewStickerView.setOnClickListener(null);
            this.viewStickerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
