package com.jalrirex.framework.remote.model;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.MainApplication;
import com.jalrirex.framework.bean.user.UpdateVersionBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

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

    /**
     * 检查新版本（setting/get_upgrade_data）：有新版本时 observer 收到它，没有时收到 null
     */
    public void checkVersion(Activity activity, final RequestObserver<UpdateVersionBean> observer) {
        ApiClient.userApi().getUpgradeDataRx(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<List<UpdateVersionBean>>>bindLifecycle(
                        activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null))
                .subscribe(new RequestObserver<ApiResult<List<UpdateVersionBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<UpdateVersionBean>> result) {
                        List<UpdateVersionBean> list = result == null ? null : result.result;
                        observer.onSuccess(list == null || list.isEmpty() ? null : list.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

    /**
     * 按用户选择的国家更新定位国家（_loc_country_id、_loc_country_code），BTS 与直播的请求带上它
     */
    public void fetchLocCountryId() {
        AppPreferenceManager.ForeverPreferenceManager preferences = AppPreferenceManager.getForeverPreferenceManager();
        preferences.putString("_loc_country_id", MainApplication.getPreferences().getString("user_country_id", ""));
        preferences.putString("_loc_country_code", MainApplication.getCountryCode());
    }

    public static class InstanceHelper {
        public static SystemManager manager = new SystemManager();
    }
}
