package com.jalrirex.framework.module.stationletter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.module.stationletter.bean.CommunityHomeMessages;
import com.jalrirex.util.ImageLoader;

import java.util.ArrayList;

/**
 * 社区站内信列表（CommunityLetterHomeMessagesFragment）：发信人头像与昵称、时间、标题、内容、帖子首图，未读显示红点
 */
public class CommunityLetterHomeMessagesAdapter extends BaseQuickAdapter<CommunityHomeMessages, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public CommunityLetterHomeMessagesAdapter(Context context) {
        super(R.layout.item_community_letter_home_message, new ArrayList<>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityHomeMessages item) {
        holder.setText(R.id.tv_letter_nickname, item.nickname);
        holder.setText(R.id.tv_letter_time, item.add_time);
        holder.setText(R.id.tv_letter_title, item.title);
        holder.setText(R.id.tv_letter_content, item.content);
        holder.setVisible(R.id.view_letter_unread, !item.isRead());
        ImageLoader.with(context).url(item.avatar).into(holder.<ImageView>getView(R.id.iv_letter_avatar)).show();
        ImageView picture = holder.getView(R.id.iv_letter_review_pic);
        boolean hasPicture = item.review_pic_list != null && !item.review_pic_list.isEmpty();
        picture.setVisibility(hasPicture ? View.VISIBLE : View.GONE);
        if (hasPicture) {
            ImageLoader.with(context).url(item.review_pic_list.get(0).small_pic).into(picture).show();
        }
    }
}
