/*
 * Binds search results in a RecyclerView through five annotated row binders: a product card for
 * type 1004, a result count for 1000, a keyword tab strip for 1001, an error message with a
 * clickable keyword for 1002, and a show-more row for 1003. @BindItem ties each binder to its
 * layout and type on GBBaseBindAdapter, and isOpenAutoBindView returns true. Card and show-more
 * clicks, keyword toggles and error-keyword taps go out through SearchEventListener, while color
 * swatch taps go through ProductClickListener. selectedWord carries the chosen keyword from one
 * bind to the next.
 */
package com.jalrirex.framework.module.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.flowlayout.ScrollableTabView;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.entitys.SearchProductAdapterEntity;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.product.PriceViewBinder;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.valvato.flowlayout.GBTabAdapter;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductsSearchedAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> implements TagProvider {
    /**
     * Card and show-more rows read this when they are bound; the keyword and error rows read it
     * when tapped.
     */
    public SearchEventListener eventListener;
    public ProductClickListener productClickListener;
    /**
     * Inserted into the formatted error tip strings by errorLayout.
     */
    public String errorParam;

    // 卡片紧凑模式
    public boolean compact;
    public String tag;
    /**
     * Appended as the clickable word in the error row and stored as the tag of the show-more row.
     */
    public String keyword;

    /**
     * Starts empty, meaning no keyword is chosen; tab clicks toggle it, and keywordLayout puts it
     * at the front of the tab list.
     */
    public String selectedWord = "";
    public int titleHeight = DensityUtils.dp2px(22);//商品标题高度

    /**
     * onItemClick receives null as the entity for the show-more row.
     */
    public interface SearchEventListener {
        void onItemClick(View view, int viewType, SearchProductAdapterEntity entity);

        void onKeywordSelected(String keyword);

        void onKeywordClick(String keyword);
    }

    /**
     * Starts with an empty data list.
     */
    public ProductsSearchedAdapter(Context context) {
        super(new ArrayList<>());
    }

    /**
     * Returns the slice from startIndex inclusive to endIndex exclusive; any exception, such as an
     * end past the data size, yields null.
     */
    @Override
    public List getSubList(int startIndex, int endIndex) {
        try {
            return getData().subList(startIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @BindItem(layout = R.layout.product_cat_list_item, type = 1004)
    public void defaultLayout(BaseViewHolder helper, AdapterBean adapterBean) {
        // The AdapterBean itself must be non-null; a null value returns before any view is
        // touched.
        ProductBean item = (ProductBean) adapterBean.value;
        if (item == null) {
            return;
        }
        AppCompatImageView add_cart = helper.getView(R.id.add_cart);
        String img = item.getImageUrl();
        // set img
        RatioImageView image = helper.getView(R.id.image);
        image.setImageUrl(img);

        // RRP price types switch the price to color_e71e1e and show the RRP line with the stored
        // label; other types use color_2d2d2d and hide that line.
        boolean isRRPPrice = PriceTypeUtils.isRrpPrice(item.getPriceType());
        CurrencyTextView priceCurrentIcon = helper.getView(R.id.price);
        priceCurrentIcon.setConfigPriceExponentType(1);
        priceCurrentIcon.setTextColor(ResourceUtils.getColor(isRRPPrice ? R.color.color_e71e1e : R.color.color_2d2d2d));
        priceCurrentIcon.setCurrency(item.getShopPrice());
        RRPTextView tvRRP = helper.getView(R.id.tv_rrp);
        tvRRP.setPriceCurrentcy(item.getMarketPrice());
        tvRRP.setRrpText(AppPreferenceManager.getForeverPreferenceManager().getValue("rrp_price_label"));
        int rrpVisibility = isRRPPrice ? View.VISIBLE : View.GONE;
        tvRRP.setVisibility(rrpVisibility);
        VdsAgent.onSetViewVisibility(tvRRP, rrpVisibility);
        PriceViewBinder.bindPriceViews(tvRRP, priceCurrentIcon, add_cart, helper.itemView);

        // tag
        LinearLineWrapLayout tags_layout = helper.getView(R.id.tags_layout);
        RatioImageView tags_img = helper.getView(R.id.tags_img);
        TextView tags_text = helper.getView(R.id.tags_text);

        // 设置颜色
        bindColorList(helper, item);
        // 分期文案
        Instalment installment = item.getInstalment();
        // An available installment shows its text, e.g. 3 and 10 give "3 x ", then 10 formatted by
        // CurrencyManager, then installment_str, and passes no tag list to ProductTagsHelper.
        boolean hasInstallment = null != installment && installment.isAvailable();
        helper.setGone(R.id.installment_text, hasInstallment);
        if (hasInstallment) {
            helper.setText(R.id.installment_text, installment.instalments + " x " + CurrencyManager.getInstance().formatStringDefault(installment.per, 1) + installment.installment_str);
        }
        ProductTagsHelper tagsHelper = new ProductTagsHelper(mContext,
                hasInstallment ? null : item.getTagList());
        tagsHelper.bindTag(tags_img, tags_text,
                item.getTagIcon(), item.getTagText(), item.getTagStyle());
        tagsHelper.bindTagFlow(tags_layout);

        if (eventListener != null) {
            // A new listener is set on each bind and captures this row's AdapterBean, which must
            // be a SearchProductAdapterEntity for the cast in the callback.
            helper.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    eventListener.onItemClick(helper.itemView, helper.getItemViewType(), (SearchProductAdapterEntity) adapterBean);
                }
            });
        }

        TextView descView = helper.getView(R.id.desc);
        // With a countdown the title is hidden; without one the title takes titleHeight, falls
        // back from goods title to goods name, and hides when both are empty.
        if (bindCountdown(helper, item)) {//有倒计时
            descView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(descView, View.GONE);
        } else {
            descView.setHeight(titleHeight);
            //设置商品名称
            String info = item.getGoodsTitle();
            String infoFallBack = item.getGoodsName();
            if (StringUtils2.isNotEmpty(info)) {
                descView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
                descView.setText(info);
            } else if (StringUtils2.isNotEmpty(infoFallBack)) {
                descView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
                descView.setText(infoFallBack);
            } else {
                descView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(descView, View.GONE);
            }
        }
        // Add-to-cart taps go to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.add_cart);
    }

    /**
     * Returns true after showing the price bar and starting its timer when the countdown time is
     * above zero; otherwise hides the stub and returns false.
     */
    public boolean bindCountdown(BaseViewHolder helper, ProductBean item) {
        // 设置倒计时
        long countdownTimeStamp = item.getCountdownTime();
        ViewStub stub = helper.getView(R.id.price_bar);
        if (countdownTimeStamp > 0) {
            // 先inflate  stub
            stub.setVisibility(View.VISIBLE);
            // Making the stub visible just above inflates it on first use, so the views inside it
            // are looked up only after that call.
            LinearLayout linearLayout = helper.getView(R.id.ll_price);
            linearLayout.getLayoutParams().height = titleHeight;
            helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#4A666666"));
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_flase_count);
            CountdownView countdownView = helper.getView(R.id.cv_countdownView);
            countdownView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(countdownView, View.VISIBLE);
            countdownView.start(countdownTimeStamp);
            return true;
        } else {
            stub.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Shows a new horizontal swatch strip, spaced 25dp, when the product has two or more colors,
     * and hides it for a null, empty or single-color list.
     */
    public void bindColorList(BaseViewHolder helper, ProductBean p) {
        List ver_list = p.getColorList();

        RecyclerView color_list = helper.getView(R.id.color_list);
        if (ver_list != null && ver_list.size() > 1) {
            color_list.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(color_list, View.VISIBLE);
            ProductColorAdapter adapter = new ProductColorAdapter<>(ver_list, p.getGoodsId());
            adapter.setItemSpacing(DensityUtils.dp2px(25));
            color_list.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
            color_list.setAdapter(adapter);

            // Starts the strip at the product's stored image index.
            color_list.scrollToPosition(p.getImageIndex());
            // The lambda captures the swatch adapter, the card holder and the product, so the
            // click handler does not have to look them up.
            adapter.setOnItemClickListener((helper1, view, position) -> {
                onColorItemClick(adapter, helper, p, helper1, view, position);
            });
        } else {
            color_list.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(color_list, View.GONE);
        }
    }

    /**
     * A null swatch is ignored; otherwise the card shows the swatch image, the swatch records its
     * position, PriceTypeUtils applies it to the card's product, the strip redraws with the new
     * selection, and the product goes to productClickListener.
     */
    private void onColorItemClick(ProductColorAdapter adapter, BaseViewHolder helper,
                                  ProductBean p, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ProductBean item = (ProductBean) adapter.getItem(position);
        if (item != null) {
            RatioImageView image = helper.getView(R.id.image);
            image.setImageUrl(item.getImageUrl());
            //设置图片索引
            item.setImageIndex(position);
            PriceTypeUtils.applyColorItem(p, item);
            adapter.setSelectedGoodsId(item.getGoodsId());
            // Rebinds all swatches so they redraw against the newly selected goods id.
            adapter.notifyDataSetChanged();
            if (productClickListener != null) {
                productClickListener.onProductClick(view, p);
            }
        }
    }


    @BindItem(layout = R.layout.product_cat_item_num, type = 1000)
    public void itemNumLayout(BaseViewHolder helper, AdapterBean item) {
        // Pads by 16dp and leaves out the top padding in compact mode, then writes the count text
        // centered in the color_999999 resource, shown only when the count is above zero.
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_16);
        if (compact) {
            helper.itemView.setPaddingRelative(padding, 0, padding, padding);
        } else {
            helper.itemView.setPaddingRelative(padding, padding, padding, padding);
        }

        int num = 0;
        if (item != null) {
            // The value must be a non-null Integer; a null AdapterBean leaves 0, which hides the
            // view.
            num = (Integer) item.value;
        }
        TextView count = helper.getView(R.id.count);

        String itemStr = mContext.getResources().getString(R.string.mall_item);
        // 250000 shows "99999+" and 7 shows "7", each followed by a space and the mall_item
        // string.
        String numStr = num > 99999 ? "99999+" : "" + num;
        String format = String.format("%s " + itemStr, numStr);
        count.setText(format);
        count.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        count.setGravity(Gravity.CENTER);

        int countVisibility = num > 0 ? View.VISIBLE : View.GONE;
        count.setVisibility(countVisibility);
        VdsAgent.onSetViewVisibility(count, countVisibility);
    }

    /**
     * Hides the whole row when the value list is null; otherwise fills the ScrollableTabView with
     * the keywords and marks selectedWord as chosen.
     */
    @BindItem(layout = R.layout.product_search_keyword, type = 1001)
    public void keywordLayout(BaseViewHolder helper, AdapterBean adapterBean) {
        List<String> keywords = (List<String>) adapterBean.value;
        if (keywords != null) {
            View view = helper.itemView;
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            ScrollableTabView tabView = helper.getView(R.id.tabview);
            tabView.setSelectedWords(selectedWord);
            // A selected word missing from the list goes in at index 0 of the row's own list, so
            // ["a","b"] with "c" selected becomes ["c","a","b"]; the contains check stops a second
            // insert on rebind.
            if (StringUtils2.isNotEmpty(selectedWord) && !keywords.contains(selectedWord)) {
                keywords.add(0, selectedWord);
            }
            tabView.setAdapter(new GBTabAdapter<String>(keywords){

                @Override
                public View createTabView(ViewGroup parent, int position, String s) {
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, parent, false);
                    TextView textView = view1.findViewById(R.id.tv_tab);
                    textView.setText(s);
                    return view1;
                }
            });
            // Taps do nothing without eventListener; with one, tapping a new word selects it and
            // tapping the selected word clears it to "", then the tabs refresh and
            // onKeywordSelected gets the new value, which may be empty.
            tabView.setOnTabItemClickListener((View v, int position) -> {
                String keyword = keywords.get(position);
                if (eventListener != null) {
                    if (!selectedWord.equals(keyword)) {
                        selectedWord = keyword;
                    } else {
                        selectedWord = "";
                    }
                    tabView.refresh();
                    eventListener.onKeywordSelected(selectedWord);
                }
            });
        } else {
            View view = helper.itemView;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }

    /**
     * Builds one rich line from a prefix chosen by errorType, the keyword as a colored clickable
     * span, and an ending, and makes its spans clickable.
     */
    @BindItem(layout = R.layout.product_search_error_layout, type = 1002)
    public void errorLayout(BaseViewHolder helper, AdapterBean adapterBean) {

        // Type "2" uses search_error_tip_2 plus a space as the prefix and the formatted
        // search_error_tip_suffix as the ending; any other value, including null, uses
        // search_error_tip formatted with errorParam and ends with "?".
        String errorType = (String) adapterBean.value;
        String errorTipPrex = ResourceUtils.getFormattedString(R.string.search_error_tip, errorParam);
        if ("2".equals(errorType)) {
            errorTipPrex = ResourceUtils.getString(R.string.search_error_tip_2) + " ";
        }
        // Html.fromHtml parses the prefix, so markup in the string resource becomes styled text.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(Html.fromHtml(errorTipPrex));

        // The keyword is added only when SizeTipUtils.isNotEmpty accepts it; otherwise the prefix
        // and the ending are joined directly.
        if (SizeTipUtils.isNotEmpty(keyword)) {
            // The spans cover exactly the appended keyword: with a 20-character prefix and keyword
            // "shoes", start is 20 and end is 25.
            int start = stringBuilder.length();
            stringBuilder.append(keyword);
            int end = start + keyword.length();
            stringBuilder.setSpan(new NoUnderlineClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    if (eventListener != null) {
                        eventListener.onKeywordClick(keyword);
                    }
                }
            }, start, end, 0);
            // A fixed foreground color is also set over the same range as the click span.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3D76B9")), start, end, 0);
        }

        if ("2".equals(errorType)) {
            stringBuilder.append(Html.fromHtml(ResourceUtils.getFormattedString(R.string.search_error_tip_suffix, errorParam)));
        } else {
            stringBuilder.append("?");
        }

        TextView viewById = helper.getView(R.id.rich_text);

        //使文字超链接可点击
        viewById.setMovementMethod(LinkMovementMethod.getInstance());
        viewById.setText(stringBuilder);
    }
    /**
     * Draws clickable text in the paint's link color without an underline; subclasses supply
     * onClick.
     */
    public abstract static class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Gives the row a 220dp minimum height and tags it with keyword; taps are reported as
     * onItemClick with a null entity only if a listener was set at bind time.
     */
    @BindItem(layout = R.layout.product_search_show_more, type = 1003)
    public void moretLayout(BaseViewHolder helper, AdapterBean adapterBean) {
        helper.itemView.setMinimumHeight(DensityUtils.dp2px(220));
        helper.itemView.setTag(keyword);
        if (eventListener != null) {
            helper.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                eventListener.onItemClick(helper.itemView, helper.getItemViewType(), null);
            });
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * errorLayout reads this at bind time, so it must be set before the error row is bound.
     */
    public void setErrorParam(String errorParam) {
        this.errorParam = errorParam;
    }


    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setEventListener(SearchEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
    @Override
    public boolean isOpenAutoBindView() {
        return true;
    }
}
