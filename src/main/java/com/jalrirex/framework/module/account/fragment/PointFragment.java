/*
 * Shows the user's points history as a paged list, under a header with the available points, an
 * optional rewards tip and an optional expiry tip. requestData fetches one page from the user API
 * off the main thread and hands the rows to setPagedData. Only the first page's response fills the
 * header. When a rewards tip is shown, adjustTitleLayout runs after layout and moves the subtitle
 * under the title if the two would exceed the screen width. The rules view opens the points rules
 * page in BrowserActivity.
 */
package com.jalrirex.framework.module.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityListItem;
import com.jalrirex.bean.point.PointBean;
import com.jalrirex.bean.response.user.PointResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.account.adapter.PointAdapter;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.UrlConstants;
import com.jalrirex.framework.remote.model.AppPreferenceManager;

import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PointFragment extends BaseRecyclerViewFragment<PointAdapter> {
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_list;
    }

    @Override
    public int getEmptyViewResId() {
        return R.layout.empty_layout_default;
    }

    public boolean useLazyLoad() {
        return true;
    }

    @NonNull
    @Override
    public PointAdapter createAdapter() {
        return new PointAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These header views are written by the success callback in requestData.
        rootLayout = (ConstraintLayout)findViewById(R.id.rootLayout);
        titleView = (TextView) findViewById(R.id.titleView);
        subtitleView = (TextView) findViewById(R.id.subtitleView);
        tipView = (TextView) findViewById(R.id.tipView);
        findViewById(R.id.ruleView).setOnClickListener(this::openPointsRules);
    }

    @Override
    public boolean requestData() {
        RequestParam param = new RequestParam();
        // page and pageSize come from the base class and are sent as "page" and "page_size" in the
        // request body.
        param.put("page", page);
        param.put("page_size", pageSize);
        // The request runs on the io scheduler and delivers its result on the main thread so views
        // can be updated; the subscription is bound to this fragment through AutoDisposeHelper.
        ApiClient.userApi().getPointList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<PointResponse>>(context, false) {
                    @Override
                    public void onSuccess(ApiResponse<PointResponse> model) {
                        // A null model returns without calling setPagedData or onLoadFailed.
                        if (model == null) {
                            return;
                        }

                        List<PointBean> pointBeans = null;
                        // Defaults used when result is null: no rows and a total of one page.
                        int totalPage = 1;
                        PointResponse response = model.result;
                        if (response != null) {
                            pointBeans = response.getData();
                            totalPage = response.getTotalPage();
                            // The header is set only from page 1, so loading later pages leaves it
                            // as it was.
                            if (page == 1) {
                                titleView.setText(response.getAvaidPoint());
                                if (TextUtils.isEmpty(response.getRewardsTips())){
                                    subtitleView.setVisibility(View.GONE);
                                }else{
                                    subtitleView.setVisibility(View.VISIBLE);
                                    subtitleView.setText(response.getRewardsTips());
                                    // Posted so both text views have measured widths before
                                    // adjustTitleLayout compares them.
                                    subtitleView.post(()->{
                                        relayoutTitle();
                                    });
                                }
                                if (TextUtils.isEmpty(response.getExpireTips())){
                                    tipView.setVisibility(View.GONE);
                                }else{
                                    tipView.setVisibility(View.VISIBLE);
                                    tipView.setText(response.getExpireTips());
                                }
                            }
                        }

                        List<CommunityListItem> items = new ArrayList<>();
                        if (pointBeans != null) {
                            for (PointBean pointBean : pointBeans) {
                                // Each PointBean is wrapped as a CommunityListItem of type 1002
                                // for PointAdapter.
                                items.add(new CommunityListItem(1002, pointBean));
                            }
                        }
                        setPagedData(items, totalPage);
                    }

                    private void relayoutTitle(){
                        adjustTitleLayout();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Reports the failure to the base class after RequestObserver's own error
                        // handling.
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    // Moves the subtitle below the title when both do not fit on one line
    public final void adjustTitleLayout(){
        // Example: a 500px title plus a 600px subtitle on a 1080px screen sums to 1100, which is
        // at least 1080, so the subtitle is restacked; at 400 plus 600 nothing changes.
        if (titleView.getWidth()+subtitleView.getWidth()>= ScreenUtils2.getScreenWidth()){
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints, so applying the set changes only the
            // connections and margin set below.
            constraintSet.clone(rootLayout);

            constraintSet.connect(R.id.titleView, ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END);
            constraintSet.connect(R.id.subtitleView, ConstraintSet.TOP,R.id.titleView,ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.subtitleView, ConstraintSet.BOTTOM,-1,ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.subtitleView, ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
            // After the move, the subtitle starts at the parent's start edge with a 10dp margin.
            constraintSet.setMargin(R.id.subtitleView,ConstraintSet.START,DensityUtils.dpToPx(10));
            constraintSet.applyTo(rootLayout);
        }
    }

    private void openPointsRules(View view) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        // The URL is the rules link, then the app's URL suffix, then a pipeline parameter read
        // from preferences, which is "ZF" when none is stored.
        intent.putExtra("url",UrlConstants.Links.pointsRulesUrl+MainApplication.getInstance().getUrlSuffix()+"&pipeline="+AppPreferenceManager.getPreferences(getContext()).getString("_loc_pipeline","ZF"));
        intent.putExtra("title", ResourceUtils.getString(R.string.string_152));
        startActivity(intent);
    }
}
