package com.jalrirex.framework.module.geshop.navigation;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.geshop.ComponentTypes;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.filter.GeShopFilterHelper;
import com.jalrirex.framework.module.geshop.nativepage.OnComponentBindListener;
import com.jalrirex.framework.module.geshop.sticky.StickyHeadContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 原生专题的导航(页签)与筛选栏：列表中的导航、筛选条目与其吸顶副本由此填充；
 * 页签点击交给 {@link OnNavigationListener}，排序/分类/筛选按钮交给 {@link FilterHost}
 */
public class GeShopNavigationHelper implements OnComponentBindListener {

    public interface OnNavigationListener {
        void onTabClick(GeShopComponent.DataBean dataBean, boolean lastLoadingFrom);

        void onTabChanged(GeShopComponent.DataBean dataBean);

        Integer getSelectedIndex();
    }

    /**
     * 筛选栏按钮的处理者(页面)：按钮的 tag 为所属筛选组件
     */
    public interface FilterHost extends GeShopFilterHelper.OnFilterListener {
        void onShowSort(View view);

        void onShowFilter(View view);

        void onShowCategory(View view);

        /**
         * 页面重新加载时清除已选的排序、分类与筛选
         */
        default void onFiltersReset() {
            onResetAll();
        }
    }

    private final Context context;
    private final SparseIntArray layouts = new SparseIntArray();
    private final Map<String, String> sortTitles = new HashMap<>();
    private final Map<String, String> categoryTitles = new HashMap<>();
    private final List<LinearLayout> tabLayouts = new ArrayList<>();
    private StickyHeadContainer stickyContainer;
    private OnNavigationListener navigationListener;
    private FilterHost filterHost;
    private AdapterBean stickyItem;
    private int refineState;
    private int selectedPosition;

    public GeShopNavigationHelper(Context context) {
        this.context = context;
    }

    public void setStickyContainer(StickyHeadContainer stickyContainer) {
        this.stickyContainer = stickyContainer;
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.navigationListener = listener;
    }

    public void setFilterHost(FilterHost filterHost) {
        this.filterHost = filterHost;
    }

    /**
     * 吸顶时该类型条目使用的布局
     */
    public void registerLayout(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    public void onBind(ViewGroup layout, boolean inList, AdapterBean item) {
        if (item == null || !(item.value instanceof GeShopComponent)) {
            return;
        }
        GeShopComponent component = (GeShopComponent) item.value;
        if (item.type == ComponentTypes.NAVIGATION && layout instanceof LinearLayout) {
            bindTabs((LinearLayout) layout, component);
        } else if (item.type == ComponentTypes.FILTER) {
            bindFilter(layout, component);
        }
    }

    private void bindTabs(LinearLayout layout, GeShopComponent component) {
        layout.removeAllViews();
        if (!tabLayouts.contains(layout)) {
            tabLayouts.add(layout);
        }
        List<GeShopComponent.DataBean> list = component.getDataList();
        for (int i = 0; i < list.size(); i++) {
            final GeShopComponent.DataBean dataBean = list.get(i);
            TextView tab = (TextView) LayoutInflater.from(layout.getContext()).inflate(R.layout.item_geshop_navigation_tab, layout, false);
            tab.setText(dataBean.getTitle());
            tab.setSelected(i == selectedPosition);
            tab.setOnClickListener(v -> {
                if (navigationListener != null) {
                    navigationListener.onTabClick(dataBean, false);
                }
            });
            layout.addView(tab);
        }
    }

    private void bindFilter(ViewGroup layout, GeShopComponent component) {
        View bar = layout.findViewById(R.id.geshop_tv_sort) == null
                ? LayoutInflater.from(layout.getContext()).inflate(layouts.get(ComponentTypes.FILTER, R.layout.layout_geshop_sticky_filter), layout, true)
                : layout;
        TextView sort = bar.findViewById(R.id.geshop_tv_sort);
        TextView category = bar.findViewById(R.id.geshop_tv_category);
        TextView refine = bar.findViewById(R.id.geshop_tv_refine);
        String sortTitle = sortTitles.get(component.component_id);
        String categoryTitle = categoryTitles.get(component.component_id);
        sort.setText(sortTitle != null ? sortTitle : context.getString(R.string.geshop_sort));
        category.setText(categoryTitle != null ? categoryTitle : context.getString(R.string.geshop_category));
        refine.setSelected(refineState > 0);
        refine.setText(refineState > 0 ? context.getString(R.string.geshop_refine) + " (" + refineState + ")" : context.getString(R.string.geshop_refine));
        sort.setTag(component);
        category.setTag(component);
        refine.setTag(component);
        sort.setOnClickListener(v -> {
            if (filterHost != null) {
                filterHost.onShowSort(v);
            }
        });
        category.setOnClickListener(v -> {
            if (filterHost != null) {
                filterHost.onShowCategory(v);
            }
        });
        refine.setOnClickListener(v -> {
            if (filterHost != null) {
                filterHost.onShowFilter(v);
            }
        });
    }

    /**
     * 在吸顶容器中显示该条目的副本
     */
    public void bindStickyItem(AdapterBean bean) {
        stickyItem = bean;
        if (stickyContainer == null || bean == null) {
            return;
        }
        stickyContainer.removeAllViews();
        if (bean.type == ComponentTypes.NAVIGATION) {
            View view = LayoutInflater.from(stickyContainer.getContext()).inflate(layouts.get(ComponentTypes.NAVIGATION, R.layout.layout_geshop_sticky_tab), stickyContainer, true);
            onBind(view.findViewById(R.id.lv_ac_tab), false, bean);
        } else {
            onBind(stickyContainer, false, bean);
        }
    }

    public void setSortTitle(String componentId, String title) {
        sortTitles.put(componentId, title);
    }

    public void setCategoryTitle(String componentId, String title) {
        categoryTitles.put(componentId, title);
    }

    /**
     * 已选筛选项的数量
     */
    public void updateRefineState(int count) {
        refineState = count;
        refreshSticky();
    }

    /**
     * 筛选组件数据更新后刷新吸顶的筛选栏
     */
    public void refreshFilter(GeShopComponent component) {
        refreshSticky();
    }

    private void refreshSticky() {
        if (stickyItem != null && stickyItem.type == ComponentTypes.FILTER) {
            bindStickyItem(stickyItem);
        }
    }

    public void reset() {
        sortTitles.clear();
        categoryTitles.clear();
        refineState = 0;
    }

    /**
     * 选中页签(列表中与吸顶处)
     */
    public void selectPosition(Integer position) {
        if (position == null) {
            return;
        }
        selectedPosition = position;
        for (LinearLayout layout : tabLayouts) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).setSelected(i == position);
            }
        }
    }
}
