/*
 * Works as an Rx map step that cleans a community messages response in place: null entries are
 * removed from each message's picture list, and the same result object is returned.
 */
package com.jalrirex.framework.module.stationletter.fragment

import com.jalrirex.framework.module.stationletter.bean.response.CommunityHomeMessageResponse
import com.jalrirex.framework.remote.ApiResult
import io.reactivex.functions.Function

object CommunityMessageFilter: Function<ApiResult<CommunityHomeMessageResponse>, ApiResult<CommunityHomeMessageResponse>>{

    override fun apply(t: ApiResult<CommunityHomeMessageResponse>): ApiResult<CommunityHomeMessageResponse> = filterNullPictures(t)

    // Removes null entries from every message's picture list
    fun filterNullPictures(httpResponse: ApiResult<CommunityHomeMessageResponse>): ApiResult<CommunityHomeMessageResponse> {
        val response = httpResponse.getData()
        // A result with no data passes through unchanged.
        if (response != null) {
            val list = response.list;
            for (message in list) {
                val pictureList = message.review_pic_list
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would throw, and it needs the picture list to be
                // mutable.
                val iterator = pictureList.iterator()
                while (iterator.hasNext()) {
                    // Example: a picture list of [a, null, b, null] ends as [a, b].
                    if (iterator.next() == null) iterator.remove()
                }
            }
        }
        return httpResponse;
    }
}
