package com.jalrirex.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ArrayRes;
import androidx.appcompat.app.AlertDialog;

/**
 * 应用的列表弹框（取消支付后"修改订单"的选项）
 */
public class ZFAlertDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
            builder.setItems(itemsId, listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
