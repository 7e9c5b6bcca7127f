/*
 * Binds live chat messages into comment rows showing the nickname, the content and an avatar that
 * may arrive later. updateUserInfo stores avatar URLs by user id in avatarUrls and then redraws
 * the matching rows. convert reads that cache when those rows are bound again.
 */
package com.jalrirex.framework.module.community.adapter

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.community.ZegoLiveMessageBean
import com.jalrirex.bean.response.user.BatchUserInfo
import com.jalrirex.framework.module.community.widget.ZMeAvatarView

class LiveEndCommentsAdapter(list: List<ZegoLiveMessageBean>) : BaseQuickAdapter<ZegoLiveMessageBean, BaseViewHolder>(R.layout.item_live_end_comments, list) {
    /**
     * Keeps avatar URLs across every batch received, so rows bound later still find them.
     */
    private val avatarUrls = ArrayMap<String, String>()
    override fun convert(helper: BaseViewHolder, bean: ZegoLiveMessageBean?) {
        helper.setText(R.id.tvName, bean?.nickname)
        helper.setText(R.id.tvComments, bean?.content.toString())
        // A row gets an avatar only once a non-empty URL has been cached for its user.
        if (!TextUtils.isEmpty(avatarUrls[bean?.userId])) {
            helper.getView<ZMeAvatarView>(R.id.ivAvatar).setImageUrl(avatarUrls[bean?.userId])
        }
    }

    fun updateUserInfo(userInfoData: List<BatchUserInfo>) {
        // Holds only this batch, so only rows of users in this batch are redrawn.
        val userInfoMap = ArrayMap<String, String>()
        userInfoData.forEach {
            userInfoMap[it.user_id] = it.avatar
            avatarUrls[it.user_id] = it.avatar
        }
        // Refresh only the rows whose user got new info
        data.forEachIndexed { index, it ->
            if (userInfoMap.containsKey(it.userId)) {
                notifyItemChanged(index)
            }
        }
    }

}
