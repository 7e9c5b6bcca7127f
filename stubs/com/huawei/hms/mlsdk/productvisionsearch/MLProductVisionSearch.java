/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.productvisionsearch;

import java.util.ArrayList;
import java.util.List;

/** The products found for one object in the image */
public class MLProductVisionSearch {
    private final List<MLVisionSearchProduct> productList;

    public MLProductVisionSearch(List<MLVisionSearchProduct> productList) {
        this.productList = productList == null ? new ArrayList<>() : productList;
    }

    public List<MLVisionSearchProduct> getProductList() {
        return productList;
    }
}
