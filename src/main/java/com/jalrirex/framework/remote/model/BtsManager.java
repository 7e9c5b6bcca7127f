/*
 * Caches A/B experiment results (bucket, plan id, policy, version) per plan code and hands them
 * out from the cache or from single or batch server requests. Network results are merged into the
 * concurrent cache; codes the server answers without data go into an invalid set, so later loads
 * fail or skip them without a new request. loadRangeResults reads the plan codes listed for a page
 * in the JSON set by setBtsRangeString, adds explicit codes, and passes them to loadBtsResults.
 * loadBtsResults sends a single code through loadBtsResult. Network callbacks arrive on the main
 * thread and are disposed with the given LifecycleOwner.
 */
package com.jalrirex.framework.remote.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.framework.remote.config.VpRequestParams;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.framework.bean.bts.BtsListResponse;
import com.jalrirex.framework.bean.bts.BtsMultiParams;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.BtsRequestParam;

import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.EmptyObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jalrirex.framework.remote.ResultObserver;

import org.json.JSONObject;

public class BtsManager {
    private static final String PAGE_NAME = "BTS";
    private static BtsManager instance;
    /**
     * Used as a prefix, not a suffix: a bean with plan id "42" and no plan code is cached under
     * "EMPTY_PLANCODE_ID42".
     */
    public static final String EMPTY_SUFFIX = "EMPTY_PLANCODE_ID";
    /**
     * Cache keyed by plan code and written by cacheResult and putIncrementalBean; the shown code
     * only adds or overwrites entries.
     */
    private ConcurrentHashMap<String, BtsResponse.BtsResultData> incrementalBtsResult = new ConcurrentHashMap<>();
    /**
     * Codes the server returned nothing for; loadBtsResult fails fast on them and loadBtsResults
     * leaves them out of the request, and nothing here removes them.
     */
    private Set<String> invalidPlanCodes = Collections.synchronizedSet(new HashSet<>());
    /**
     * JSON object keyed by page name; each child holds "status" and a comma-separated "planCodes";
     * it is parsed anew on every getRangePlanCodes call.
     */
    private String btsRangeString;

    /**
     * Lazily creates the shared instance on first use.
     */
    public static BtsManager getInstance() {
        if (instance == null) {
            instance = new BtsManager();
        }
        return instance;
    }

    /**
     * Runs inside map() on the io thread. A missing response or result marks the code invalid and
     * returns null, which RxJava 2 rejects in map, so the caller's observer gets onError.
     */
    private BtsResponse.BtsResultData handleSingleResponse(String planCode, BtsResponse response) throws Exception {
        if (response != null && response.result != null) {
            cacheResult(response.result);
            return response.result;
        }
        invalidPlanCodes.add(planCode);
        return null;
    }

    /**
     * Mutates both arguments: with request [a,b,c] and a response holding a and c, resMap gains a
     * and c, remainCodes shrinks to [b], and b becomes invalid. A null or empty response marks
     * every requested code invalid and returns only the cached part.
     */
    private Map<String, BtsResponse.BtsResultData> handleBatchResponse(List<String> remainCodes, Map<String, BtsResponse.BtsResultData> resMap, BtsListResponse response) throws Exception {
        if (response == null || SizeTipUtils.isEmpty(response.result)) {
            invalidPlanCodes.addAll(remainCodes);
            return resMap;
        }
        List<BtsResponse.BtsResultData> btsResult = response.result;
        for (BtsResponse.BtsResultData temp : btsResult) {
            resMap.put(temp.plancode, temp);
            remainCodes.remove(temp.getPlancode());
        }
        // 归并实验结果，未返回的code记为无效
        invalidPlanCodes.addAll(remainCodes);
        cacheResultList(btsResult);
        return resMap;
    }

    public ArrayList<BtsParamsToJalrirexPHP> toParamsList(Map<String, BtsResponse.BtsResultData> response) {
        ArrayList<BtsParamsToJalrirexPHP> paramList = new ArrayList<>();
        if (response != null) {
            for (String key : response.keySet()) {
                BtsResponse.BtsResultData result = response.get(key);
                if (result != null) {
                    paramList.add(new BtsParamsToJalrirexPHP(result));
                }
            }
        }
        return paramList;
    }

    /**
     * Returns the page's planCodes only when its status is "1"; a missing range string, empty
     * page, absent page entry, other status or unparsable JSON gives null. Example:
     * {"p":{"status":"1","planCodes":"a,b"}} with page "p" gives "a,b".
     */
    public final String getRangePlanCodes(String page) {
        String result = null;
        try {
            if (SizeTipUtils.isNotEmpty(btsRangeString) && SizeTipUtils.isNotEmpty(page)) {
                JSONObject object = new JSONObject(btsRangeString);
                JSONObject childObject = object.optJSONObject(page);
                if (childObject != null) {
                    if ("1".equals(childObject.optString("status"))) {
                        result = childObject.optString("planCodes");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * A live view of the concurrent map; getCachedList copies it into a snapshot list.
     */
    public Collection<BtsResponse.BtsResultData> getCachedValues() {
        return incrementalBtsResult.values();
    }

    public List<BtsResponse.BtsResultData> getCachedList() {
        Collection<BtsResponse.BtsResultData> cachedValues = getCachedValues();
        return new ArrayList<>(cachedValues);
    }

    /**
     * Codes without a cache entry are skipped, so the list may be shorter than the input.
     */
    public ArrayList<BtsParamsToJalrirexPHP> toParamsListFromCodes(String... planCodes) {
        ArrayList<BtsParamsToJalrirexPHP> paramList = new ArrayList<>();
        for (String code : planCodes) {
            BtsResponse.BtsResultData bean = getCached(code);
            if (bean != null) {
                paramList.add(new BtsParamsToJalrirexPHP(bean));
            }
        }
        return paramList;
    }

    @NonNull
    public final Map<String, BtsResponse.BtsResultData> getCachedByCodes(String... planCodes) {
        if (planCodes.length == 0) {
            return new HashMap<>();
        }
        Map<String, BtsResponse.BtsResultData> result = new HashMap<>();
        for (String code : planCodes) {
            BtsResponse.BtsResultData bean = getCached(code);
            if (bean != null) {
                result.put(code, bean);
            }
        }
        return result;
    }

    public BtsResponse.BtsResultData getCached(String planCode) {
        return incrementalBtsResult.get(planCode);
    }

    public void setBtsRangeString(String btsRangeString) {
        this.btsRangeString = btsRangeString;
    }

    /**
     * Needs a non-empty plan id; an empty plan code falls back to EMPTY_SUFFIX plus the plan id as
     * the key. An existing entry under that key is replaced.
     */
    public void putIncrementalBean(AfParamsBean afParamsBean) {
        if (afParamsBean != null && !TextUtils.isEmpty(afParamsBean.planid)) {
            BtsResponse.BtsResultData resultData = new BtsResponse.BtsResultData();
            resultData.setBucketid(afParamsBean.bucketid);
            String plancode = afParamsBean.plancode;
            if (TextUtils.isEmpty(plancode)) {
                plancode = EMPTY_SUFFIX + afParamsBean.planid;
            }
            resultData.setPlancode(plancode);
            resultData.setPlanid(afParamsBean.planid);
            resultData.setPolicy(afParamsBean.policy);
            resultData.setVersionid(afParamsBean.versionid);
            incrementalBtsResult.put(plancode, resultData);
        }
    }

    /**
     * A null or empty list is a no-op; each entry goes through cacheResult's plan code check.
     */
    public final void cacheResultList(List<BtsResponse.BtsResultData> list) {
        if (SizeTipUtils.isEmpty(list)) {
            return;
        }
        for (BtsResponse.BtsResultData data : list) {
            cacheResult(data);
        }
    }

    /**
     * Entries without a plan code cannot be keyed and are dropped; a later result for the same
     * code replaces the earlier one.
     */
    public final void cacheResult(BtsResponse.BtsResultData data) {
        if (data == null || SizeTipUtils.isEmptyText(data.plancode)) {
            return;
        }
        incrementalBtsResult.put(data.plancode, data);
    }

    /**
     * Checks run in order: empty code gives onNext(null), a cached result gives onNext, an invalid
     * code gives onError, all synchronously on the caller's thread; only otherwise is the server
     * asked.
     */
    public void loadBtsResult(LifecycleOwner owner, String planCode, ResultObserver<BtsResponse.BtsResultData> observer) {
        if (StringUtils2.isEmpty(planCode)) {
            // 这里如果是empty 返回默认值，不走接口。
            observer.onNext(null);
            return;
        }
        BtsResponse.BtsResultData result = getCached(planCode);
        if (result != null) {
            observer.onNext(result);
            return;
        }
        if (invalidPlanCodes.contains(planCode)) {
            // 后端没有的实验：同请求失败，由调用方按无实验处理
            observer.onError(new IllegalStateException("No bts result of " + planCode));
            return;
        }
        BtsRequestParam params = new BtsRequestParam(planCode);
        // Each phase of this request is capped at 3000 ms.
        params.writeTimeoutMillis(3000);
        params.connectTimeoutMillis(3000);
        params.readTimeoutMillis(3000);
        // Sends the stored country code, or "US" when none is saved.
        params.put("nationstation", AppPreferenceManager.getForeverPreferenceManager().getString("_loc_country_code", "US"));
        ApiClient.getService().getBtsResult(params.createRequestBody())
                .map(btsResponse -> handleSingleResponse(planCode, btsResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(owner))
                .subscribe(new EmptyObserver<BtsResponse.BtsResultData, BtsResponse.BtsResultData>(observer) {
                    @Override
                    public void onNext(BtsResponse.BtsResultData btsResultData) {
                        super.onNext(btsResultData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Zero codes give an empty map and one code goes through loadBtsResultAsMap, so an invalid
     * single code reports onError while invalid codes in a longer list are just absent. Example:
     * [a,b,c] with a cached and b invalid requests only c and delivers a plus c if returned.
     */
    public void loadBtsResults(LifecycleOwner owner, ResultObserver<Map<String, BtsResponse.BtsResultData>> observer, String... planCodes) {
        if (planCodes.length == 0) {
            observer.onNext(new HashMap<>());
            return;
        }
        try {
            if (planCodes.length == 1) {
                loadBtsResultAsMap(owner, planCodes[0], observer);
                return;
            }
            Map<String, BtsResponse.BtsResultData> cache = getCachedByCodes(planCodes);
            if (cache.size() == planCodes.length) {
                observer.onNext(cache);
                return;
            }
            // A mutable copy is needed because Arrays.asList is fixed-size, and both the removals
            // here and handleBatchResponse shrink this list.
            List<String> codeList = new ArrayList<>(Arrays.asList(planCodes));
            if (cache.size() > 0) {
                Set<String> cacheKey = cache.keySet();
                for (String key : cacheKey) {
                    // 移除已缓存的。
                    codeList.remove(cache.get(key).plancode);
                }
            }
            if (invalidPlanCodes.size() > 0) {
                codeList.removeAll(invalidPlanCodes);
            }
            // Nothing left to fetch: the cached subset is delivered as is.
            if (codeList.size() < 1) {
                observer.onNext(cache);
                return;
            }
            ArrayList<BtsMultiParams> list = new ArrayList<>();
            for (String planCode : codeList) {
                if (StringUtils2.isNotEmpty(planCode)) {
                    list.add(new BtsMultiParams(planCode, new BtsMultiParams.BtsParams()));
                }
            }
            // Reached when every remaining code is an empty string.
            if (list.size() == 0) {
                observer.onNext(cache);
                return;
            }
            // Each code goes into the "engineShuntParams" list with default BtsParams; the same
            // 3000 ms limits apply.
            VpRequestParams params = new VpRequestParams();
            params.put("engineShuntParams", list);
            params.writeTimeoutMillis(3000);
            params.connectTimeoutMillis(3000);
            params.readTimeoutMillis(3000);
            // handleBatchResponse merges fetched results into the cached map, so the observer gets
            // cached and new entries in one map.
            ApiClient.getService().getBtsListResult(params.createRequestBody())
                    .map(btsListResponse -> handleBatchResponse(codeList, cache, btsListResponse))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeHelper.bind(owner))
                    .subscribe(new EmptyObserver<Map<String, BtsResponse.BtsResultData>, Map<String, BtsResponse.BtsResultData>>(observer) {
                        @Override
                        public void onNext(Map<String, BtsResponse.BtsResultData> btsMap) {
                            super.onNext(btsMap);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The page's codes and the explicit ones are joined in a set, so duplicates go away: page
     * codes "a,b" plus "b","c" give {a,b,c}. Split parts are not trimmed.
     */
    public void loadRangeResults(LifecycleOwner owner, String rangePage, ResultObserver<Map<String, BtsResponse.BtsResultData>> observer, String... planCodes) {
        String rangePlanCodes = getRangePlanCodes(rangePage);
        Set<String> codes = Collections.synchronizedSet(new HashSet<>());
        if (SizeTipUtils.isNotEmpty(rangePlanCodes)) {
            String[] plans = rangePlanCodes.split(",");
            codes.addAll(Arrays.asList(plans));
        }
        if (planCodes != null && planCodes.length > 0) {
            codes.addAll(Arrays.asList(planCodes));
        }
        // With no codes from either source an empty map is delivered without any request.
        if (codes.size() == 0) {
            observer.onNext(new HashMap<>());
            return;
        }
        loadBtsResults(owner, observer, codes.toArray(new String[0]));
    }

    /**
     * Adapts loadBtsResult to the map form, keyed by the returned plan code; a null result (empty
     * code) gives an empty map, and errors pass through unchanged.
     */
    public final void loadBtsResultAsMap(LifecycleOwner owner, String planCodes, ResultObserver<Map<String, BtsResponse.BtsResultData>> observer) {
        loadBtsResult(owner, planCodes, new ResultObserver<BtsResponse.BtsResultData>() {
            @Override
            public void onNext(BtsResponse.BtsResultData btsResultData) {
                Map<String, BtsResponse.BtsResultData> resultData = new HashMap<>();
                if (btsResultData != null) {
                    resultData.put(btsResultData.plancode, btsResultData);
                }
                observer.onNext(resultData);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    // issue 13 / 13p: 帖子详情的实验（planCode zmeanhuawei）
    /**
     * 取一个实验的分组：用启动时缓存的实验结果；没有缓存时回调 onError（页面按无实验处理）
     */
    public void requestBts(androidx.lifecycle.LifecycleOwner owner, String planCode, io.reactivex.Observer<? super BtsResponse.BtsResultData> observer) {
        // Emits on the subscribing thread with no scheduler switch, skips the invalid set and
        // never asks the server, so only codes cached earlier by a load or by putIncrementalBean
        // are found.
        BtsResponse.BtsResultData cached = getCached(planCode);
        (cached != null ? io.reactivex.Observable.just(cached)
                : io.reactivex.Observable.<BtsResponse.BtsResultData>error(new IllegalStateException("No bts result of " + planCode)))
                .as(com.jalrirex.framework.remote.AutoDisposeHelper.<BtsResponse.BtsResultData>bindLifecycle(owner))
                .subscribe(observer);
    }
}
