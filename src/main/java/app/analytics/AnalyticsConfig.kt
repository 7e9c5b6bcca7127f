package app.analytics

import analytics.EventProvider
import android.app.Application
import com.fz.analysis.entity.CommonParams
import com.fz.analysis.facebook.FacebookConfig

/**
 * Supplies the app identity, on/off switches and per-channel settings for analytics. getProviders
 * picks which ChannelType channels are used.
 */
interface AnalyticsConfig {
  //app 名称
  fun getAppId(): String
  //app key
  fun getAppKey(): String
  fun isEnabled(): Boolean
  //是否启用追踪事件
  fun isTrackingEnabled(): Boolean
  //是否 debug 模式
  fun isDebugMode(): Boolean
  
  //facebook config
  fun getFacebookConfig(): FacebookConfig
  //context
  fun getContext(): Application
  // 设备、用户属性
  fun getDeviceProfile(): EventProvider
  // 事件公参
  fun getEventEntity(): CommonParams
  //providers
  fun getProviders(): List<ChannelType>
}
