/*
 * Routes analytics data from static track calls to every channel listed in the config, with
 * uploads handed to AsyncExecutor instead of running on the caller's thread. init or setConfig
 * stores a config, initSdk builds the single instance under a class lock and initializes each
 * channel, and getInstance builds it lazily on first use. Each track call then queues its work,
 * and the upload checks isEnabled before fanning out to the channels.
 */
package analytics

import com.fz.analysis.entity.TrackingEvent
import com.fz.analysis.event.BaseEvent
import com.jalrirex.api.AsyncExecutor
import com.fz.analysis.config.AnalysisConfig
import app.analytics.ChannelType
import com.jalrirex.util.Logger

/**
 * 统计入口，按配置把数据分发到各个渠道，上传在后台执行。
 */
class Analytics(
    private val mConfig: AnalysisConfig
) {

    /**
     * Calls init on each configured channel in list order and logs how many milliseconds each one
     * took.
     */
    private fun initChannels() {
        mConfig.channels.forEach { channelType ->
            val start = System.currentTimeMillis()
            channelType.channel.init(mConfig)
            Logger.debug("startInit>>>初始化${channelType.name}花费时间：${System.currentTimeMillis() - start}")
        }
    }

    fun setLogin(isLogin: Boolean) {
        mConfig.channels.forEach { channelType ->
            channelType.channel.isLogin = isLogin
        }
    }

    fun postParams(params: TrackingEvent) {
        AsyncExecutor.execute { uploadParams(params) }
    }

    fun postEvent(eventName: String, params: Any) {
        AsyncExecutor.execute { uploadEvent(eventName, params) }
    }

    fun postChannelEvent(channel: ChannelType, params: BaseEvent) {
        AsyncExecutor.execute { sendChannelEvent(channel, params) }
    }

    companion object {
        /** 调用[init]方法会初始化 */
        private var instance: Analytics? = null

        /**
         * Config used by the next instance build; changing it after the instance exists does not
         * reach that instance.
         */
        private var defaultConfig: AnalysisConfig? = null

        @JvmStatic
        fun init(config: AnalysisConfig) {
            defaultConfig = config
            initSdk()
        }

        fun initSdk() {
            synchronized(Analytics::class.java) {
                // If instance exists, the || short-circuits to the warning; otherwise the block
                // builds it and the return leaves initSdk, skipping the warning. With no config
                // set, instance stays null but SdkInitializer still runs.
                instance != null || let {
                    defaultConfig?.let { c ->
                        instance = Analytics(c)
                        instance!!.initChannels()
                    }
                    SdkInitializer.initialize()
                    return
                }
                Logger.warn("Analysis>>>统计sdk已经初始化了")
            }
        }

        fun getInstance(): Analytics? {
            // Builds the instance on first use; null means no config had been stored yet.
            instance ?: initSdk()
            return instance
        }

        @JvmStatic
        fun updateLogin(isLogin: Boolean) {
            getInstance()?.setLogin(isLogin)
        }

        @JvmStatic
        fun trackParams(params: TrackingEvent) {
            getInstance()?.postParams(params)
        }

        fun trackChannelEvent(channel: ChannelType, params: BaseEvent) {
            getInstance()?.postChannelEvent(channel, params)
        }

        fun trackEvent(eventName: String, params: Any) {
            getInstance()?.postEvent(eventName, params)
        }

        @JvmStatic
        fun setConfig(config: AnalysisConfig) {
            defaultConfig = config
        }

        /**
         * Per channel, a null bundle from the event skips that channel; the event's own
         * commonParams take precedence over the config's.
         */
        private fun Analytics.uploadParams(params: TrackingEvent) {
            if (mConfig.isEnabled) {
                Logger.info(mConfig.logTag, "已开启统计数据上传")
                mConfig.channels.forEach { channel ->
                    params.getBundle(channel)?.let {
                        channel.channel.sendEvent(params.commonParams ?: mConfig.commonParams, it)
                    }
                }
            } else {
                Logger.info(mConfig.logTag, "已关闭统计数据上传")
            }
        }

        private fun Analytics.uploadEvent(eventName: String, params: Any) {
            if (mConfig.isEnabled) {
                Logger.info(mConfig.logTag, "已开启统计数据上传")
                mConfig.channels.forEach { channel ->
                    channel.channel.postEvent(eventName, params)
                }
            } else {
                Logger.info(mConfig.logTag, "已关闭统计数据上传")
            }
        }

        /**
         * Sends straight to the one given channel, without the isEnabled check the other two paths
         * make.
         */
        private fun sendChannelEvent(channel: ChannelType, params: BaseEvent) {
            channel.channel.post(params)
        }
    }
}
