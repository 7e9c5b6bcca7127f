package com.jalrirex.framework.module.product.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalrirex.R;
import com.jalrirex.framework.module.cart.activity.CartActivity;

/**
 * 商品列表页工具栏菜单：分享（标题、文案、链接、图片、deep link）与购物车入口
 */
public class ToolbarHelper {
    private Activity activity;
    private final boolean showShare;
    private String shareSource;
    private boolean showCart = true;
    private String categoryId;
    private String pageType;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImage;
    private String shareDeepLink;
    private String copyLink;

    public ToolbarHelper(Activity activity, boolean showShare, String shareSource) {
        this.activity = activity;
        this.showShare = showShare;
        this.shareSource = shareSource;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (showShare && menu.findItem(R.id.menu_toolbar_share) == null) {
            menu.add(Menu.NONE, R.id.menu_toolbar_share, Menu.NONE, R.string.toolbar_share_9c)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (showCart && menu.findItem(R.id.menu_toolbar_cart) == null) {
            menu.add(Menu.NONE, R.id.menu_toolbar_cart, Menu.NONE, R.string.toolbar_cart_9c)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (activity == null) {
            return false;
        }
        if (item.getItemId() == R.id.menu_toolbar_share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            String link = !TextUtils.isEmpty(shareUrl) ? shareUrl : (!TextUtils.isEmpty(copyLink) ? copyLink : shareDeepLink);
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(link) ? shareText : shareText + " " + link);
            activity.startActivity(Intent.createChooser(send, shareTitle));
            return true;
        }
        if (item.getItemId() == R.id.menu_toolbar_cart) {
            activity.startActivity(new Intent(activity, CartActivity.class));
            return true;
        }
        return false;
    }

    public void onDestroy() {
        activity = null;
    }

    public void setShowCart(boolean showCart) {
        this.showCart = showCart;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareDeepLink(String shareDeepLink) {
        this.shareDeepLink = shareDeepLink;
    }

    public void setCopyLink(String copyLink) {
        this.copyLink = copyLink;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }
}
