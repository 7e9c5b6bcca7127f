/*
 * Acts as a single shared entry point for Huawei share, image-search and device-API calls,
 * creating each implementation lazily by reflection and forwarding calls to it. When an
 * implementation cannot be created, the nullable calls fall through to false or 0. Share calls
 * first build the share helper from the application context, which also replaces huaweiApi with
 * the helper when it implements IHuaweiApi. A product's similar-item search checks mode, loads the
 * image URL into a bitmap with Glide, searches it with 100 results at precision 0.5, and delivers
 * the results to searchCallback.
 */
package com.jalrirex.api

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.FloatRange
import androidx.fragment.app.FragmentActivity
import apirequest.ApiRequest
import asyncapi.apiWithAsyncCreated
import com.bumptech.glide.Glide
import com.jalrirex.MainApplication
import com.jalrirex.api.imagesearch.ImageSearchProduct
import com.jalrirex.huawei.HuaWeiShareHelperImpl
import com.jalrirex.huawei.HuaweiImageSearchImpl
import hwapi.IHuaweiApi
import hwimpl.HuaweiApiImpl
import hwsearch.IHuaweiImageSearch
import hwshare.IHuaWeiShareHelper
import imageload.ImageRequestOptions
import log.Logger2
import logutil.logError

object HuaweiApiManager : IHuaWeiShareHelper, IHuaweiImageSearch {
    var shareHelper: IHuaWeiShareHelper? = null
    var imageSearch: IHuaweiImageSearch? = null
    var huaweiApi: IHuaweiApi? = null
    /**
     * Receives the activity, the goods id and the found products; the list is null when mode is 0.
     */
    var searchCallback: ((FragmentActivity, String, ArrayList<ImageSearchProduct>?) -> Unit)? = null

    override fun searchImage(
        context: Context,
        bitmap: Bitmap?,
        type: String?,
        imageNum: Int,
        @FloatRange(from = 0.0, to = 1.0) precision: Float,
        callBack: (ApiRequest<ArrayList<ImageSearchProduct>>.() -> Unit)?
    ) {
        if (imageSearch == null) {
            initImageSearch()
        }
        // The type argument is not forwarded; the fixed set name is passed for every search.
        imageSearch?.searchImage(context, bitmap, "jalrirex_products1", imageNum, precision, callBack)
    }

    override fun initShare(context: Context) {
        initShareHelper(context)
        shareHelper?.initShare(context)
    }

    override fun isShowHuaWeiShare(context: Context): Boolean {
        initShareHelper(context)
        Logger2.debug("HuaweiApiManager>>>iHuaWeiShareHelper>>>$shareHelper")
        Logger2.debug("HuaweiApiManager>>>getHwEmuiApiLevel>>>${getHwEmuiApiLevel()}")
        Logger2.debug("HuaweiApiManager>>>isShowHuaWeiShare>>>${shareHelper?.isShowHuaWeiShare(context)}")
        // Returns false when the helper could not be created.
        return shareHelper?.isShowHuaWeiShare(context) ?: false
    }

    override fun shareWithType(context: Context, code: Int) {
        initShareHelper(context)
        shareHelper?.shareWithType(context, code)
    }

    override fun releaseShare(context: Context) {
        initShareHelper(context)
        shareHelper?.releaseShare(context)
    }

    override fun startShare(context: Context) {
        initShareHelper(context)
        shareHelper?.startShare(context)
    }

    override fun resumeShare(context: Context) {
        initShareHelper(context)
        shareHelper?.resumeShare(context)
    }

    override fun pauseShare(context: Context) {
        initShareHelper(context)
        shareHelper?.pauseShare(context)
    }

    override fun isAvailable(context: MainApplication): Boolean {
        initHuaweiApi()
        return huaweiApi?.isAvailable(context) ?: false
    }

    /**
     * Only the image search is released here; the share helper is released through releaseShare.
     */
    override fun release() {
        imageSearch?.release()
    }

    override fun getHwEmuiApiLevel(): Int {
        initHuaweiApi()
        return huaweiApi?.getHwEmuiApiLevel() ?: 0
    }

    /**
     * The default 0 skips image search; any other value enables it.
     */
    var mode = 0

    fun reqHwSimilarData(context: FragmentActivity, imageUrl: String, goodsSn: String, goodId: String) {
        // In mode 0 no image search is done; the callback gets no results
        if (mode == 0) {
            searchCallback?.invoke(context, goodId, null)
        } else if (imageUrl.isNotEmpty()) {
            // With a nonzero mode and an empty imageUrl nothing happens and searchCallback is not
            // called.
            reqHwSimilarData(context, imageUrl, goodId)
        }
    }

    private fun initHuaweiApi() {
        if (huaweiApi == null) {
            try {
                // If reflection fails the field stays null, so the next call tries again.
                huaweiApi =
                        HuaweiApiImpl::class.java.newInstance() as IHuaweiApi
            } catch (e: Exception) {
                logError({ e }, this)
            }
        }
    }

    private fun initShareHelper(context: Context) {
        if (shareHelper == null) {
            try {
                // Requires a public constructor taking Context; the application context is passed
                // so the helper does not hold on to an activity.
                shareHelper = HuaWeiShareHelperImpl::class.java.getConstructor(Context::class.java).newInstance(
                        context.applicationContext) as IHuaWeiShareHelper
                // The share helper also serves as the Huawei API
                huaweiApi = shareHelper as? IHuaweiApi
            } catch (e: Exception) {
                logError({ e }, this)
            }
        }
    }

    // Loads the image as a bitmap, then runs the image search on it
    private fun reqHwSimilarData(context: FragmentActivity,
                                 imageUrl: String, goodId: String) {
        apiWithAsyncCreated(context) {
            // Glide's submit().get() waits until the bitmap is loaded, so this lambda returns the
            // decoded image itself.
            request = {
                Glide.with(context).asBitmap()
                        .apply(ImageRequestOptions().withDefaults()).load(imageUrl).submit().get()
            }
            onSuccess {
                reqHuaWeiSearchImage(context, it) {
                    // The loading dialog is shown on the activity's fragment manager and removed
                    // in onFinish.
                    this.onStart { this.showLoading(context.supportFragmentManager) }
                    onSuccess { result -> searchCallback?.invoke(context, goodId, result) }
                    onFinish { this.dismissLoading() }
                }
            }
        }
    }

    private fun reqHuaWeiSearchImage(context: Context, bitmap: Bitmap?,
                    callBack: ApiRequest<ArrayList<ImageSearchProduct>>.() -> Unit) =
            reqHuaWeiSearchImage(context, bitmap, 100, 0.5f, callBack)

    private fun reqHuaWeiSearchImage(context: Context, bitmap: Bitmap?, imageNum: Int,
                    @FloatRange(from = 0.0, to = 1.0) precision: Float,
                    callBack: ApiRequest<ArrayList<ImageSearchProduct>>.() -> Unit) =
            searchImage(context, bitmap, "", imageNum, precision, callBack)

    /**
     * Unlike the other init methods this one has no null check; searchImage checks imageSearch
     * before calling it.
     */
    private fun initImageSearch() {
        try {
            imageSearch = HuaweiImageSearchImpl::class.java.newInstance() as IHuaweiImageSearch
            // If the share helper has not been created yet, this sets huaweiApi to null, so
            // initHuaweiApi creates it again on the next use.
            huaweiApi = shareHelper as? IHuaweiApi
        } catch (e: Exception) {
            logError({ e }, this)
        }
    }
}
