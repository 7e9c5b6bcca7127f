package com.jalrirex.framework.module.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrirex.R;
import com.jalrirex.bean.response.base.BaseResultResponse;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码（设置页启动）：原密码、新密码与确认密码，提交到 user/edit_password，成功后关闭
 */
public class ChangePwdActivity extends ZFBaseActivity {
    public EditText etOldPwd;
    public EditText etNewPwd;
    public EditText etConfirmPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.string_key_310);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.btn_change_pwd).setOnClickListener(this::onSubmit);
    }

    private void onSubmit(View v) {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this, R.string.change_pwd_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, R.string.change_pwd_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParam param = new RequestParam();
        param.put("old_password", oldPwd);
        param.put("new_password", newPwd);
        ApiClient.userApi().editPasswordRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResponse<BaseResultResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<BaseResultResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResponse<BaseResultResponse> response) {
                        BaseResultResponse result = response == null ? null : response.result;
                        if (result != null && "0".equals(result.getError())) {
                            Toast.makeText(ChangePwdActivity.this, R.string.change_pwd_success, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String msg = result != null ? result.getMsg() : response == null ? null : response.msg;
                            Toast.makeText(ChangePwdActivity.this, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
