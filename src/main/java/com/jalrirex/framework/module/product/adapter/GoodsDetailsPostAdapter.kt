package com.jalrirex.framework.module.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.response.product.ProductPostListResponse
import com.jalrirex.framework.widget.RatioImageView

/**
 * 商品详情页的相关帖子横向列表：帖子图片，视频帖显示播放图标
 */
class GoodsDetailsPostAdapter(data: List<ProductPostListResponse.DataEntity>) :
    BaseQuickAdapter<ProductPostListResponse.DataEntity, BaseViewHolder>(R.layout.item_goods_details_post_9da, data) {

    override fun convert(helper: BaseViewHolder, item: ProductPostListResponse.DataEntity) {
        helper.getView<RatioImageView>(R.id.post_image).setImageUrl(item.getBigPic())
        helper.setGone(R.id.post_play, item.getType() == 1)
    }
}
