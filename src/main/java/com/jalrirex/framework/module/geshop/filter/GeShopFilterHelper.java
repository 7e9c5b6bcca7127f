package com.jalrirex.framework.module.geshop.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.R;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原生专题的排序、分类与筛选：排序、分类以弹窗列出筛选组件的 sort_list、category_list，
 * 筛选在页面右侧抽屉中列出 refine_list 的属性项，确认后交给 {@link OnFilterListener}
 */
public class GeShopFilterHelper {

    public interface OnFilterListener {
        void onSortChanged(String componentId, GeShopFilterData itemViewModel);

        void onCategoryChanged(String componentId, GeShopFilterData itemViewModel);

        /**
         * @param sourceType 已选属性项的数量
         * @param filters    属性组 id -> 已选项 id(逗号分隔)
         * @param all        属性组 id -> 已选项 id 列表
         */
        void onFilterChanged(int sourceType, HashMap<String, String> filters, HashMap<String, List<String>> all, double priceMin, double priceMax);

        void onFilterReset();

        void onResetAll();

        /**
         * 打开或关闭筛选抽屉
         */
        void onClose();
    }

    private final Activity activity;
    private final OnFilterListener listener;
    private PopupWindow popupWindow;
    private List<GeShopFilterData> refineList = new ArrayList<>();

    public <T extends Activity & OnFilterListener> GeShopFilterHelper(T activity) {
        this.activity = activity;
        this.listener = activity;
        View confirm = activity.findViewById(R.id.tv_confirm);
        View reset = activity.findViewById(R.id.tv_reset);
        if (confirm != null) {
            confirm.setOnClickListener(v -> confirmFilter());
        }
        if (reset != null) {
            reset.setOnClickListener(v -> resetFilter());
        }
    }

    private static GeShopComponent.ComponentData dataOf(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof GeShopComponent ? ((GeShopComponent) tag).component_data : null;
    }

    public void showSort(View view) {
        GeShopComponent.ComponentData data = dataOf(view);
        if (data != null) {
            showOptions(view, data.sort_list, item -> listener.onSortChanged(((GeShopComponent) view.getTag()).component_id, item));
        }
    }

    public void showCategory(View view) {
        GeShopComponent.ComponentData data = dataOf(view);
        if (data != null) {
            showOptions(view, data.category_list, item -> listener.onCategoryChanged(((GeShopComponent) view.getTag()).component_id, item));
        }
    }

    private interface OnOptionSelected {
        void onSelected(GeShopFilterData item);
    }

    private void showOptions(View anchor, List<GeShopFilterData> options, OnOptionSelected onSelected) {
        dismiss();
        if (options == null || options.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(R.id.geshop_filter_options);
        for (GeShopFilterData option : options) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_geshop_filter_option, list, false);
            item.setText(option.item_title);
            item.setOnClickListener(v -> {
                dismiss();
                onSelected.onSelected(option);
            });
            list.addView(item);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(anchor);
    }

    public void showFilter(View view) {
        dismiss();
        GeShopComponent.ComponentData data = dataOf(view);
        LinearLayout container = activity.findViewById(R.id.ll_geshop_refine);
        if (data == null || container == null) {
            return;
        }
        refineList = data.refine_list != null ? data.refine_list : new ArrayList<>();
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GeShopFilterData group : refineList) {
            TextView title = (TextView) inflater.inflate(R.layout.item_geshop_filter_option, container, false);
            title.setText(group.item_title);
            container.addView(title);
            if (!group.hasSubItems()) {
                continue;
            }
            for (GeShopFilterData option : group.getSubItems()) {
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setText(option.item_title);
                checkBox.setChecked(option.isChecked());
                checkBox.setOnCheckedChangeListener((button, checked) -> option.setChecked(checked));
                container.addView(checkBox);
            }
        }
        listener.onClose();
    }

    private void confirmFilter() {
        HashMap<String, String> filters = new HashMap<>();
        HashMap<String, List<String>> all = new HashMap<>();
        int count = 0;
        for (GeShopFilterData group : refineList) {
            if (!group.hasSubItems()) {
                continue;
            }
            List<String> selected = new ArrayList<>();
            for (GeShopFilterData option : group.getSubItems()) {
                if (option.isChecked()) {
                    selected.add(option.item_id);
                }
            }
            if (!selected.isEmpty()) {
                count += selected.size();
                all.put(group.item_id, selected);
                filters.put(group.item_id, android.text.TextUtils.join(",", selected));
            }
        }
        listener.onFilterChanged(count, filters, all, -1.0, -1.0);
    }

    private void resetFilter() {
        clearChecks();
        LinearLayout container = activity.findViewById(R.id.ll_geshop_refine);
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof CheckBox) {
                    ((CheckBox) child).setChecked(false);
                }
            }
        }
        listener.onFilterReset();
    }

    private void clearChecks() {
        for (GeShopFilterData group : refineList) {
            if (group.hasSubItems()) {
                for (GeShopFilterData option : group.getSubItems()) {
                    option.setChecked(false);
                }
            }
        }
    }

    /**
     * 页面滚动时收起弹窗
     */
    public void handleScroll(View view) {
        dismiss();
    }

    public void reset() {
        dismiss();
        clearChecks();
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
