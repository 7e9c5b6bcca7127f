package com.jalrirex.framework.module.product.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrirex.R;
import com.jalrirex.bean.product.ReviewSortBean;
import com.jalrirex.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论页的排序控制器（ReviewsFragment）：在筛选栏下弹出排序选项，选中后回调 {@link Callback#onSortChanged}。
 * 选项的 sort_type 为评论列表请求的 sort 参数（默认 "5"）。
 */
public class ReviewPresenter {

    public interface Callback {
        // 选中排序方式
        void onSortChanged(ReviewSortBean bean);

        // 切换类型：0 全部，1 带图
        void onTypeChanged(String type);

        // 显示排序选项
        void showFilter(ConstraintLayout layout);
    }

    private final Activity activity;
    private final Callback callback;
    // 排序选项
    private final List<ReviewSortBean> sortBeans = new ArrayList<>();
    public PopupWindow popupWindow;

    public ReviewPresenter(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        sortBeans.add(createSort(R.string.review_sort_recommend_9r, "5", true));
        sortBeans.add(createSort(R.string.review_sort_newest_9r, "1", false));
    }

    private ReviewSortBean createSort(int nameRes, String sortType, boolean selected) {
        ReviewSortBean bean = new ReviewSortBean();
        bean.setName(activity.getString(nameRes));
        bean.setSortType(sortType);
        bean.setSelected(selected);
        return bean;
    }

    public List<ReviewSortBean> getSortBeans() {
        return sortBeans;
    }

    /**
     * 在 layout 下方弹出排序选项
     */
    public void showFilter(ConstraintLayout layout) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(12);
        for (ReviewSortBean bean : sortBeans) {
            TextView itemView = new TextView(activity);
            itemView.setText(bean.getName());
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setSelected(bean.isSelected());
            itemView.setOnClickListener(v -> {
                for (ReviewSortBean sortBean : sortBeans) {
                    sortBean.setSelected(sortBean == bean);
                }
                popupWindow.dismiss();
                callback.onSortChanged(bean);
            });
            content.addView(itemView);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(layout, 0, 0, Gravity.START);
    }
}
