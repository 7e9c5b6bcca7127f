package com.jalrirex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.jalrirex.R;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.util.ClickListener;

/**
 * 标题栏的购物车菜单：图标视图与点击，点击后打开购物车
 */
public class ToolbarMenuActionProvider extends ActionProvider {
    private final Context context;
    private View actionView;
    private ClickListener clickListener;

    public ToolbarMenuActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        actionView = LayoutInflater.from(context).inflate(R.layout.menu_toolbar_bag, null);
        if (clickListener != null) {
            actionView.setOnClickListener(clickListener);
        }
        return actionView;
    }

    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
        if (actionView != null) {
            actionView.setOnClickListener(listener);
        }
    }

    public void startCartActivity(Context context) {
        CartManager.openCartWithAnim(context, actionView, false);
    }
}
