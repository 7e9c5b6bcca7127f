/*
 * Fetches the exchange-rate list and shows it in a single unpaged list, scrolled to the currently
 * selected currency. On the io thread, the map step caches the list as JSON and stores the index
 * of the current currency. The main-thread observer then records the fetch time, shows the list
 * and scrolls to that stored index. Tapping an entry saves it as the current currency, posts two
 * events and closes the screen.
 */
package com.jalrirex.framework.module.setting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.im.sdk.R;
import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.setting.adapter.ExchangeAdapter;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;

import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectExchangesFragment
        extends BaseRecyclerViewFragment<ExchangeAdapter>
        implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public boolean requestData() {
        ApiClient.systemApi().getExchangeRates(new RequestParam().createRequestBody())
                .map(r -> {
                    List<ExchangeBean> list = null;
                    if (null != r) {
                        list = r.result;
                    }
                    // On a null or empty list, or when the current currency is not found,
                    // "exchangePosition" keeps whatever an earlier fetch stored.
                    if (list != null && list.size() > 0) {
                        String result = new Gson().toJson(list);
                        AppPreferenceManager.getForeverPreferenceManager()
                                .putString("AllHuiLv", result);

                        int size = list.size();
                        ExchangeBean target = CurrencyManager.getInstance().getCurrentExchange();
                        for (int i = 0; i < size; i++) {
                            // Matching uses ExchangeBean.equals against the current exchange; for
                            // example, a match at the third entry stores index 2.
                            if (target.equals(list.get(i))) {
                                AppPreferenceManager.getForeverPreferenceManager().putInt("exchangePosition", i);
                                break;
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<List<ExchangeBean>>(context, false) {
                    @Override
                    public void onSuccess(List<ExchangeBean> list) {
                        // The timestamp is written on every successful delivery, even if no rates
                        // were cached.
                        AppPreferenceManager.getForeverPreferenceManager()
                                .putLong("getHuilvLastTime", System.currentTimeMillis());

                        // Read after map has written it. The default of -1 means no index was ever
                        // stored, so no scroll happens.
                        int exchangePosition = AppPreferenceManager.getForeverPreferenceManager().getInt("exchangePosition", -1);
                        // The data is set before scrolling so the target row exists in the
                        // adapter.
                        setPagedData(list, 1);
                        if (exchangePosition >= 0) {
                            scrollToPosition(exchangePosition);
                        }
                    }
                });
        return true;
    }

    @NonNull
    @Override
    public ExchangeAdapter createAdapter() {
        return new ExchangeAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListBackgroundColor(ResourceUtils.getColor(R.color.white));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExchangeBean item = listAdapter.getItem(position);
        if (null == item) {
            return;
        }
        item.setSelected(true);
        listAdapter.setSelectedCode(item.getCode().trim());
        listAdapter.notifyDataSetChanged();

        CurrencyManager.getInstance().saveExchange(item);
        CurrencyManager.getInstance().setUserChanged(true);
        postEvent(new EventMessage(64));

        Logger.info("选择的汇率及货币：" + item.getSymbol().trim() + " " + item.getCode().trim());
        EventMessage msg = new EventMessage(75);
        msg.text = item.getSymbol().trim() + " " + item.getCode().trim();
        postEvent(msg);
        finishActivity();
    }
}
