package com.jalrirex.framework.module.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.fz.dialog.BaseDialogFragment;

/**
 * 横屏直播间的加购属性弹窗：同 AttributeProductDialog，窗口靠右、占满高度（从右侧滑入）
 */
public class RightInAttributeProductDialog extends AttributeProductDialog {

    public static Builder newBuilder(Context context, FragmentManager manager) {
        return new Builder(context, manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.END);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 参数交给 AttributeProductDialog 的构建器（建出的是本弹窗）；这一版的属性弹窗按商品 id 载入详情，
     * 仓库、分类与来源不用
     */
    public static final class Builder {
        private final AttributeProductDialog.Builder builder;

        public Builder(Context context, FragmentManager manager) {
            builder = new AttributeProductDialog.Builder(context, manager, RightInAttributeProductDialog.class);
        }

        public Builder setImageUrl(String imageUrl) {
            builder.setProductImage(imageUrl);
            return this;
        }

        public Builder setGoodsId(String goodsId) {
            builder.setProductId(goodsId);
            return this;
        }

        public Builder setWarehouseCode(String warehouseCode) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            builder.setBuilderMaxCount(maxCount);
            return this;
        }

        public Builder setCategoryId(String categoryId) {
            return this;
        }

        public Builder setSource(String source) {
            builder.setPageName(source);
            return this;
        }

        public Builder setOpenFlag(String openFlag) {
            builder.setOpenDetailFlag(openFlag);
            return this;
        }

        public BaseDialogFragment show() {
            return builder.show();
        }
    }
}
