/*
 * Attaches a CreateOutfitActivity to the views of its outfit editor, using ViewBinder lookups and
 * ClickListener handlers from binding.util. The constructor fills fourteen activity fields from
 * source and gives six of those views a click listener. All six call onViewClicked, so one handler
 * receives every click and gets the clicked view as its argument. unbind clears the fields, then
 * removes the six listeners, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.im.sdk.R;
import com.jalrirex.framework.module.community.widget.AnchorView;
import com.jalrirex.view.widget.ProgressView;
import com.jalrirex.view.widget.slidinguppanel.SlidingUpPanelLayout;
import com.jalrirex.view.widget.sticker.StickerView;

import binding.util.ClickListener;
import binding.util.ViewBinder;

public class CreateOutfitActivity_ViewBinding implements Unbinder {
    public CreateOutfitActivity target;
    /**
     * Each of these six references is kept only so unbind can detach its listener; they point to
     * the same views as the matching activity fields.
     */
    public View viewAnchorView;
    public View viewIvRefine;
    public View viewTvOutfitsRule;
    public View viewTvForward;
    public View viewTvBack;
    public View viewTvDelete;

    @UiThread
    public CreateOutfitActivity_ViewBinding(final CreateOutfitActivity target, View source) {
        this.target = target;
        // The container is looked up by the named id R.id.container from com.im.sdk.R, while the
        // other views use numeric ids.
        target.csContainer = ViewBinder.findRequiredViewAsType(source, R.id.container, "field 'csContainer'", ConstraintLayout.class);
        target.slidingUpPanelLayout = ViewBinder.findRequiredViewAsType(source, 2131362207, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        target.clBottom = ViewBinder.findRequiredViewAsType(source, 2131362147, "field 'clBottom'", ViewGroup.class);
        // The anchor view is fetched once and used twice: it is cast to AnchorView for the field
        // and given the listener that forwards to onViewClicked.
        View view = ViewBinder.findRequiredView(source, 2131361921, "field 'anchorView' and method 'onViewClicked'");
        target.anchorView = ViewBinder.castView(view, 2131361921, "field 'anchorView'", AnchorView.class);
        this.viewAnchorView = view;
        // The anonymous listener captures the final target parameter, which is why the parameter
        // is final and why unbind must remove the listener before the activity can be released.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // pvItemsBorders and the pager, tab and sticker views below carry no listener and are only
        // looked up and cast.
        target.pvItemsBorders = ViewBinder.findRequiredViewAsType(source, 2131363300, "field 'pvItemsBorders'", ProgressView.class);
        view = ViewBinder.findRequiredView(source, 2131362853, "field 'ivRefine' and method 'onViewClicked'");
        target.ivRefine = ViewBinder.castView(view, 2131362853, "field 'ivRefine'", ImageView.class);
        this.viewIvRefine = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpCreateOutfits = ViewBinder.findRequiredViewAsType(source, 2131364475, "field 'vpCreateOutfits'", ViewPager.class);
        target.tabCreateOutfits = ViewBinder.findRequiredViewAsType(source, 2131363614, "field 'tabCreateOutfits'", TabLayout.class);
        target.stickerView = ViewBinder.findRequiredViewAsType(source, 2131363603, "field 'stickerView'", StickerView.class);
        // llOutfitEmpty is stored as a plain View with no type check.
        target.llOutfitEmpty = ViewBinder.findRequiredView(source, 2131363042, "field 'llOutfitEmpty'");
        // tvOutfitsRule, tvForward, tvBack and tvDelete follow the same pattern: one lookup, a
        // cast to TextView for the field, then a listener that hands the clicked view to
        // onViewClicked.
        view = ViewBinder.findRequiredView(source, 2131364120, "field 'tvOutfitsRule' and method 'onViewClicked'");
        target.tvOutfitsRule = ViewBinder.castView(view, 2131364120, "field 'tvOutfitsRule'", TextView.class);
        this.viewTvOutfitsRule = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewBinder.findRequiredView(source, 2131363986, "field 'tvForward' and method 'onViewClicked'");
        target.tvForward = ViewBinder.castView(view, 2131363986, "field 'tvForward'", TextView.class);
        this.viewTvForward = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewBinder.findRequiredView(source, 2131363832, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = ViewBinder.castView(view, 2131363832, "field 'tvBack'", TextView.class);
        this.viewTvBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewBinder.findRequiredView(source, 2131363921, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = ViewBinder.castView(view, 2131363921, "field 'tvDelete'", TextView.class);
        this.viewTvDelete = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOutfitActivity target = this.target;
        // target doubles as the bound flag: once it is nulled here, a repeated unbind skips this
        // block and throws.
        if (target != null) {
            this.target = null;
            target.csContainer = null;
            target.slidingUpPanelLayout = null;
            target.clBottom = null;
            target.anchorView = null;
            target.pvItemsBorders = null;
            target.ivRefine = null;
            target.vpCreateOutfits = null;
            target.tabCreateOutfits = null;
            target.stickerView = null;
            target.llOutfitEmpty = null;
            target.tvOutfitsRule = null;
            target.tvForward = null;
            target.tvBack = null;
            target.tvDelete = null;
            // Listeners are removed only after every field is cleared; each removal drops an
            // anonymous ClickListener that holds the activity.
            this.viewAnchorView.setOnClickListener(null);
            this.viewAnchorView = null;
            this.viewIvRefine.setOnClickListener(null);
            this.viewIvRefine = null;
            this.viewTvOutfitsRule.setOnClickListener(null);
            this.viewTvOutfitsRule = null;
            this.viewTvForward.setOnClickListener(null);
            this.viewTvForward = null;
            this.viewTvBack.setOnClickListener(null);
            this.viewTvBack = null;
            this.viewTvDelete.setOnClickListener(null);
            this.viewTvDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
