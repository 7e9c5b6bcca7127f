/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;

import java.util.List;

/**
 * Product search by image on Huawei's cloud. This build has no HMS Core and no cloud account, so an
 * analysis ends on the failure path with {@link MLException#UNAVAILABLE}, unless a caller (a test) has
 * handed over the products the cloud is to find with {@link #answerWith}; after stop() it fails as stopped.
 */
public class MLRemoteProductVisionSearchAnalyzer {
    private final MLRemoteProductVisionSearchAnalyzerSetting setting;
    private boolean stopped;
    private static List<MLProductVisionSearch> answer;

    /** the products the next analyses find (an empty list: nothing found); null: the service is unavailable */
    public static void answerWith(List<MLProductVisionSearch> products) {
        answer = products;
    }

    public MLRemoteProductVisionSearchAnalyzer(MLRemoteProductVisionSearchAnalyzerSetting setting) {
        this.setting = setting;
    }

    public MLRemoteProductVisionSearchAnalyzerSetting getSetting() {
        return setting;
    }

    public Task<List<MLProductVisionSearch>> asyncAnalyseFrame(MLFrame frame) {
        Task<List<MLProductVisionSearch>> task = new Task<>();
        if (stopped) {
            task.setException(new MLException("analyzer stopped", MLException.UNAVAILABLE));
        } else if (frame == null || frame.readBitmap() == null) {
            task.setException(new MLException("no image", MLException.UNAVAILABLE));
        } else if (answer != null) {
            task.setResult(answer);
        } else {
            task.setException(new MLException("HMS ML cloud service not available", MLException.UNAVAILABLE));
        }
        return task;
    }

    public void stop() {
        stopped = true;
    }
}
