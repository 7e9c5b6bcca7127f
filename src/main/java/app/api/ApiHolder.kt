/*
 * Wraps a VKApiManager in a class that exposes it to Java callers as a public field.
 */
package app.api

import com.vk.api.sdk.VKApiManager

class ApiHolder(@JvmField val apiManager: VKApiManager)
