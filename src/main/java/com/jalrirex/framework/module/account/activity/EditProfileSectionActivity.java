package com.jalrirex.framework.module.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.widget.ClearAppCompatEditText;

import butterknife.ButterKnife;

/**
 * 资料编辑的单项页（EditProfileActivity 启动，for result）：编辑一段文字（姓、名、昵称、电话），完成时返回；
 * 空文字不返回
 */
public class EditProfileSectionActivity extends ZFBaseActivity {
    public static final String EXTRA_TITLE = "section_title";
    public static final String EXTRA_VALUE = "section_value";

    public ClearAppCompatEditText etSection;
    public TextView tvDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile_section;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.account_edit_profile));
        etSection.setText(getIntent().getStringExtra(EXTRA_VALUE));
        tvDone.setOnClickListener(v -> onDone());
    }

    private void onDone() {
        String value = etSection.getText() == null ? "" : etSection.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, R.string.edit_profile_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_VALUE, value));
        finish();
    }
}
