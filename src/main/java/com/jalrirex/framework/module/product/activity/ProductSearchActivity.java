package com.jalrirex.framework.module.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.HotkeyBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.SuggestItem;
import com.jalrirex.bean.product.entitys.SearchProductAdapterEntity;
import com.jalrirex.bean.response.product.SearchResultResponse;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.module.product.adapter.ProductsSearchedAdapter;
import com.jalrirex.framework.module.product.adapter.SearchSuggestAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.valvato.view.widget.LinearLineWrapLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品文字搜索：热搜词与搜索历史，输入时联想词（search/association_keyword），提交后在本页显示搜索结果
 * （search/get_list），点击结果进入商品详情。extras: keyword（深链 SEARCH_RESULT 等直接搜索的词）
 */
public class ProductSearchActivity extends ZFBaseActivity implements ProductsSearchedAdapter.SearchEventListener {
    public static final String EXTRA_KEYWORD = "keyword";
    private static final String HISTORY_KEY = "search_history_keywords";
    private static final int HISTORY_SHOW_COUNT = 10;
    private static final int HISTORY_MAX_COUNT = 20;

    public View rlRootView;
    public LinearLineWrapLayout linearLineWrapLayout;
    public LinearLineWrapLayout historyLineWrapLayout;
    public ImageView ivDelHistory;
    public SearchView searchView;
    public TextView tvPopHint;
    public LinearLayout llBottomView;
    public TextView tvLabelHotKey;
    public TextView tvLabelHistory;
    public TextView tvMoreView;
    public RecyclerView rvSearchResult;

    public SearchSuggestAdapter suggestAdapter;
    public ProductsSearchedAdapter searchedAdapter;
    public SearchView.SearchAutoComplete searchAutoComplete;
    public String keyword = "";
    public boolean showAllHistory;
    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = new ProductSearchActivity_ViewBinding(this, getWindow().getDecorView());
        rvSearchResult = findViewById(R.id.rv_search_result);

        suggestAdapter = new SearchSuggestAdapter(this);
        searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setAdapter(suggestAdapter);
        searchAutoComplete.setThreshold(1);
        searchAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
            SuggestItem item = suggestAdapter.getItem(position);
            if (item != null) {
                searchView.setQuery(item.getText(), true);
            }
        });
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText == null ? null : newText.trim())) {
                    // 搜索词清空：回到热搜词与搜索历史
                    rvSearchResult.setVisibility(View.GONE);
                    llBottomView.setVisibility(View.VISIBLE);
                }
                requestSuggest(newText);
                return true;
            }
        });

        searchedAdapter = new ProductsSearchedAdapter(this);
        searchedAdapter.setEventListener(this);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.setAdapter(searchedAdapter);

        ivDelHistory.setOnClickListener(v -> {
            AppPreferenceManager.removeForeverValue(HISTORY_KEY);
            showHistory();
        });
        tvMoreView.setOnClickListener(v -> {
            showAllHistory = true;
            showHistory();
        });

        showHistory();
        requestHotWords();

        String extraKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (!TextUtils.isEmpty(extraKeyword)) {
            searchView.setQuery(extraKeyword, true);
        }
    }

    /**
     * 搜索：记入历史，请求第一页结果（空词不搜索，SearchView 也不提交空词）
     */
    public void search(String query) {
        String word = query == null ? "" : query.trim();
        if (word.isEmpty()) {
            return;
        }
        keyword = word;
        searchedAdapter.selectedWord = "";
        searchAutoComplete.dismissDropDown();
        saveHistory(word);
        requestResults(word);
    }

    /**
     * 请求搜索结果第一页
     */
    public void requestResults(String word) {
        RequestParam param = new RequestParam();
        param.put("keyword", word);
        param.put("page", "1");
        param.put("page_size", "20");
        ApiClient.productApi().getSearchListRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<SearchResultResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<SearchResultResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResult<SearchResultResponse> result) {
                        showResults(word, result == null ? null : result.result);
                    }
                });
    }

    /**
     * 结果列表：条数、每个商品一张卡片；没有商品时显示无结果提示
     */
    public void showResults(String word, SearchResultResponse response) {
        List<AdapterBean> list = new ArrayList<>();
        List<ProductBean> goods = response == null ? null : response.getGoodsList();
        if (goods == null || goods.isEmpty()) {
            searchedAdapter.setErrorParam(word);
            searchedAdapter.setKeyword(response != null && !TextUtils.isEmpty(response.recWord) ? response.recWord : null);
            list.add(new AdapterBean<>(1002, "1"));
        } else {
            searchedAdapter.setKeyword(word);
            list.add(new AdapterBean<>(1000, response.getResultNum()));
            List<String> guideWords = response.getGuideWords();
            if (guideWords != null && !guideWords.isEmpty()) {
                // 引导词：选中后在当前搜索词上细化搜索
                list.add(new AdapterBean<>(1001, new ArrayList<>(guideWords)));
            }
            int rank = 0;
            for (ProductBean product : goods) {
                SearchProductAdapterEntity<ProductBean> entity = new SearchProductAdapterEntity<>(1004, product);
                entity.keyWord = word;
                entity.searchResultNum = String.valueOf(response.getResultNum());
                entity.afRank = ++rank;
                list.add(entity);
            }
        }
        searchedAdapter.setNewData(list);
        llBottomView.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * 输入联想词：词为空时清空
     */
    public void requestSuggest(String text) {
        String word = text == null ? "" : text.trim();
        if (word.isEmpty()) {
            setSuggestItems(word, new ArrayList<>());
            return;
        }
        RequestParam param = new RequestParam();
        param.put("keyword", word);
        ApiClient.productApi().getAssociationKeywordRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResponse<List<String>>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<List<String>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<String>> response) {
                        List<SuggestItem> items = new ArrayList<>();
                        if (response != null && response.result != null) {
                            for (String suggest : response.result) {
                                items.add(new SuggestItem(suggest, true));
                            }
                        }
                        setSuggestItems(word, items);
                    }
                });
    }

    private void setSuggestItems(String word, List<SuggestItem> items) {
        synchronized (suggestAdapter.lock2) {
            suggestAdapter.items2 = new ArrayList<>(items);
        }
        suggestAdapter.setKeyword(word);
        suggestAdapter.setItems(items);
        if (!items.isEmpty() && searchAutoComplete.hasWindowFocus()) {
            searchAutoComplete.showDropDown();
        }
    }

    /**
     * 热搜词：点击即搜索；没有热搜词时隐藏标题
     */
    public void requestHotWords() {
        ApiClient.productApi().getHotWordsRx(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResponse<List<HotkeyBean>>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<List<HotkeyBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<HotkeyBean>> response) {
                        List<String> words = new ArrayList<>();
                        if (response != null && response.result != null) {
                            for (HotkeyBean bean : response.result) {
                                if (bean != null && !TextUtils.isEmpty(bean.word)) {
                                    words.add(bean.word);
                                }
                            }
                        }
                        fillWords(linearLineWrapLayout, words);
                        tvLabelHotKey.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    public List<String> getHistory() {
        String saved = AppPreferenceManager.getForeverString(HISTORY_KEY, "");
        List<String> history = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        return history;
    }

    /**
     * 搜索历史：最近的在前，去重，最多保存 HISTORY_MAX_COUNT 个
     */
    public void saveHistory(String word) {
        List<String> history = getHistory();
        history.remove(word);
        history.add(0, word);
        while (history.size() > HISTORY_MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        AppPreferenceManager.putForeverValue(HISTORY_KEY, TextUtils.join("\n", history));
        showHistory();
    }

    /**
     * 显示搜索历史：默认显示前 HISTORY_SHOW_COUNT 个，更多时显示“更多”
     */
    public void showHistory() {
        List<String> history = getHistory();
        boolean hasMore = !showAllHistory && history.size() > HISTORY_SHOW_COUNT;
        fillWords(historyLineWrapLayout, hasMore ? history.subList(0, HISTORY_SHOW_COUNT) : history);
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        tvLabelHistory.setVisibility(visibility);
        ivDelHistory.setVisibility(visibility);
        tvMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    private void fillWords(LinearLineWrapLayout layout, List<String> words) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String word : words) {
            TextView view = (TextView) inflater.inflate(R.layout.item_search_word, layout, false);
            view.setText(word);
            view.setOnClickListener(v -> searchView.setQuery(word, true));
            layout.addView(view);
        }
    }

    @Override
    public void onItemClick(View view, int viewType, SearchProductAdapterEntity entity) {
        if (entity == null || !(entity.value instanceof ProductBean)) {
            return;
        }
        ProductBean product = (ProductBean) entity.value;
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("productId", product.getGoodsId());
        intent.putExtra("goods_sn", product.getGoodsSn());
        intent.putExtra("title", product.getGoodsTitle());
        intent.putExtra("productImg", product.getImageUrl());
        intent.putExtra("open_product_detail_flag", "search_" + keyword);
        intent.putExtra("af_rank", entity.afRank);
        startActivity(intent);
    }

    @Override
    public void onKeywordSelected(String selectedWord) {
        requestResults(TextUtils.isEmpty(selectedWord) ? keyword : keyword + " " + selectedWord);
    }

    @Override
    public void onKeywordClick(String keyword) {
        searchView.setQuery(keyword, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
