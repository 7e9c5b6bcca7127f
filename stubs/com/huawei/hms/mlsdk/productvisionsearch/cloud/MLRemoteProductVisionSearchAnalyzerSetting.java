/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

public class MLRemoteProductVisionSearchAnalyzerSetting {
    private final int largestNumOfReturns;
    private final String productSetId;
    private final int region;

    private MLRemoteProductVisionSearchAnalyzerSetting(Factory factory) {
        this.largestNumOfReturns = factory.largestNumOfReturns;
        this.productSetId = factory.productSetId;
        this.region = factory.region;
    }

    public int getLargestNumOfReturns() {
        return largestNumOfReturns;
    }

    public String getProductSetId() {
        return productSetId;
    }

    public int getRegion() {
        return region;
    }

    public static class Factory {
        private int largestNumOfReturns = 20;
        private String productSetId;
        private int region;

        public Factory setLargestNumOfReturns(int largestNumOfReturns) {
            this.largestNumOfReturns = largestNumOfReturns;
            return this;
        }

        public Factory setProductSetId(String productSetId) {
            this.productSetId = productSetId;
            return this;
        }

        public Factory setRegion(int region) {
            this.region = region;
            return this;
        }

        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting(this);
        }
    }
}
