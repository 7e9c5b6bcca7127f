/*
 * Fills the fragment's five bound view fields by looking each one up by id in the inflated view,
 * and clears them again on unbind. A view that is missing or has the wrong type makes the
 * constructor throw, with the quoted field name in the message. The Unbinder returned from
 * ButterKnife.bind in the fragment is what later calls unbind.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jalrirex.R;
import com.jalrirex.framework.widget.RatioImageView;

import butterknife.internal.Utils;

public class CommunityPostDetailMainFragment_ViewBinding implements Unbinder {
    public CommunityPostDetailMainFragment target;

    @UiThread
    public CommunityPostDetailMainFragment_ViewBinding(CommunityPostDetailMainFragment target,
                                                       View source) {
        this.target = target;

        target.vpPostDetail = Utils.findRequiredViewAsType(source, R.id.vp_post_detail, "field 'vpPostDetail'", ViewPager.class);
        target.csPostDetailRelatedGuide = Utils.findRequiredViewAsType(source, R.id.cs_post_detail_related_guide, "field 'csPostDetailRelatedGuide'", ConstraintLayout.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", RatioImageView.class);
        target.csDoubleClickGuide = Utils.findRequiredViewAsType(source, R.id.cs_double_click_guide, "field 'csDoubleClickGuide'", ConstraintLayout.class);
        target.ivDoubleClickGuide = Utils.findRequiredViewAsType(source, R.id.iv_double_click_guide, "field 'ivDoubleClickGuide'", RatioImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityPostDetailMainFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // After this the fragment's view fields are null, so code that can run late, such as
        // posted runnables, has to check for null.
        target.vpPostDetail = null;
        target.csPostDetailRelatedGuide = null;
        target.ivGuide = null;
        target.csDoubleClickGuide = null;
        target.ivDoubleClickGuide = null;
    }
}
