package com.jalrirex.framework.module.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityTopicMatchBean;

import java.util.List;

/**
 * 发帖正文输入 #话题 时联想出的话题：话题名与帖子数；keyword 为正在输入的话题
 */
public class TopicMatchAdapter extends BaseQuickAdapter<CommunityTopicMatchBean, BaseViewHolder> {

    private String keyword;

    public TopicMatchAdapter(List<CommunityTopicMatchBean> data) {
        super(R.layout.item_post_topic_match, data);
    }

    /** 换成关键字 keyword 联想出的话题 */
    public void setMatches(String keyword, List<CommunityTopicMatchBean> matches) {
        this.keyword = keyword;
        setNewData(matches);
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTopicMatchBean item) {
        helper.setText(R.id.tv_topic_label, item.getLabel());
        helper.setText(R.id.tv_topic_count, item.getCount());
    }
}
