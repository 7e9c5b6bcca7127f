/*
 * Attaches an AddShowPhotoActivity to its layout's views and releases them again. The constructor
 * looks up nine required views into the activity's fields and installs five debounced click
 * listeners: four lead to onClick(View), and the zoom image leads to zoomPhoto(). unbind clears
 * the fields first, then detaches every listener, and throws if the bindings were already cleared.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.fenchtose.nocropper.CropperView;
import com.im.sdk.R;
import com.jalrirex.framework.widget.RotateIndicatorTextView;
import com.jalrirex.view.widget.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddShowPhotoActivity_ViewBinding implements Unbinder {
    public AddShowPhotoActivity target;
    /**
     * These views carry click listeners and are kept only so unbind can remove them; viewClose has
     * no field on the activity and is reached only through this reference.
     */
    public View viewTvTitle;
    public View viewTvDone;
    public View viewLlZoom;
    public View viewIvZoom;
    public View viewClose;

    @UiThread
    public AddShowPhotoActivity_ViewBinding(final AddShowPhotoActivity target, View source) {
        this.target = target;
        target.csContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'csContainer'", ConstraintLayout.class);
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, 2131362207, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        View view = Utils.findRequiredView(source, 2131363793, "field 'tvTitle' and method 'onClick'");
        // tvTitle is cast to RotateIndicatorTextView, so the layout must place that widget type
        // under this id, or Utils fails with IllegalStateException.
        target.tvTitle = Utils.castView(view, 2131363793, "field 'tvTitle'", RotateIndicatorTextView.class);
        this.viewTvTitle = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a task it
        // posts to the main thread has run, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363752, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, 2131363752, "field 'tvDone'", TextView.class);
        this.viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, 2131362228, "field 'layoutBottom'", ViewGroup.class);
        view = Utils.findRequiredView(source, 2131363100, "field 'llZoom' and method 'onClick'");
        target.llZoom = Utils.castView(view, 2131363100, "field 'llZoom'", LinearLayout.class);
        this.viewLlZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cropImageView = Utils.findRequiredViewAsType(source, 2131362217, "field 'cropImageView'", CropperView.class);
        target.gridView = Utils.findRequiredViewAsType(source, 2131362510, "field 'gridView'", GridView.class);
        // Unlike the other clickable views, ivZoom calls zoomPhoto with no argument, so onClick
        // never sees clicks on it.
        view = Utils.findRequiredView(source, 2131362694, "field 'ivZoom' and method 'zoomPhoto'");
        target.ivZoom = Utils.castView(view, 2131362694, "field 'ivZoom'", ImageView.class);
        this.viewIvZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomPhoto();
            }
        });
        view = Utils.findRequiredView(source, 2131362678, "method 'onClick'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShowPhotoActivity target = this.target;
        // A null target means unbind already ran; this check, together with nulling this.target
        // first, turns a second call into IllegalStateException instead of a NullPointerException
        // on the cleared view references.
        if (target != null) {
            this.target = null;
            target.csContainer = null;
            target.slidingUpPanelLayout = null;
            target.tvTitle = null;
            target.tvDone = null;
            target.layoutBottom = null;
            target.llZoom = null;
            target.cropImageView = null;
            target.gridView = null;
            target.ivZoom = null;
            // Listeners are removed after the fields are cleared; each anonymous listener holds
            // the activity, so leaving one on a view would keep the activity reachable from the
            // view tree.
            this.viewTvTitle.setOnClickListener(null);
            this.viewTvTitle = null;
            this.viewTvDone.setOnClickListener(null);
            this.viewTvDone = null;
            this.viewLlZoom.setOnClickListener(null);
            this.viewLlZoom = null;
            this.viewIvZoom.setOnClickListener(null);
            this.viewIvZoom = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
