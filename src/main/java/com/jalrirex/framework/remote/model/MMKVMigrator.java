package com.jalrirex.framework.remote.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 旧版数据迁移：把应用默认首选项（包名_preferences）中的设置一次性导入长期存储的 MMKV，
 * 已有的键不覆盖；首次启动标识仍留在默认首选项里
 */
public final class MMKVMigrator {
    static final String MIGRATED_KEY = "mmkv_migrated_version";
    static final int VERSION = 1;

    private MMKVMigrator() {
    }

    /** @return 迁移的条数 */
    public static int migrate(Context context, MMKVPreference target) {
        if (target.getInt(MIGRATED_KEY, 0) >= VERSION) {
            return 0;
        }
        SharedPreferences legacy = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        int count = 0;
        for (Map.Entry<String, ?> entry : legacy.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("isFirstStartup_") || target.contains(key)) {
                continue;
            }
            if (target.write(key, entry.getValue())) {
                count++;
            }
        }
        target.putInt(MIGRATED_KEY, VERSION);
        return count;
    }
}
