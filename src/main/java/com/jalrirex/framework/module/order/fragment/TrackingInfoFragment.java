package com.jalrirex.framework.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.address.TrackingInfoBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.adapter.TrackingInfoAdapter;
import com.jalrirex.framework.module.order.adapter.TrackingInfoEntity;
import com.jalrirex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个包裹的物流（TrackFragment 的一页，参数 "args_data"）：包裹的商品、承运商与运单号、物流进度（最新在上）
 */
public class TrackingInfoFragment extends ZFBaseFragment implements TrackingInfoAdapter.ItemListener {
    public TrackingInfoBean trackingInfo;
    public TrackingInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tracking_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            trackingInfo = getArguments().getParcelable("args_data");
        }
        RecyclerView recyclerView = findViewById(R.id.rv_tracking_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TrackingInfoAdapter(getContext(), buildItems(trackingInfo));
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    public static List<TrackingInfoEntity> buildItems(TrackingInfoBean info) {
        List<TrackingInfoEntity> items = new ArrayList<>();
        if (info == null) {
            return items;
        }
        if (CollectionUtils.isNotEmpty(info.goods)) {
            for (TrackingInfoBean.Goods goods : info.goods) {
                items.add(item(TrackingInfoEntity.GOODS, goods));
            }
            items.add(item(TrackingInfoEntity.SPACE, null));
        }
        items.add(item(TrackingInfoEntity.PACKAGE_INFO, info));
        items.add(item(TrackingInfoEntity.DIVIDER_MARGIN_START, null));
        List<TrackingInfoBean.TrackingMessage> messages = info.tracking_message;
        if (!CollectionUtils.isNotEmpty(messages)) {
            items.add(item(TrackingInfoEntity.EMPTY_PACKAGE, null));
            return items;
        }
        for (int i = 0; i < messages.size(); i++) {
            int type = i == 0 ? TrackingInfoEntity.PACKAGE_PROGRESS_NEWEST
                    : i == messages.size() - 1 ? TrackingInfoEntity.PACKAGE_PROGRESS_LAST
                    : TrackingInfoEntity.PACKAGE_PROGRESS_NORMAL;
            items.add(item(type, messages.get(i)));
        }
        return items;
    }

    private static TrackingInfoEntity item(int type, Object value) {
        TrackingInfoEntity<Object> entity = new TrackingInfoEntity<>();
        entity.type = type;
        entity.value = value;
        return entity;
    }

    /** 查看承运商网站上的物流详情 */
    public static void openTrackingUrl(TrackingInfoFragment fragment) {
        if (fragment == null || fragment.trackingInfo == null || fragment.getContext() == null) {
            return;
        }
        BrowserActivity.start(fragment.getContext(), fragment.trackingInfo.tracking_url);
    }
}
