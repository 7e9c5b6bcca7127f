package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

/**
 * 话题标签的帖子列表（参数 topic_label，帖子里点 #标签 打开）：标题为标签，两列瀑布流列出带该标签的帖子。
 */
public class TopicslistsActivity extends ZFBaseActivity {
    public String topicLabel;
    public TopicPostsPage page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicLabel = getIntent().getStringExtra("topic_label");
        setToolbarTitle(topicLabel == null ? "" : topicLabel);
        page = new TopicPostsPage(this, TopicPostsPage.TYPE_GRID, () -> {
            CommunityRequestParam param = new CommunityRequestParam();
            param.put("topic_label", topicLabel);
            param.put("sort", "new");
            param.put("page", 1);
            param.put("pageSize", 20);
            return ApiClient.getCommunityApi().getTopicPosts(param.createRequestBody());
        });
        ViewGroup content = findViewById(R.id.content);
        content.addView(page.recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        page.load();
    }
}
