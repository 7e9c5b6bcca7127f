package com.jalrirex.framework.module.community.live;

import com.jalrirex.framework.module.community.ResultCallback;
import com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego;

/**
 * 删除自己的回放评论成功后：从评论列表里去掉这一条，评论数减一
 */
public class DeleteLiveCommentCallback extends ResultCallback<String> {
    private final CommunityLiveDetailsFragmentZego fragment;
    private final int position;

    public DeleteLiveCommentCallback(CommunityLiveDetailsFragmentZego fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        if (fragment.endCommentsAdapter == null || position >= fragment.endCommentsAdapter.getData().size()) {
            return;
        }
        fragment.endCommentsAdapter.removeAt(position);
        fragment.updateCommentCount(Math.max(0, fragment.commentCount - 1));
    }
}
