/*
 * Shows the parcels of a shipment and each parcel's logistics track in a list. onCreate reads the
 * labels, a parcel list and a track map from the launching Intent. When the track map is present,
 * it hands a Callable and a SafeSubscriber to RxJavaUtil.flowableCallable. The Callable turns both
 * extras into ShipPackage objects and attaches each parcel's matching track. The subscriber passes
 * the result to showPackages, which builds a LogisticsPackageAdapter using the label fields that
 * onCreate stored earlier.
 */
package com.im.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.im.sdk.R;
import com.im.sdk.bean.ai.ShipPackage;
import com.im.sdk.bean.ai.TrackInfoBean;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.ui.adapter.LogisticsPackageAdapter;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SafeSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ParcelLogisticsInfoActivity extends ImToolbarActivity{
    /**
     * Intent extra keys; a caller must use these names for onCreate to find the parcel data, title
     * and row labels.
     */
    public static final String EXTRA_TRACK_INFO="trackInfo";
    public static final String EXTRA_ITEM_INFO ="ITEM_INFO";
    public static final String EXTRA_TITLE="TITLE";
    public static final String EXTRA_LABEL_TRACKING_NO="label_tracking_no";
    public static final String EXTRA_LABEL_SHIP_DATE="label_ship_date";
    public static final String EXTRA_LABEL_ETA="label_eta";
    public static final String EXTRA_LABEL_DEADLINE="label_deadline";
    public static final String EXTRA_FIRST_VESSEL="first_vessel";
    public static final String EXTRA_FROM="from";
    public static final String EXTRA_TO="to";

    private RecyclerView recyclerView;
    private LogisticsPackageAdapter adapter;
    /**
     * Row label texts taken from the Intent; showPackages passes them to the adapter, so they must
     * be assigned before the async result arrives, which onCreate does by reading them before
     * starting the work.
     */
    public String trackingNo;
    public String shipDate;
    public String eta;
    public String deadline;
    public String to;
    public String from;
    public String firstVessel;
    @Override
    public int getContentViewResId() {
        return R.layout.im_activity_parcel_logistics_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView=findViewById(R.id.rv_logistics);
        TextView tv_ship_title= findViewById(R.id.tv_ship_title);
        Intent intent=getIntent();
        // Unchecked casts: the caller must pass a Serializable map for the track info and an
        // ArrayList of string maps for the parcels, or a ClassCastException is thrown here.
        final Map<String,Object> trackInfo= (Map<String, Object>) intent.getSerializableExtra(EXTRA_TRACK_INFO);
        final ArrayList<Map<String,String>> itemInfo= (ArrayList<Map<String, String>>) intent.getSerializableExtra(EXTRA_ITEM_INFO);
        String title=intent.getStringExtra(EXTRA_TITLE);
        trackingNo=intent.getStringExtra(EXTRA_LABEL_TRACKING_NO);
        shipDate=intent.getStringExtra(EXTRA_LABEL_SHIP_DATE);
        eta=intent.getStringExtra(EXTRA_LABEL_ETA);
        deadline=intent.getStringExtra(EXTRA_LABEL_DEADLINE);
        to=intent.getStringExtra(EXTRA_TO);
        from=intent.getStringExtra(EXTRA_FROM);
        firstVessel=intent.getStringExtra(EXTRA_FIRST_VESSEL);

        // Without a non-empty title extra, the view keeps whatever text its layout gives it.
        if (ImUtils.isNotEmpty(title)) {
            tv_ship_title.setText(title);
        }

        // Nothing is loaded when the track extra is missing, even if parcel items were passed, so
        // the list stays empty.
        if (trackInfo!=null) {
            RxJavaUtil.flowableCallable(new Callable<List<ShipPackage>>() {
                @Override
                public List<ShipPackage> call()throws Exception {

                    // The Intent maps are converted to beans by a round trip through JSON with the
                    // same Gson instance, so map keys must match the bean field names.
                    Gson gson= GsonFactory.newBuilder().create();
                    String trackJson= gson.toJson(trackInfo);
                    // A null itemInfo serialises to "null" and parses back to null, which makes
                    // hasPackageInfo false and gives an empty result.
                    ShipPackage[] parcels=gson.fromJson(gson.toJson(itemInfo),ShipPackage[].class);
                    boolean hasPackageInfo=parcels!=null&&parcels.length>0;
                    boolean hasTrackInfo=false;
                    List<ShipPackage> trackList=null;
                    // Track data is parsed only when there is at least one parcel; with no parcels
                    // an empty list goes to showPackages, which then leaves the list unset.
                    if (hasPackageInfo) {
                        TrackInfoBean trackInfo= gson.fromJson(trackJson,TrackInfoBean.class);
                        if (trackInfo!=null) {
                            trackList = trackInfo.list;
                        }
                        hasTrackInfo=trackList!=null&&trackList.size()>0;
                    }else {
                        return new ArrayList<>();
                    }


                    ArrayList<ShipPackage> packages=new ArrayList<>(Arrays.asList(parcels));

                    // For each parcel, the track entries from the list are checked in order, and
                    // only the first entry whose track matches is merged. For example, if the
                    // track entries are "B2" and "A1" and the parcel number is "A1", the second
                    // entry is merged.
                    for(ShipPackage pkg:packages){
                        if (hasTrackInfo) {
                            for(ShipPackage item:trackList){
                                // 按运单号取该包裹的物流轨迹
                                if (ImUtils.isNotEmpty(item.track) && item.track.equals(pkg.getShippingNumber())) {
                                    pkg.combineField(item);
                                    break;
                                }
                            }
                        }

                        // Warehouse entries are put in front of the parcel's frist list, in their
                        // own order. For example, wms [w1, w2] and frist [f1] give [w1, w2, f1]. A
                        // null frist is created first so addAll has a target.
                        if (pkg.wms != null&&pkg.wms.size()>0) {
                            if (pkg.frist == null) {
                                pkg.frist = new ArrayList<>();
                            }
                            pkg.frist.addAll(0, pkg.wms);
                        }
                    }
                    return packages;
                }
            }, new SafeSubscriber<List<ShipPackage>>() {
                @Override
                public void onNext(List<ShipPackage> result) {
                    showPackages(result);
                }
            });
        }
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.im_text_shipping_title);
    }
    /**
     * A null or empty result leaves the RecyclerView without an adapter or layout manager, so the
     * screen shows no rows.
     */
    private void showPackages(List<ShipPackage> packages){
        if (packages!=null&&packages.size()>0) {
            adapter = new LogisticsPackageAdapter(packages);
            adapter.setDeadlineLabel(deadline);
            adapter.setEtaLabel(eta);
            adapter.setFromPrefix(from);
            adapter.setShipTimeLabel(shipDate);
            adapter.setToPrefix(to);
            adapter.setShippingNoLabel(trackingNo);
            adapter.setShipInfoLabel(firstVessel);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
