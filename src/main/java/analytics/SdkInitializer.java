package analytics;

import android.util.Log;

/**
 * 统计 SDK 的一次性初始化标记：Analytics 每次尝试初始化都会调用，只有第一次生效
 */
public final class SdkInitializer {

    private static volatile boolean initialized;

    private SdkInitializer() {
    }

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.d("Analysis", "analytics sdk initialized");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
