package com.jalrirex.framework.module.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrirex.R;
import com.jalrirex.bean.address.CountryNew;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.util.RxTextViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国家/地区搜索页（切换国家页的搜索框启动，for result）。
 * 参数：country_state_code、list_users（国家列表）；按输入的文字筛选国家，点击的国家作为结果 search_country_region 返回。
 */
public class SearchPlaceActivity extends ZFBaseActivity {
    public final List<CountryNew> countries = new ArrayList<>();
    public final List<CountryNew> shown = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_place;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<CountryNew> handedIn = getIntent().getParcelableArrayListExtra("list_users");
        if (handedIn != null) {
            countries.addAll(handedIn);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.lv_search_place);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("search_country_region", (Parcelable) shown.get(position)));
            finish();
        });
        EditText searchView = findViewById(R.id.et_search_place);
        RxTextViews.textChanges(searchView)
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(text -> filter(text.toString()));
    }

    /** 名称包含输入文字（不分大小写）的国家 */
    public void filter(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (CountryNew country : countries) {
            String name = country.getRegionName() == null ? "" : country.getRegionName();
            if (name.toLowerCase(Locale.ROOT).contains(key)) {
                shown.add(country);
                adapter.add(name);
            }
        }
    }
}
