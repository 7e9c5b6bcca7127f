/*
 * Keeps one shared list of push channels, loaded by reflection and then started. startChannels
 * loads the channels on a call that finds the list empty, then starts each one. Each channel
 * receives the pushManager that is set when it is created, so setPushManager must run before the
 * first startChannels.
 */
package com.jalrirex.api.push

import android.content.Context
import com.jalrirex.util.Logger
import com.jalrirex.push.PushChannel
import com.jalrirex.push.PushManager
import com.jalrirex.util.CollectionUtils

class PushRegistry {
    @JvmField
    var pushManager: PushManager? = null

    @JvmField
    val channels: MutableList<PushChannel> = ArrayList()

    fun startChannels(context: Context) {
        // Loading runs only while the list is empty, so a later call restarts the same channels
        // without adding duplicates.
        if (channels.isEmpty()) {
            loadChannels(context)
        }
        if (CollectionUtils.isNotEmpty(channels)) {
            channels.forEach {
                it.start()
            }
        }
    }

    fun setPushManager(pushManager: PushManager) {
        this.pushManager = pushManager
    }

    // Instantiates a channel via its (Context, PushManager) constructor; null if unavailable.
    fun createChannel(context: Context, clazz: Class<*>): PushChannel? {
        return try {
            val constructor = clazz.getDeclaredConstructor(Context::class.java, PushManager::class.java)
            val channel = constructor.newInstance(context.applicationContext, pushManager)
            if (channel is PushChannel) {
                channel
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun loadChannels(context: Context) {
        try {
            // Each lookup has its own try, so a missing class is logged and skipped while the next
            // one is still tried; the order here sets the start order.
            val clazz = Class.forName("com.jalrirex.huawei.push.HuaWeiPushManager")
            createChannel(context, clazz)?.let {
                channels.add(it)
            }
        } catch (e: Exception) {
            Logger.log(e.message)
        }

        try {
            val clazz = Class.forName("com.jalrirex.push.google.FcmPushManager")
            createChannel(context, clazz)?.let {
                channels.add(it)
            }
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    companion object {
        private val instance = PushRegistry()

        @JvmStatic
        fun getInstance(): PushRegistry = instance
    }
}
