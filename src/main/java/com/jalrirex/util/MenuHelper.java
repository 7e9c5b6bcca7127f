package com.jalrirex.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalrirex.R;
import com.jalrirex.framework.remote.model.CartManager;

/**
 * 页面工具栏的菜单：购物袋（打开购物车）；搜索入口的菜单不在本工程中
 */
public class MenuHelper {
    private Context context;
    private boolean searchVisible;
    private boolean cartVisible;

    public MenuHelper(Context context) {
        this.context = context;
    }

    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
    }

    public void setCartVisible(boolean visible) {
        cartVisible = visible;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (cartVisible) {
            inflater.inflate(R.menu.menu_fragment_bag, menu);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (context != null && item.getItemId() == R.id.menu_bag) {
            CartManager.openCartWithAnim(context, item.getActionView(), false);
            return true;
        }
        return false;
    }

    public void release() {
        context = null;
    }
}
