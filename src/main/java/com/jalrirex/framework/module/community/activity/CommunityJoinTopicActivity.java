package com.jalrirex.framework.module.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.bean.community.CommunityHotTopicBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 参与话题（发帖页的话题标签打开）：热门话题列表，已选的话题打勾；选一个话题或“不参与”后带结果返回
 * （EXTRA_SELECTED_TOPIC，不参与时为空）；没有话题时显示空页
 */
public class CommunityJoinTopicActivity extends ZFBaseActivity {

    public static final int REQUEST_CODE = 3;
    public static final String EXTRA_SELECTED_TOPIC = "SELECTED_TOPIC";
    private static final String EXTRA_SELECT_TOPIC_ID = "SELECT_TOPIC_ID";
    private static final String EXTRA_HOT_TOPICS = "HOT_TOPICS";

    public TextView tvDoNotJoin;
    public RecyclerView rvPopTopic;
    public View emptyLayout;
    public ImageView ivEmpty;
    public TextView tvEmpty;

    public String selectTopicId;
    public TopicAdapter adapter;
    private Unbinder unbinder;

    public static void start(Activity activity, String selectTopicId, ArrayList<CommunityHotTopicBean> hotTopics) {
        Intent intent = new Intent(activity, CommunityJoinTopicActivity.class);
        intent.putExtra(EXTRA_SELECT_TOPIC_ID, selectTopicId);
        intent.putParcelableArrayListExtra(EXTRA_HOT_TOPICS, hotTopics);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_community_join_topic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        selectTopicId = getIntent().getStringExtra(EXTRA_SELECT_TOPIC_ID);
        ArrayList<CommunityHotTopicBean> topics = getIntent().getParcelableArrayListExtra(EXTRA_HOT_TOPICS);
        adapter = new TopicAdapter(topics == null ? new ArrayList<>() : topics);
        adapter.setOnItemClickListener((a, view, position) -> finishWith(adapter.getItem(position)));
        rvPopTopic.setLayoutManager(new LinearLayoutManager(this));
        rvPopTopic.setAdapter(adapter);
        boolean empty = adapter.getData().isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvPopTopic.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setText(R.string.post_no_topics);
    }

    private void finishWith(CommunityHotTopicBean topic) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_TOPIC, topic));
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.post_tv_do_not_join) {
            finishWith(null);
        } else if (id == R.id.post_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** 热门话题：话题名、描述，已选的打勾 */
    public class TopicAdapter extends BaseQuickAdapter<CommunityHotTopicBean, BaseViewHolder> {
        TopicAdapter(List<CommunityHotTopicBean> data) {
            super(R.layout.item_community_join_topic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityHotTopicBean item) {
            helper.setText(R.id.tv_topic_label, item.getLabel());
            helper.setText(R.id.tv_topic_content, item.getHotContent());
            helper.setGone(R.id.iv_topic_selected, !TextUtils.isEmpty(selectTopicId) && selectTopicId.equals(item.getId()));
        }
    }
}
