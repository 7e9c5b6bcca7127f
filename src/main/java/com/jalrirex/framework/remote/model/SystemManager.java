package com.jalrirex.framework.remote.model;

/**
 * 系统相关的本地状态：首页浮窗（adverts_id=1）的展示次数等
 */
public class SystemManager {
    static final String KEY_LAUNCHER_COL_ID = "main_user_launcher_col_id";
    static final String KEY_LAUNCHER_MAX = "main_user_launcher_max";
    static final String KEY_LAUNCHER_COUNT = "main_user_launcher_count";

    private SystemManager() {
    }

    public static SystemManager getInstance() {
        return InstanceHelper.manager;
    }

    /**
     * 记录首页浮窗的可展示次数：坑位 colId 变了重新计数，alertNum 为最多展示次数
     */
    public void updateMainUserLauncherCount(int alertNum, String colId) {
        AppPreferenceManager.ForeverPreferenceManager preferences = AppPreferenceManager.getForeverPreferenceManager();
        String id = colId == null ? "" : colId;
        if (!id.equals(preferences.getString(KEY_LAUNCHER_COL_ID, ""))) {
            preferences.putString(KEY_LAUNCHER_COL_ID, id);
            preferences.putInt(KEY_LAUNCHER_COUNT, 0);
        }
        preferences.putInt(KEY_LAUNCHER_MAX, alertNum);
    }

    public static class InstanceHelper {
        public static SystemManager manager = new SystemManager();
    }
}
