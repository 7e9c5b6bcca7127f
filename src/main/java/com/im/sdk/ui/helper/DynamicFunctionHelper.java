package com.im.sdk.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ===========================================================
 * 描   述：AI 卡片推荐的问题（recommend），显示在输入框上方，点击即作为文本发送
 * ===========================================================
 */
public class DynamicFunctionHelper {

    private FragmentActivity activity;
    private RecyclerView recommendList;
    private final RecommendAdapter adapter = new RecommendAdapter();

    public DynamicFunctionHelper(@NonNull FragmentActivity activity) {
        this.activity = activity;
        recommendList = activity.findViewById(R.id.rv_dynamic_functions);
        if (recommendList != null) {
            recommendList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recommendList.setAdapter(adapter);
        }
    }

    /**
     * 设置推荐问题（可在子线程调用）
     *
     * @param recommend 推荐项：文本，或带 title/text/question 的对象
     */
    public void setRecommendList(List<Object> recommend) {
        final List<String> texts = new ArrayList<>();
        if (recommend != null) {
            for (Object item : recommend) {
                String text = toText(item);
                if (ImUtils.isNotEmpty(text)) {
                    texts.add(text);
                }
            }
        }
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(texts);
                if (recommendList != null) {
                    recommendList.setVisibility(texts.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private static String toText(Object item) {
        if (item instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) item;
            for (String key : new String[]{"title", "text", "question"}) {
                String text = ParseUtil.toString(map.get(key));
                if (ImUtils.isNotEmpty(text)) {
                    return text;
                }
            }
            return null;
        }
        return item == null ? null : ParseUtil.toString(item);
    }

    private void onRecommendClick(String text) {
        if (activity instanceof OnImMainListener) {
            ((OnImMainListener) activity).selectedAiQuestion("text", text, "recommend");
        }
    }

    private final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> items = new ArrayList<>();

        void setItems(List<String> texts) {
            items.clear();
            items.addAll(texts);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_dynamic_function, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String text = items.get(position);
            ((TextView) holder.itemView).setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecommendClick(text);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
