package com.jalrirex.framework.module.account.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jalrirex.R;
import com.jalrirex.bean.response.base.BaseResultResponse;
import com.jalrirex.bean.response.user.UpdatePictureResponse;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.enums.UserGender;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.view.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑资料（个人中心的头像、名字与“编辑资料”启动）：姓、名、昵称、电话在单项页 EditProfileSectionActivity 编辑，
 * 性别、生日在对话框里选；完成时提交到 user/edit_user_info，成功后保存用户并关闭。头像从相册选图后上传。未填生日时显示积分提示
 */
public class EditProfileActivity extends ZFBaseActivity {
    private static final int REQ_FIRST_NAME = 1;
    private static final int REQ_LAST_NAME = 2;
    private static final int REQ_NICK_NAME = 3;
    private static final int REQ_PHONE = 4;
    private static final int REQ_HEAD = 5;

    public ViewGroup rootView;
    public TextView tvPointsTips;
    public LinearLayout vvPointsTips;
    public CircleImageView headerImageView;
    public LinearLayout llBirthday;
    public LinearLayout llPhone;
    public LinearLayout llEmail;
    public TextView tvFirstNameValue;
    public TextView tvLastNameValue;
    public TextView tvNickNameValue;
    public TextView tvGenderValue;
    public TextView tvBirthdayValue;
    public TextView tvPhoneValue;
    public TextView tvEmailValue;
    public TextView tvFirstNameKey;
    public TextView tvLastNameKey;
    public TextView tvNickNameKey;
    public TextView tvGenderKey;
    public TextView tvBirthdayKey;
    public String MALE;
    public String FEMALE;
    public String PRIVACY;

    /** 编辑中的用户资料（完成时提交） */
    public UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.account_edit_profile);
        EventBus.getDefault().register(this);
        user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            user = new UserBean();
        }
        showUser();
    }

    public void showUser() {
        tvFirstNameValue.setText(user.getFirstname());
        tvLastNameValue.setText(user.getLastname());
        tvNickNameValue.setText(user.getNickname());
        UserGender gender = UserGender.parseGender(user.getSex() == null ? "" : user.getSex());
        tvGenderValue.setText(gender == UserGender.MALE ? MALE : gender == UserGender.FEMALE ? FEMALE : PRIVACY);
        tvBirthdayValue.setText(user.getBirthday());
        tvPhoneValue.setText(user.getPhone());
        tvEmailValue.setText(user.getEmail());
        headerImageView.setImageUrl(user.getAvatar());
        boolean noBirthday = TextUtils.isEmpty(user.getBirthday());
        vvPointsTips.setVisibility(noBirthday ? View.VISIBLE : View.GONE);
        tvPointsTips.setText(R.string.edit_profile_points_tips);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_first_name) {
            editSection(REQ_FIRST_NAME, R.string.edit_profile_first_name, user.getFirstname());
        } else if (id == R.id.ll_last_name) {
            editSection(REQ_LAST_NAME, R.string.edit_profile_last_name, user.getLastname());
        } else if (id == R.id.iv_share_rule /* 昵称一行 */) {
            editSection(REQ_NICK_NAME, R.string.edit_profile_nick_name, user.getNickname());
        } else if (id == R.id.ll_phone) {
            editSection(REQ_PHONE, R.string.edit_profile_phone, user.getPhone());
        } else if (id == R.id.ll_gender) {
            String[] genders = {MALE, FEMALE, PRIVACY};
            UserGender[] values = {UserGender.MALE, UserGender.FEMALE, UserGender.PRIVACY};
            new AlertDialog.Builder(this)
                    .setItems(genders, (dialog, which) -> {
                        user.setSex(values[which].gender);
                        showUser();
                    })
                    .show();
        } else if (id == R.id.ll_birthday) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                user.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                showUser();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.tv_done) {
            save();
        } else if (id == R.id.ll_change_head) {
            //头像：从相册选一张图片（同客服聊天的发图片）
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).forResult(REQ_HEAD);
        }
    }

    private void editSection(int requestCode, int titleRes, String value) {
        Intent intent = new Intent(this, EditProfileSectionActivity.class);
        intent.putExtra(EditProfileSectionActivity.EXTRA_TITLE, titleRes);
        intent.putExtra(EditProfileSectionActivity.EXTRA_VALUE, value);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_HEAD) {
            uploadHead(new File(PictureSelector.obtainMultipleResult(data).get(0).getPath()));
            return;
        }
        String value = data.getStringExtra(EditProfileSectionActivity.EXTRA_VALUE);
        if (requestCode == REQ_FIRST_NAME) {
            user.setFirstname(value);
        } else if (requestCode == REQ_LAST_NAME) {
            user.setLastname(value);
        } else if (requestCode == REQ_NICK_NAME) {
            user.setNickname(value);
        } else if (requestCode == REQ_PHONE) {
            user.setPhone(value);
        }
        showUser();
    }

    public void save() {
        RequestParam param = new RequestParam();
        param.put("firstname", user.getFirstname());
        param.put("lastname", user.getLastname());
        param.put("nickname", user.getNickname());
        param.put("sex", user.getSex());
        param.put("birthday", user.getBirthday());
        param.put("phone", user.getPhone());
        ApiClient.userApi().editUserInfoRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<BaseResultResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResult<BaseResultResponse> response) {
                        BaseResultResponse result = response == null ? null : response.result;
                        if (result != null && "0".equals(result.getError())) {
                            UserManager.getInstance().saveUser(user);
                            Toast.makeText(EditProfileActivity.this, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            String msg = result != null ? result.getMsg() : response == null ? null : response.msg;
                            Toast.makeText(EditProfileActivity.this, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** 上传选好的头像到 user/update_picture，成功后保存并显示返回的头像 */
    public void uploadHead(File picture) {
        RequestParam param = new RequestParam();
        SizeTipUtils.copyParams(param.publicParams, param.urlParams);
        param.put("avatar", picture);
        ApiClient.userApi().updatePictureRx(param.createFileRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<UpdatePictureResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResult<UpdatePictureResponse> response) {
                        UpdatePictureResponse result = response == null ? null : response.result;
                        if (result != null && !TextUtils.isEmpty(result.avatar)) {
                            user.setAvatar(result.avatar);
                            UserManager.updateAccount(result.avatar);
                            showUser();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
