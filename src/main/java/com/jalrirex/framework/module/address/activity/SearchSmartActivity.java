package com.jalrirex.framework.module.address.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.address.fragment.SearchSmartFragment;

/**
 * 地址联想搜索页的宿主（地址表单的搜索入口启动，for result）：装入 SearchSmartFragment，
 * 参数 smart_country_code、address_content；结果 place_id 与 address_content。
 */
public class SearchSmartActivity extends ZFBaseFragmentActivity {

    public static final int REQUEST_SEARCH_ADDRESS = 0x203;

    public static void startForResult(Fragment fragment, String countryCode, String addressContent) {
        Intent intent = new Intent(fragment.getContext(), SearchSmartActivity.class);
        intent.putExtra("smart_country_code", countryCode);
        intent.putExtra("address_content", addressContent);
        fragment.startActivityForResult(intent, REQUEST_SEARCH_ADDRESS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.address_search_12a);
        showFragment(savedInstanceState, new SearchSmartFragment());
    }
}
