package com.im.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.im.sdk.R;

/**
 * 聊天 SDK 带工具栏的 Activity：工具栏（返回键 + 标题）在上，子类的布局（getContentViewResId）装入下方内容容器
 */
public abstract class ImToolbarActivity extends AppCompatActivity {

    /** 工具栏 */
    public Toolbar toolbar;
    /** 当前页面 */
    public Context context;

    /**
     * 页面内容布局
     */
    @LayoutRes
    public abstract int getContentViewResId();

    /**
     * 工具栏标题
     */
    public CharSequence getToolbarTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.im_activity_toolbar);
        FrameLayout content = findViewById(R.id.im_content);
        LayoutInflater.from(this).inflate(getContentViewResId(), content, true);
        toolbar = findViewById(R.id.im_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateTitle(getToolbarTitle());
    }

    /**
     * 更新工具栏标题
     */
    public void updateTitle(CharSequence title) {
        // 经 ActionBar 设置：之后窗口标题（应用名）不再覆盖它
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
