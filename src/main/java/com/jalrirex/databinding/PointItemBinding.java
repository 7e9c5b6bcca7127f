package com.jalrirex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrirex.R;

/**
 * 积分页标题行（binding_title_item）的视图绑定
 */
public final class PointItemBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;

    private PointItemBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PointItemBinding bind(@NonNull View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        return new PointItemBinding(rootView, tvTitle);
    }
}
