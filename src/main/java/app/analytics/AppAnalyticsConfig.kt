package app.analytics

import analytics.EventProvider
import analytics3.AnalyticsSessionInfo
import analytics3.RemoteAnalyticsEntities
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.fz.analysis.entity.CommonParams
import com.fz.analysis.facebook.FacebookConfig

/**
 * 应用的统计配置：MainApplication 用它初始化 analytics.Analytics。
 * 开关与渠道是设置：先看 Java 系统属性，再看清单里 application 的 meta-data，都没有时用默认值
 * （统计开启；渠道为 Firebase、Facebook、AppsFlyer 与自有数据追踪）。
 */
class AppAnalyticsConfig(private val app: Application) : AnalyticsConfig {

    companion object {
        /** 是否上传统计数据（true / false） */
        const val PROPERTY_ENABLED = "jalrirex.analytics.enabled"
        const val META_ENABLED = "com.jalrirex.ANALYTICS_ENABLED"

        /** 启用的渠道，ChannelType 的名称，逗号分隔 */
        const val PROPERTY_CHANNELS = "jalrirex.analytics.channels"
        const val META_CHANNELS = "com.jalrirex.ANALYTICS_CHANNELS"

        /** 默认渠道；GoogleAnalytics 的事件走 analytics2/AnalyticsHelper（Google Analytics v4），不在此列 */
        @JvmField
        val DEFAULT_CHANNELS = listOf(ChannelType.FireBase, ChannelType.Facebook, ChannelType.Appsflyer, ChannelType.GlaDataTrack)
    }

    override fun getAppId(): String = app.packageName

    override fun getAppKey(): String = readMetaData("com.jalrirex.ANALYTICS_APP_KEY") ?: ""

    override fun isEnabled(): Boolean =
        (readSetting(PROPERTY_ENABLED, META_ENABLED) ?: "true").trim().equals("true", ignoreCase = true)

    override fun isTrackingEnabled(): Boolean = isEnabled()

    override fun isDebugMode(): Boolean = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun getFacebookConfig(): FacebookConfig =
        FacebookConfig(readMetaData("com.facebook.sdk.ApplicationId"), readMetaData("com.facebook.sdk.ClientToken"))

    override fun getContext(): Application = app

    override fun getDeviceProfile(): EventProvider = RemoteAnalyticsEntities()

    override fun getEventEntity(): CommonParams = AnalyticsSessionInfo()

    /** 设置里的渠道名（不认识的名称跳过）；没有设置时为默认渠道 */
    override fun getProviders(): List<ChannelType> {
        val names = readSetting(PROPERTY_CHANNELS, META_CHANNELS) ?: return DEFAULT_CHANNELS
        return names.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .mapNotNull { name -> ChannelType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
            .distinct()
    }

    private fun readSetting(property: String, metaData: String): String? {
        val value = System.getProperty(property)
        return if (!value.isNullOrEmpty()) value else readMetaData(metaData)
    }

    private fun readMetaData(name: String): String? = try {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
