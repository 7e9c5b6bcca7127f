package com.jalrirex.framework.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.setting.fragment.ChangeCountryFragment;

/**
 * 切换国家/地区页的宿主，extras 交给 ChangeCountryFragment
 * （SHOW_CONFIRM_CHANGE_COUNTRY：选中后是否先确认，RESTART_MAIN：是否重新打开首页）
 */
public class ChangeCountryActivity extends ZFBaseFragmentActivity {

    public static void start(Context context, boolean showConfirmChange) {
        Intent intent = new Intent(context, ChangeCountryActivity.class);
        intent.putExtra("SHOW_CONFIRM_CHANGE_COUNTRY", showConfirmChange);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new ChangeCountryFragment());
    }
}
