/*
 * Labels each live line with the live_line_x string, numbered from one by its row position; the
 * line object itself is never read.
 */
package com.jalrirex.framework.module.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.community.CommunityLiveListBean

class LiveLineAdapter(list: List<CommunityLiveListBean.LiveLine>) : BaseQuickAdapter<CommunityLiveListBean.LiveLine, BaseViewHolder>(R.layout.item_live_line, list) {
    override fun convert(helper: BaseViewHolder, line: CommunityLiveListBean.LiveLine?) {
        // Row 0 shows line "1", row 1 shows "2".
        helper.setText(R.id.tvLine, mContext.getString(R.string.live_line_x, (helper.adapterPosition + 1).toString()))
    }

}
