package com.jalrirex.framework.module.product.fragment;

import android.os.Bundle;

import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.jalrirex.bean.response.product.UploadProductSearchImageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为以图搜图的结果列表：识别出的商品 id 即 goods_sn，按 goods_sn 分页查询商品（见 {@link ImageSearchProductsResultFragment}）
 */
public class HwImageSearchProductsResultFragment extends ImageSearchProductsResultFragment {

    /** 识别出的商品，在碎片创建前放进参数 groupData */
    public void setProducts(List<MLVisionSearchProduct> products) {
        ArrayList<UploadProductSearchImageResponse.ProductSearchData> groupData = new ArrayList<>();
        if (products != null) {
            for (MLVisionSearchProduct product : products) {
                groupData.add(new UploadProductSearchImageResponse.ProductSearchData(product.getProductId()));
            }
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelableArrayList("groupData", groupData);
        setArguments(args);
        searchProducts = groupData;
    }

    /** 宿主页面随列表滚动显示或隐藏搜索框 */
    public void setSearchCallback(SearchCallback callback) {
        scrollActionListener = callback;
    }

    public void refresh() {
        reloadData();
    }

    /** 以图搜图结果页（宿主）：列表滚动时显示或隐藏搜索框，按分类的结果标签显示或隐藏时调整标题栏 */
    public interface SearchCallback extends ScrollActionListener {
        void onTabsShown();

        void onTabsHidden();
    }
}
