/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
