/*
 * Models one GeShop page component as parsed from the backend, together with its nested banner or
 * floor items, its component payload and its product rows. The outer object holds ids, styling,
 * row layout and pagination. component_data holds banner and tab lists plus the category, sort and
 * refine filter lists, and list holds products. Getters such as getDataList, getProductList and
 * getComponentStyle hand back empty objects for missing data, while isValid and getShopPriceStyle
 * store missing style objects in place. The static filter helpers prune filter trees and give each
 * node a level, parent and item type before display. DataBean, ComponentData and ProductBean are
 * passed through Android Parcels, so each one's read order must match its write order.
 */
package com.jalrirex.framework.module.geshop.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.R;
import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.framework.module.product.ProductHelper;
import com.jalrirex.framework.module.geshop.ComponentTypes;
import com.jalrirex.framework.module.product.ProductStatus;
import com.jalrirex.growingio.track.TrackableItem;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.ResUtils;
import com.jalrirex.util.ResultUtils;
import com.jalrirex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GeShopComponent {

    public String parentComponentId;//所属页面组件id
    public String component_id;
    /**
     * Passed through ComponentTypes.resolve in isValid; only a resolved value of 8 takes the
     * product-list check, and every other value is checked on component_data instead.
     */
    public int component_type;
    public String type;
    //组件属性数据
    private GeShopAttributes component_style;
    public String url;
    //banner,floor数据
    public ComponentData component_data;
    //所属页面组件标题
    public String parentComponentTitle;
    public String component_name;//组件名字
    public List<ProductBean> list;//商品
    public ProductBean productBean;//商品
    public GeShopAttributes discount_style;//商品折扣样式
    public GeShopAttributes shopPrice_style;//商品价格样式

    /**
     * A bit set read through hasRowFlag; for example rowType 5 has bits 1 and 4 set, so both
     * isFullWidth and isCompactRow return true.
     */
    private int rowType;//行展示类型
    public PageBean pagination;
    public int position;
    /**
     * Starts as an empty list so callers can add items without a null check; the copy constructor
     * replaces it with the source's list object, which may be null.
     */
    public List<MultiPeriodSpikeItem> multiPeriodSpikeData = new ArrayList<>();//banner下被多时段秒杀商品数据
    public SpikeInfo tsk_info;//秒杀
    public String tpl_name;

    /**
     * Part of equals and hashCode, so changing it makes the component unequal to a copy taken
     * earlier; the copy constructor does not copy it and leaves it at 0.
     */
    public int selectedPosition = 0;

    /**
     * Not copied by the copy constructor and not part of equals or hashCode.
     */
    public AsyncInfoBean asyncInfoBean;

    public GeShopComponent () {
    }

    /**
     * Shallow copy: list, component_data, the style objects, productBean, pagination, tsk_info and
     * multiPeriodSpikeData are the same objects as in the source, so mutating one, for instance
     * through addProducts, shows in both. selectedPosition, asyncInfoBean and the first/last flags
     * are not copied and keep their defaults.
     */
    public GeShopComponent (GeShopComponent component) {
        parentComponentId = component.parentComponentId;
        component_id = component.component_id;
        component_type = component.component_type;
        type = component.type;
        component_style = component.component_style;
        url = component.url;
        component_data = component.component_data;
        parentComponentTitle = component.parentComponentTitle;
        component_name = component.component_name;
        list = component.list;
        productBean = component.productBean;
        discount_style = component.discount_style;
        shopPrice_style = component.shopPrice_style;
        rowType = component.rowType;
        pagination = component.pagination;
        position = component.position;
        multiPeriodSpikeData = component.multiPeriodSpikeData;
        tsk_info = component.tsk_info;
        tpl_name = component.tpl_name;
    }

    //商品行在组件中是否为第一行、最后一行(列表展示用)
    private transient boolean first, last;

    /**
     * The first/last flags are transient and left out of equals and hashCode, so setting them
     * never changes how components compare.
     */
    public boolean isFirst () {
        return first;
    }

    public void setFirst (boolean first) {
        this.first = first;
    }

    public boolean isLast () {
        return last;
    }

    public void setLast (boolean last) {
        this.last = last;
    }

    /**
     * Only checks that pagination exists; hasMorePages also asks pagination.hasNextPage.
     */
    public boolean hasPagination () {
        return pagination != null;
    }

    /**
     * 筛选组件所筛选的商品列表组件id
     */
    public String getSubComponentId () {
        // Returns null both when component_data is missing and when its goods field is unset.
        return component_data != null ? component_data.goods : null;
    }

    /**
     * getAttributes and getColorStyle both resolve to getComponentStyle, so they give the same
     * stored style, or a new empty one on each call when none is stored.
     */
    public GeShopAttributes getAttributes () {
        return getComponentStyle();
    }

    /**
     * 秒杀组件的配色(取自组件样式)
     */
    public GeShopAttributes getColorStyle () {
        return getComponentStyle();
    }

    /**
     * These wrappers forward to getDataList, addProducts, setProductList, the filter setters and
     * normalizeFilters, so the null and empty rules of those methods apply unchanged.
     */
    public List<DataBean> getBannerList () {
        return getDataList();
    }

    public void appendGoodsList (List<ProductBean> data) {
        addProducts(data);
    }

    public void replaceGoodsList (List<ProductBean> data) {
        setProductList(data);
    }

    public void setCategoryList (List<GeShopFilterData> filters) {
        setCategoryFilters(filters);
    }

    public void setRefineList (List<GeShopFilterData> filters) {
        setRefineFilters(filters);
    }

    public void setSortList (List<GeShopFilterData> filters) {
        setSortFilters(filters);
    }

    public void refreshFilterData () {
        normalizeFilters();
    }

    /**
     * Creates list lazily and appends in order, so even null or empty data leaves a non-null list
     * behind; for example list null and data empty gives list = [] and no products added.
     */
    public void addProducts (List<ProductBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
    }

    /**
     * Has side effects: stores an empty component_style when missing and, for product components,
     * empty discount and price styles, so later getters see stored objects. A product component
     * (resolve gives 8) is valid only with at least one product; any other type needs only a
     * non-null component_data, even if its lists are empty.
     */
    public boolean isValid () {
        if (component_style == null) {
            component_style = new GeShopAttributes();
        }
        boolean isValid = true;
        if (ComponentTypes.resolve(component_type) == 8) {//商品数据处理
            if (discount_style == null) {//初始化空对象防止空指针
                discount_style = new GeShopAttributes();
            }
            if (shopPrice_style == null) {//初始化空对象防止空指针
                shopPrice_style = new GeShopAttributes();
            }
            if (list == null || list.size() == 0) {//数据不能为空
                isValid = false;
            }
        } else {
            if (component_data == null) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Never returns null. When no style is stored, the new empty style is not kept, so edits to it
     * are lost and each call returns a different instance.
     */
    public GeShopAttributes getComponentStyle () {
        return component_style != null ? component_style : new GeShopAttributes();
    }

    /**
     * Returns "" only when component_data is missing; a payload without a connection value yields
     * null.
     */
    public String getConnection () {
        if (component_data != null) {
            return component_data.connection;
        }
        return "";
    }

    /**
     * 返回频道或楼层列表
     */
    public List<DataBean> getDataList () {
        // Returns the stored list itself when it has items, so callers can change it in place; an
        // empty or missing list gives a new empty list that is not stored.
        if (component_data != null && component_data.list != null && component_data.list.size() > 0) {
            return component_data.list;
        }
        return new ArrayList<>();
    }

    /**
     * ComponentData and ProductBean define no equals here, so component_data and productBean
     * compare by reference, and list equality needs the very same product objects.
     * multiPeriodSpikeData, asyncInfoBean and the first/last flags are ignored.
     */
    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeShopComponent module = (GeShopComponent) o;
        if (component_type != module.component_type) return false;
        if (getRowType() != module.getRowType()) return false;
        if (position != module.position) return false;
        if (selectedPosition != module.selectedPosition) return false;
        if (!Objects.equals(parentComponentId, module.parentComponentId))
            return false;
        if (!Objects.equals(component_id, module.component_id)) return false;
        if (!Objects.equals(type, module.type)) return false;
        if (getComponentStyle() != null ? !getComponentStyle().equals(module.getComponentStyle()) : module.getComponentStyle() != null)
            return false;
        if (!Objects.equals(url, module.url)) return false;
        if (!Objects.equals(component_data, module.component_data))
            return false;
        if (!Objects.equals(parentComponentTitle, module.parentComponentTitle))
            return false;
        if (!Objects.equals(component_name, module.component_name))
            return false;
        if (!Objects.equals(list, module.list)) return false;
        if (!Objects.equals(productBean, module.productBean))
            return false;
        // discount_style is compared as stored, while the price style below goes through its
        // getter.
        if (!Objects.equals(discount_style, module.discount_style))
            return false;
        // Goes through getShopPriceStyle, so a missing price style is first built and stored on
        // each side before the comparison; equals can therefore change both objects.
        if (getShopPriceStyle() != null ? !getShopPriceStyle().equals(module.getShopPriceStyle()) : module.getShopPriceStyle() != null)
            return false;
        if (!Objects.equals(pagination, module.pagination)) return false;
        if (!Objects.equals(tsk_info, module.tsk_info)) return false;
        return Objects.equals(tpl_name, module.tpl_name);
    }

    /**
     * Like getDataList: the live list when non-empty, otherwise a new empty list that is not
     * stored, so adding to that result adds nothing to the component.
     */
    public List<ProductBean> getProductList () {
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    public int getRowType () {
        return rowType;
    }

    /**
     * Lazily builds and caches the price style: copies the component style through the
     * GeShopAttributes copy constructor, then sets text_color to the component style's
     * shop_price_color. Once stored, later changes to component_style no longer reach it. For
     * product components isValid stores an empty style here first, which skips this derivation.
     */
    public GeShopAttributes getShopPriceStyle () {
        if (shopPrice_style == null) {//shopPrice属性取自商品价格的CSS样式
            shopPrice_style = new GeShopAttributes(getComponentStyle());//初始化空对象防止空指针
            shopPrice_style.text_color = getComponentStyle().shop_price_color;
        }
        return shopPrice_style;
    }

    /**
     * Mixes the same fields as equals with the usual factor 31, so equal components hash alike.
     * Because list, position and selectedPosition are included, changing them while the component
     * sits in a hash-based collection makes it unfindable there. Calling getShopPriceStyle may
     * store a price style as a side effect.
     */
    @Override
    public int hashCode () {
        int result = parentComponentId != null ? parentComponentId.hashCode() : 0;
        result = 31 * result + (component_id != null ? component_id.hashCode() : 0);
        result = 31 * result + component_type;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (getComponentStyle() != null ? getComponentStyle().hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (component_data != null ? component_data.hashCode() : 0);
        result = 31 * result + (parentComponentTitle != null ? parentComponentTitle.hashCode() : 0);
        result = 31 * result + (component_name != null ? component_name.hashCode() : 0);
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (productBean != null ? productBean.hashCode() : 0);
        result = 31 * result + (discount_style != null ? discount_style.hashCode() : 0);
        result = 31 * result + (getShopPriceStyle() != null ? getShopPriceStyle().hashCode() : 0);
        result = 31 * result + getRowType();
        result = 31 * result + (pagination != null ? pagination.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + (tsk_info != null ? tsk_info.hashCode() : 0);
        result = 31 * result + (tpl_name != null ? tpl_name.hashCode() : 0);
        result = 31 * result + selectedPosition;
        return result;
    }

    /**
     * 返回频道tab数据
     */
    public List<GeShopTabItem> getTabList () {
        // Unlike getDataList, returns the stored tab list even when it is empty; a new empty list
        // comes back only when component_data or tab_list is missing.
        if (component_data != null && component_data.tab_list != null) {
            return component_data.tab_list;
        }
        return new ArrayList<>();
    }

    public boolean hasMorePages () {
        return pagination != null && pagination.hasNextPage();
    }

    public boolean isFullWidth () {
        return hasRowFlag(1);
    }

    public boolean isCompactRow () {
        return hasRowFlag(4);
    }

    /**
     * True only when every bit of rowFlag is set in rowType: rowType 4 with rowFlag 5 gives 4 & 5
     * = 4, which is not 5, so false. A rowFlag of 0 is always true.
     */
    public boolean hasRowFlag (int rowFlag) {
        return (rowType & rowFlag) == rowFlag;
    }

    /**
     * Category filters only get levels and item types; refine filters are first pruned of empty
     * top-level entries and then leveled; sort filters are left as set. Does nothing without
     * component_data.
     */
    public void normalizeFilters () {
        if (component_data == null) {
            return;
        }
        component_data.applyCategoryFilters();
        component_data.normalizeRefineFilters();
    }

    /**
     * Drops the filters when component_data is missing; ComponentData.setCategoryList also ignores
     * null or empty input, so the current filters stay.
     */
    public void setCategoryFilters (List<GeShopFilterData> filters) {
        if (component_data != null) {
            component_data.setCategoryList(filters);
        }
    }

    /**
     * Replaces the reference rather than the contents, so the caller's list becomes the
     * component's list; null or empty input is ignored, which means this cannot clear the
     * products.
     */
    public void setProductList (List<GeShopComponent.ProductBean> products) {
        if (products != null && products.size() > 0) {
            list = products;
        }
    }

    /**
     * Same rules as setCategoryFilters: ignored without component_data or with null or empty
     * input.
     */
    public void setRefineFilters (List<GeShopFilterData> filters) {
        if (component_data != null) {
            component_data.setRefineList(filters);
        }
    }

    public void setRowType (int rowType) {
        this.rowType = rowType;
    }

    /**
     * Same rules as setCategoryFilters: ignored without component_data or with null or empty
     * input.
     */
    public void setSortFilters (List<GeShopFilterData> filters) {
        if (component_data != null) {
            component_data.setSortList(filters);
        }
    }

    /**
     * 处理filter数据，确保业务正常进行
     *
     * @param filters 需要处理的filter数据
     */
    public static void normalizeFilterList (List<GeShopFilterData> filters) {
        // Prunes only the top level, then levels the whole tree from depth 0 so roots get level 1;
        // empty entries nested under sub-items are not removed.
        removeEmptyFilters(filters);
        applyFilterLevels(null, filters, 0);
    }

    /**
     * 剔除list中的空数据
     *
     * @param list 需要剔除的数据列表
     */
    public static void removeEmptyFilters (List<GeShopFilterData> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        // Advances i only when nothing was removed, because remove(i) shifts the next entry into
        // slot i. For [A empty, B empty, C] it removes A, then B, now at index 0, then keeps C.
        for (int i = 0; i < list.size(); ) {
            GeShopFilterData filter = list.get(i);
            // An entry is kept when it has sub-items or a price_max above 0; no sub-items and
            // price_max of 0 or below counts as empty.
            if (!filter.hasSubItems() && filter.price_max <= 0) {
                list.remove(i);
            } else {
                i++;
            }
        }
    }

    /**
     * Walks the filter tree depth-first; each entry gets level depth + 1 and its parent reference,
     * so a call with depth 0 gives roots level 1 and their children level 2. Entries with
     * sub-items get item type 4353 and are recursed into; leaves with a positive price_max become
     * type 4353 at the root or are merged into their parent; every other entry gets 4354.
     */
    public static void applyFilterLevels (GeShopFilterData parent, List<GeShopFilterData> filters, int depth) {
        final int level = depth + 1;
        if (filters == null || filters.size() <= 0) {
            return;
        } else {
            for (GeShopFilterData filter : filters) {
                filter.setLevel(level);
                filter.setParent(parent);
                if (filter.hasSubItems()) {//包含子列表(分类价格筛选之后还可以有子类型的筛选)
                    filter.setItemType(4353);
                    applyFilterLevels(filter, filter.getSubItems(), level);//递归解析filters
                }else if(filter.price_max > 0){//是最后一层的子item，组成的新的item需要替换父级的item信息
                    if (parent == null) {
                        filter.setItemType(4353);
                    }else {
                        // The parent's title is saved before copyProperties and put back after it,
                        // so the parent keeps its own title while taking the other copied values;
                        // it is then forced to level 1 and type 4353 and its child_item is
                        // cleared. Each later price leaf in the same list repeats this merge on
                        // the same parent.
                        String title = parent.item_title;
                        ResultUtils.copyProperties(parent, filter);
                        parent.setLevel(1);
                        parent.item_title = title;
                        parent.setItemType(4353);
                        parent.child_item = null;
                    }
                } else {
                    // Leaves with neither sub-items nor a positive price_max, at any depth.
                    filter.setItemType(4354);
                }
            }
        }
    }

    /**
     * Banner, floor or ad entry, parcelled as eleven strings; the Parcel constructor must read
     * them in exactly the order writeToParcel writes them.
     */
    public static class DataBean implements BannerItem, JumpLinkItem, Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel (Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray (int size) {
                return new DataBean[size];
            }
        };
        public String image;//banner的图片,floor的横幅图片，广告图片
        public String link_m;//m对应的链接
        public String link_app;//app对应的链接
        public String component_id;//banner的组件id
        public String jump_link; // banner 关联跳转链接
        public String title;// banner 标题
        public String component_title;//banner的组件title
        public String floor_id;//floor 的楼层id
        public String ad_id;//floor右边广告的id
        public String ad_name;//floor右边广告的 名字
        public String name;//banner对应类型的名字

        public DataBean (Parcel in) {
            image = in.readString();
            link_m = in.readString();
            link_app = in.readString();
            component_id = in.readString();
            jump_link = in.readString();
            title = in.readString();
            component_title = in.readString();
            floor_id = in.readString();
            ad_id = in.readString();
            ad_name = in.readString();
            name = in.readString();
        }

        public DataBean () {
        }

        @Override
        public String getJumpLink () {
            // Prefers jump_link and falls back to link_app when StringUtils.isNotEmpty rejects
            // jump_link; link_m is never used for the jump.
            return StringUtils.isNotEmpty(jump_link) ? jump_link : link_app;
        }

        public String getTitle () {
            return title;
        }

        @Override
        public int describeContents () {
            return 0;
        }

        /**
         * Compares all eleven fields, matching hashCode, so two entries with the same values count
         * as equal and hash alike.
         */
        @Override
        public boolean equals (Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            if (!Objects.equals(image, dataBean.image))
                return false;
            if (!Objects.equals(link_m, dataBean.link_m))
                return false;
            if (!Objects.equals(link_app, dataBean.link_app))
                return false;
            if (!Objects.equals(component_id, dataBean.component_id))
                return false;
            if (!Objects.equals(jump_link, dataBean.jump_link))
                return false;
            if (getTitle() != null ? !getTitle().equals(dataBean.getTitle()) : dataBean.getTitle() != null)
                return false;
            if (!Objects.equals(component_title, dataBean.component_title))
                return false;
            if (!Objects.equals(floor_id, dataBean.floor_id))
                return false;
            if (!Objects.equals(ad_id, dataBean.ad_id))
                return false;
            if (!Objects.equals(ad_name, dataBean.ad_name))
                return false;
            return Objects.equals(name, dataBean.name);
        }

        @Override
        public String getImageUrl () {
            return image;
        }

        @Override
        public int getItemType () {
            // Passes this entry to BannerItemTypes, which decides the banner view type.
            return BannerItemTypes.getItemType(this);
        }

        @Override
        public int hashCode () {
            int result = image != null ? image.hashCode() : 0;
            result = 31 * result + (link_m != null ? link_m.hashCode() : 0);
            result = 31 * result + (link_app != null ? link_app.hashCode() : 0);
            result = 31 * result + (component_id != null ? component_id.hashCode() : 0);
            result = 31 * result + (jump_link != null ? jump_link.hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (component_title != null ? component_title.hashCode() : 0);
            result = 31 * result + (floor_id != null ? floor_id.hashCode() : 0);
            result = 31 * result + (ad_id != null ? ad_id.hashCode() : 0);
            result = 31 * result + (ad_name != null ? ad_name.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(link_m);
            dest.writeString(link_app);
            dest.writeString(component_id);
            dest.writeString(jump_link);
            dest.writeString(title);
            dest.writeString(component_title);
            dest.writeString(floor_id);
            dest.writeString(ad_id);
            dest.writeString(ad_name);
            dest.writeString(name);
        }
    }

    /**
     * Payload of a component: banner or channel items, tab items, the linked goods component id
     * and the three filter lists. It does not override equals, so the outer component compares
     * payloads by identity.
     */
    public static class ComponentData implements JumpLinkItem, Parcelable {
        public static final Creator<ComponentData> CREATOR = new Creator<ComponentData>() {
            @Override
            public ComponentData createFromParcel (Parcel source) {
                return new ComponentData(source);
            }

            @Override
            public ComponentData[] newArray (int size) {
                return new ComponentData[size];
            }
        };

        public String jump_link; // banner 关联跳转链接
        public String title;// banner 标题
        public String goods;
        public List<DataBean> list;//频道tab

        /**
         * Only the Parcel constructor assigns tab_list and sort in this class; they are read
         * through getTabList and getSort.
         */
        private List<GeShopTabItem> tab_list;
        private String sort;

        public String connection;//模板connection
        public String floor_id;
        public String ad_id;
        public String ad_name;
        public String name;//模板的位置名字

        public List<GeShopFilterData> category_list;//商品分类列表数据
        public List<GeShopFilterData> sort_list;//排序筛选
        public List<GeShopFilterData> refine_list;//商品属性列表数据（不包括分类数据）

        public ComponentData () {
        }

        @Override
        public String getJumpLink () {
            return jump_link;
        }

        public String getSort () {
            return sort;
        }

        /**
         * Levels category_list without pruning it, unlike normalizeRefineFilters.
         */
        public void applyCategoryFilters () {
            applyFilterLevels(null, category_list, 0);
        }

        @Override
        public int describeContents () {
            return 0;
        }

        public void normalizeRefineFilters () {
            removeEmptyFilters(refine_list);
            applyFilterLevels(null, refine_list, 0);
        }

        /**
         * Keeps the current list when given null or empty input, so these three setters can
         * replace filters but never clear them.
         */
        public void setCategoryList (List<GeShopFilterData> filters) {
            if (filters != null && !filters.isEmpty()) {
                category_list = filters;
            }
        }

        public void setRefineList (List<GeShopFilterData> filters) {
            if (filters != null && !filters.isEmpty()) {
                refine_list = filters;
            }
        }

        public void setSortList (List<GeShopFilterData> filters) {
            if (filters != null && !filters.isEmpty()) {
                sort_list = filters;
            }
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            // Fourteen values in a fixed order. writeTypedList writes a length of -1 for a null
            // list, which createTypedArrayList reads back as null, so null lists stay null across
            // the round trip.
            dest.writeString(this.jump_link);
            dest.writeString(this.title);
            dest.writeString(this.goods);
            dest.writeTypedList(this.list);
            dest.writeTypedList(this.tab_list);
            dest.writeString(this.sort);
            dest.writeString(this.connection);
            dest.writeString(this.floor_id);
            dest.writeString(this.ad_id);
            dest.writeString(this.ad_name);
            dest.writeString(this.name);
            dest.writeTypedList(this.category_list);
            dest.writeTypedList(this.sort_list);
            dest.writeTypedList(this.refine_list);
        }

        /**
         * Must read the same fourteen values in the order writeToParcel writes them; a new field
         * has to be added to both at the same position.
         */
        public ComponentData (Parcel in) {
            this.jump_link = in.readString();
            this.title = in.readString();
            this.goods = in.readString();
            this.list = in.createTypedArrayList(DataBean.CREATOR);
            this.tab_list = in.createTypedArrayList(GeShopTabItem.CREATOR);
            this.sort = in.readString();
            this.connection = in.readString();
            this.floor_id = in.readString();
            this.ad_id = in.readString();
            this.ad_name = in.readString();
            this.name = in.readString();
            this.category_list=in.createTypedArrayList(GeShopFilterData.CREATOR);
            this.sort_list=in.createTypedArrayList(GeShopFilterData.CREATOR);
            this.refine_list=in.createTypedArrayList(GeShopFilterData.CREATOR);
        }

    }

    /**
     * Product row shown in product components. The bean holds raw values, and most derived answers
     * for IProduct, such as price, stock, status and tags, are computed by ProductHelper or
     * ProductStatus from these fields.
     */
    public static class ProductBean implements MultiItemEntity, TrackableItem, Parcelable, IProduct {
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel (Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray (int size) {
                return new ProductBean[size];
            }
        };

        public int goods_type;
        public String goods_id;//商品id
        public String goods_sn;//产品sn
        public int is_on_sale;//商品是否在售 1 or 0
        public int goods_number;//商品库存
        public String promte_percent;//商品折扣百分比
        public String activity_number;//参加促销商品组数
        public String activity_volume_number;//参加促销商品库存
        public String goods_title;//商品名字
        public String url_quick;//长链接
        public String url_title;//商品短链接
        public String goods_img;//商品图片链接
        public String market_price;//市场价
        public String shop_price;//店铺价

        public int discount;//商品折扣
        public String warehousecode;//所属国家分类code

        public String cateid;
        public String catename;

        public String promote_start_date;//特价商品开始时间
        public String promote_end_date;//特价商品结束时间
        public int promote_start_time;
        public int promote_end_time;
        public int score_rank;
        public int review_total;
        public int left_time;
        public int is_show;//好评率1 1.是0.不是

        public String catid;
        public String category;
        public String warecode;
        private int multi_color;//0.单色 1.多色款
        public String detail_url;
        public int stock_num;
        public String tsk_price;
        public List<?> promotions;//商品可用优惠列表信息[]
        public int tsk_total_num;
        public int tsk_sale_num;
        /**
         * Copied by the copy constructor but not parcelled.
         */
        public int tsk_left_num; //剩余数量tsk_left_num（ts_price_number:tsk_sale_num）
        public boolean isInvalid;

        private GeShopAttributes attributes;
        public int left_percent;//剩余百分比（ts_price_number:tsk_sale_num）
        public int goods_left;//商品剩余库存数量（ts_price_number:tsk_sale_num）
        //临时替换的数据
        private List<ProductBean> groupGoodsList;//表示组合商品
        /**
         * Neither this list nor groupGoodsList is copied or parcelled; both are read only through
         * getGroupGoods here.
         */
        private List<ProductBean> relationGoodsList;//可以使用2处，表示优惠券商品,表示多色款产品

        private int is_productphoto;//是否含有模特图 1 有 0 没有 默认为0
        private List<String> app_promotions;//促销标签ele_tag:无背景色,promotion:红色背景，gift:紫色背景

        private int itemType;
        private boolean isRelationGoods;

        public ProductBean () {
        }

        public ProductBean (boolean isInvalid) {
            this.isInvalid = isInvalid;
        }

        /**
         * Shallow copy: promotions, attributes and app_promotions are shared with the source.
         * groupGoodsList, relationGoodsList, itemType and isRelationGoods are not copied and keep
         * their defaults.
         */
        public ProductBean (ProductBean product) {
            goods_type = product.goods_type;
            goods_id = product.goods_id;
            goods_sn = product.goods_sn;
            is_on_sale = product.is_on_sale;
            goods_number = product.goods_number;
            promte_percent = product.promte_percent;
            activity_number = product.activity_number;
            activity_volume_number = product.activity_volume_number;
            goods_title = product.goods_title;
            url_quick = product.url_quick;
            url_title = product.url_title;
            goods_img = product.goods_img;
            market_price = product.market_price;
            shop_price = product.shop_price;
            discount = product.discount;
            warehousecode = product.warehousecode;
            cateid = product.cateid;
            catename = product.catename;
            promote_start_date = product.promote_start_date;
            promote_end_date = product.promote_end_date;
            promote_start_time = product.promote_start_time;
            promote_end_time = product.promote_end_time;
            score_rank = product.score_rank;
            review_total = product.review_total;
            left_time = product.left_time;
            is_show = product.is_show;
            catid = product.catid;
            category = product.category;
            warecode = product.warecode;
            promotions = product.promotions;
            multi_color = product.multi_color;//0.单色 1.多色款
            detail_url = product.detail_url;
            stock_num = product.stock_num; //占货数量、剩余可用数量
            tsk_price = product.tsk_price; //秒杀价
            tsk_total_num = product.tsk_total_num; //秒杀总数量
            tsk_sale_num = product.tsk_sale_num; //秒杀已使用数量
            tsk_left_num = product.tsk_left_num;
            attributes = product.attributes;

            isInvalid = product.isInvalid;

            left_percent = product.left_percent;//剩余百分比（ts_price_number:tsk_sale_num）
            goods_left = product.goods_left;//商品剩余库存数量（ts_price_number:tsk_sale_num）
            is_productphoto = product.is_productphoto;
            app_promotions = product.app_promotions;
        }

        /**
         * Mirrors writeToParcel field for field. tsk_left_num, promotions, both goods lists,
         * itemType and isRelationGoods are not in the parcel and come back as defaults; attributes
         * is read with GeShopAttributes' class loader because it is a nested Parcelable.
         */
        public ProductBean (Parcel in) {
            goods_type = in.readInt();
            goods_id = in.readString();
            goods_sn = in.readString();
            is_on_sale = in.readInt();
            goods_number = in.readInt();
            promte_percent = in.readString();
            activity_number = in.readString();
            activity_volume_number = in.readString();
            goods_title = in.readString();
            url_quick = in.readString();
            url_title = in.readString();
            goods_img = in.readString();
            market_price = in.readString();
            shop_price = in.readString();
            discount = in.readInt();
            warehousecode = in.readString();
            cateid = in.readString();
            catename = in.readString();
            promote_start_date = in.readString();
            promote_end_date = in.readString();
            promote_start_time = in.readInt();
            promote_end_time = in.readInt();
            score_rank = in.readInt();
            review_total = in.readInt();
            left_time = in.readInt();
            is_show = in.readInt();
            catid = in.readString();
            category = in.readString();
            warecode = in.readString();
            multi_color = in.readInt();//0.单色 1.多色款
            detail_url = in.readString();
            stock_num = in.readInt(); //占货数量、剩余可用数量
            tsk_price = in.readString(); //秒杀价
            tsk_total_num = in.readInt(); //秒杀总数量
            tsk_sale_num = in.readInt(); //秒杀已使用数量
            attributes = in.readParcelable(GeShopAttributes.class.getClassLoader());

            // isInvalid is written as a byte, 1 for true and 0 for false, so any non-zero byte
            // reads as true.
            isInvalid = in.readByte() != 0;

            left_percent = in.readInt();//剩余百分比（ts_price_number:tsk_sale_num）
            goods_left = in.readInt();//商品剩余库存数量（ts_price_number:tsk_sale_num）
            is_productphoto = in.readInt();
            app_promotions = in.createStringArrayList();
        }

        @Override
        public String getDisplayPrice () {
            return ProductHelper.getDisplayPrice(this);
        }

        @Override
        public int getPriceType () {
            return ProductHelper.getPromotionType(this);
        }

        @Override
        public String getCategoryName () {
            return ProductHelper.getCatName(this);
        }

        @Override
        public String getGoodsId () {
            return goods_id;
        }

        @Override
        public boolean isGift () {
            // isGift and getBusinessType are fixed at false and 0 for this bean, and
            // setBusinessType stores nothing.
            return false;
        }

        @Override
        public List<ProductBean> getGroupGoods () {
            // Builds a new list on each call: group goods first, then relation goods. It also sets
            // isRelationGoods on every relation product, a change that persists on those shared
            // objects. Example: 2 group and 3 relation items give 5 entries, the last 3 flagged.
            List<ProductBean> products = new ArrayList<>();
            if (groupGoodsList != null && !groupGoodsList.isEmpty()) {
                products.addAll(groupGoodsList);
            }
            if (relationGoodsList != null && !relationGoodsList.isEmpty()) {
                for (ProductBean product : relationGoodsList) {
                    product.isRelationGoods = true;//表示可搭配、多色款等非必需组合商品
                }
                products.addAll(relationGoodsList);
            }
            return products;
        }

        @Override
        public String getCategoryId () {
            // Prefers cateid and falls back to catid when StringUtils.isNotEmpty rejects cateid.
            return StringUtils.isNotEmpty(cateid) ? cateid : catid;
        }

        @Override
        public int getBusinessType () {
            return 0;
        }


        @Override
        public String getGoodsTitle () {
            return goods_title;
        }

        @Override
        public void copyFrom (IProduct product) {
            ProductHelper.copyFrom(this, product);
        }

        @Override
        public long getEndTime () {
            return ProductHelper.getEndTime(this);
        }

        @Override
        public void setAppPromotions (List app_promotions) {
            ProductHelper.setTagList(this,app_promotions);
        }

        @Override
        public void setBusinessType (int type) {

        }

        @Override
        public int getDiscount () {
            return discount;
        }

        @Override
        public List getTagList () {
            return ProductHelper.getTagList(this);
        }

        @Override
        public DisCountBundlesBean getDiscountBundles () {
            return ProductHelper.getDiscountBundles(this);
        }

        @Override
        public boolean isSoldOut () {
            return ProductHelper.isSoldOut(this);
        }

        /**
         * Same result as getDisplayPrice; both call ProductHelper.getDisplayPrice.
         */
        @Override
        public String getSalePrice () {
            return ProductHelper.getDisplayPrice(this);
        }


        /**
         * Builds the discount label from the integer discount: style 0 puts a minus first, style 1
         * adds a line break and the R.string.off_ text after the percent sign, any other style
         * gives just the number and percent sign. For discount 10, style 0 gives "-10%" and style
         * 2 gives "10%".
         */
        public String getDiscountText (int style) {//折扣样式,为-OFF 有换行  其他无换行
            StringBuilder builder = new StringBuilder();
            if (style == 0) {//[-10%]
                builder.append("-");
            }
            builder.append(discount);
            builder.append("%");
            if (style == 1) {//10% OFF
                builder.append("\n");
                builder.append(ResUtils.getString(R.string.off_));
            }
            return builder.toString();
        }

        public boolean isMultiColor () {
            // Only multi_color 1 counts as multi-color; any other value reads as single color.
            return multi_color == 1;
        }

        @Override
        public String getImageUrl () {
            // Never returns null: a goods_img rejected by StringUtils.isNotEmpty yields "".
            return StringUtils.isNotEmpty(goods_img) ? goods_img : "";
        }

        @Override
        public String getStatusText () {
            return ProductHelper.getStatusText(this);
        }

        @Override
        public void setRefreshInventory (boolean refreshInventory) {

        }

        @Override
        public String getPriceLabel () {
            return ProductHelper.getPromoteLabel(this);
        }

        @Override
        public int getItemType () {
            return itemType;
        }

        @Override
        public int getStockCount () {
            return ProductHelper.getStockCount(this);
        }

        @Override
        public boolean isEnabled () {
            return ProductStatus.isEnabled(this);
        }

        @Override
        public boolean isNew () {
            return ProductHelper.isNewArrival(this);
        }

        @Override
        public boolean isAvailable () {
            return ProductStatus.isAvailable(this);
        }

        @Override
        public Map<String, Object> getTrackParams () {
            // Tracking map with five keys: storageNum_var is always "0" and marketType_var always
            // "", firstCat_var turns a null category into "", while goods_title and goods_sn go in
            // as they are, null included.
            Map<String, Object> posParams = new HashMap<>();
            posParams.put("goodsName_var", goods_title);
            posParams.put("SKU_var", goods_sn);
            posParams.put("firstCat_var", category == null ? "" : category);
            posParams.put("storageNum_var", String.valueOf(0));
            posParams.put("marketType_var", "");
            return posParams;
        }

        @Override
        public boolean isOnSale () {
            return ProductHelper.isOnSale(this);
        }

        @NonNull
        @Override
        public String getGoodsSn () {
            return goods_sn;
        }

        @Override
        public String getShopPrice () {
            return shop_price;
        }

        @Override
        public String getMarketPrice () {
            return market_price;
        }

        @Override
        public String toString () {
            return "ProductBean{" +
                    "goods_type=" + goods_type +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_sn='" + goods_sn + '\'' +
                    ", is_on_sale='" + is_on_sale + '\'' +
                    ", goods_number=" + goods_number +
                    ", promte_percent='" + promte_percent + '\'' +
                    ", activity_number='" + activity_number + '\'' +
                    ", activity_volume_number='" + activity_volume_number + '\'' +
                    ", goods_title='" + goods_title + '\'' +
                    ", url_quick='" + url_quick + '\'' +
                    ", url_title='" + url_title + '\'' +
                    ", goods_img='" + goods_img + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", shop_price='" + shop_price + '\'' +
                    ", discount=" + discount +
                    ", warehousecode='" + warehousecode + '\'' +
                    ", cateid='" + cateid + '\'' +
                    ", catename='" + catename + '\'' +
                    ", promote_start_date='" + promote_start_date + '\'' +
                    ", promote_end_date='" + promote_end_date + '\'' +
                    ", promote_start_time=" + promote_start_time +
                    ", promote_end_time=" + promote_end_time +
                    ", score_rank=" + score_rank +
                    ", review_total=" + review_total +
                    ", left_time=" + left_time +
                    ", is_show=" + is_show +
                    ", catid='" + catid + '\'' +
                    ", category='" + category + '\'' +
                    ", warecode='" + warecode + '\'' +
                    ", promotions=" + promotions +
                    ", attributes=" + attributes +
                    ", isInvalid=" + isInvalid +
                    ", left_percent=" + left_percent +
                    ", goods_left=" + goods_left +
                    '}';
        }

        @Override
        public GoodCatInfoBean getGoodCatInfo () {
            return ProductHelper.getGoodCatInfo(this);
        }

        @Override
        public String getSpecText () {
            return ProductHelper.getSizeText(this);
        }

        @Nullable
        @Override
        public String getPromotionTags () {
            // Returns "" when CollectionUtils.isNotEmpty rejects the tag list, otherwise joins the
            // tags with commas, so ["a","b"] gives "a,b"; this code itself never returns null.
            if (!CollectionUtils.isNotEmpty(app_promotions)) {
                return "";
            }
            return android.text.TextUtils.join(",", app_promotions);
        }

        @Override
        public double getPriceValue () {
            return ProductHelper.getPriceValue(this);
        }

        @Override
        public int getGoodsNumber () {
            return goods_number;
        }

        @Override
        public Instalment getInstalment () {
            return ProductHelper.getInstalment(this);
        }

        public GeShopAttributes getAttributes () {
            return attributes;
        }

        public String getTitle () {
            return goods_title;
        }

        public void setAttributes (GeShopAttributes attributes) {
            this.attributes = attributes;
        }

        @Override
        public int describeContents () {
            return 0;
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            // Write order must match the Parcel constructor exactly. attributes goes through
            // writeParcelable and app_promotions through writeStringList, which pair with
            // readParcelable and createStringArrayList on the reading side.
            dest.writeInt(this.goods_type);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_sn);
            dest.writeInt(this.is_on_sale);
            dest.writeInt(this.goods_number);
            dest.writeString(this.promte_percent);
            dest.writeString(this.activity_number);
            dest.writeString(this.activity_volume_number);
            dest.writeString(this.goods_title);
            dest.writeString(this.url_quick);
            dest.writeString(this.url_title);
            dest.writeString(this.goods_img);
            dest.writeString(this.market_price);
            dest.writeString(this.shop_price);
            dest.writeInt(this.discount);
            dest.writeString(this.warehousecode);
            dest.writeString(this.cateid);
            dest.writeString(this.catename);
            dest.writeString(this.promote_start_date);
            dest.writeString(this.promote_end_date);
            dest.writeInt(this.promote_start_time);
            dest.writeInt(this.promote_end_time);
            dest.writeInt(this.score_rank);
            dest.writeInt(this.review_total);
            dest.writeInt(this.left_time);
            dest.writeInt(this.is_show);
            dest.writeString(this.catid);
            dest.writeString(this.category);
            dest.writeString(this.warecode);
            dest.writeInt(this.multi_color);//0.单色 1.多色款
            dest.writeString(this.detail_url);
            dest.writeInt(this.stock_num); //占货数量、剩余可用数量
            dest.writeString(this.tsk_price); //秒杀价
            dest.writeInt(this.tsk_total_num); //秒杀总数量
            dest.writeInt(this.tsk_sale_num) ; //秒杀已使用数量
            dest.writeParcelable(this.attributes, flags);

            dest.writeByte(isInvalid ? (byte) 1 : (byte) 0);

            dest.writeInt(this.left_percent);//剩余百分比（ts_price_number:tsk_sale_num）
            dest.writeInt(this.goods_left);//商品剩余库存数量（ts_price_number:tsk_sale_num）
            dest.writeInt(this.is_productphoto);
            dest.writeStringList(this.app_promotions);
        }
    }

}
