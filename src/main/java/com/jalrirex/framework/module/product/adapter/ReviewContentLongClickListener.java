package com.jalrirex.framework.module.product.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;

/**
 * 长按评论内容：复制到剪贴板并提示
 */
public class ReviewContentLongClickListener implements View.OnLongClickListener {
    private final TextView contentView;
    private final BaseQuickAdapter<?, ?> adapter;

    public ReviewContentLongClickListener(TextView contentView, BaseQuickAdapter<?, ?> adapter) {
        this.contentView = contentView;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        Context context = adapter.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("review", contentView.getText()));
            Toast.makeText(context, R.string.review_content_copied_9r, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
