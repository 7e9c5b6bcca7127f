package com.jalrirex.framework.module.product.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.product.TeamMember;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 拼团页的队伍成员：头像、昵称，团长带标记
 */
public class GroupPurchaseTeamAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

    public GroupPurchaseTeamAdapter() {
        super(0, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, TeamMember item) {
        holder.setText(R.id.tv_member_name, item.nickname);
        holder.setGone(R.id.tv_member_leader, item.is_leader != 1);
        ImageView avatar = holder.getView(R.id.iv_member_avatar);
        Glide.with(avatar).load(item.avatar).into(avatar);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_purchase_member_9gt, parent, false));
    }
}
