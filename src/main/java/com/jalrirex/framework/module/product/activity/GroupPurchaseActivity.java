/*
 * Shows one group-purchase team for a product. The team comes either from a TEAM_DETAIL parcelable
 * in the intent or from a request keyed by GOODS_ID, and showTeamDetail turns it into status text,
 * an icon, a countdown and a five-column member grid. team_status drives both the display and the
 * invite button: the button opens the cart at 1, closes the screen at 2 and opens a share dialog
 * at 0. Members are capped at ten until the expand button is toggled, and membersExpanded plus the
 * teamMembers field carry that state between renders. Creation may also prompt once to open
 * notification settings.
 */
package com.jalrirex.framework.module.product.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fz.countdowntimer.CountdownView;
import com.fz.multistateview.MultiStateView;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFToolbarActivity;
import com.jalrirex.framework.bean.product.GroupPurchaseResponse;
import com.jalrirex.framework.bean.product.TeamDetail;
import com.jalrirex.framework.bean.product.TeamMember;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.product.adapter.GroupPurchaseTeamAdapter;
import com.jalrirex.view.dialog.JalriRexShareDialog;

import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.util.ShareLinkHelper;
import com.jalrirex.framework.module.product.helper.ProductService;
import app.decoration.SpaceItemDecoration;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.framework.remote.RequestObserver;

import java.util.List;

public class GroupPurchaseActivity extends ZFToolbarActivity {
    @BindView(R.id.multi_state_view)
    public MultiStateView multiStateView;
    @BindView(R.id.iv_group_status)
    public ImageView ivGroupStatus;
    @BindView(R.id.cv_countdown_timer)
    public CountdownView cvCountdownTimer;
    @BindView(R.id.tv_group_content)
    public TextView tvGroupContent;
    @BindView(R.id.ll_count_down_view)
    public LinearLayout llCountDownView;
    @BindView(R.id.btn_invite_friends)
    public Button btnInviteFriends;
    @BindView(R.id.btn_expand)
    public TextView btnExpand;
    @BindView(R.id.rv_team_member)
    public RecyclerView rvTeamMember;
    @BindView(R.id.ll_team_view)
    public View llTeamView;
    @BindView(R.id.fl_my_free_order)
    public View flMyFreeOrder;

    public String goodsId;
    public String goodsImage;
    public GroupPurchaseTeamAdapter teamMemberAdapter;
    public List<TeamMember> teamMembers;
    public boolean membersExpanded;
    public String teamDetailUrl;
    /**
     * The last team shown; onViewClicked reads its status and share fields.
     */
    public TeamDetail teamDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_purchase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any step below uses them.
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.str_get_it_free);

        Bundle bundle = getIntentExtras();
        goodsId = bundle.getString("GOODS_ID");
        goodsImage = bundle.getString("GOODS_IMAGE");
        teamDetail = bundle.getParcelable("TEAM_DETAIL");
        // IS_OPEN_GROUP gates the notification prompt further down.
        boolean isOpenNotification = bundle.getBoolean("IS_OPEN_GROUP");
        multiStateView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            multiStateView.setStateLoading();
            loadGroupPurchase(goodsId);
        });
        // Loading shows first; showTeamDetail switches to content, and a failed load switches to
        // error, whose retry button reloads by goodsId.
        multiStateView.setStateLoading();
        // A team passed in the intent is shown without a request, so teamDetailUrl is not filled
        // in this path.
        if(teamDetail != null) {
            showTeamDetail(teamDetail);
        } else {
            loadGroupPurchase(goodsId);
        }

        //增加消息通知功能
        boolean isOpenNotificationNow = NotificationManagerCompat.from(MainApplication.getInstance()).areNotificationsEnabled();
        int tips = AppPreferenceManager.getForeverPreferenceManager().getInt("notification_tips", 0);
        /*
         *  isOpenNotificationNow：当前已经打开消息通知了，不需要继续提示
         *  tips == 0：提示过一次不再提示
         * */
        if (!isOpenNotificationNow && isOpenNotification && tips == 0) {
            // The counter is raised before the dialog shows, so the prompt appears at most once
            // while the preference keeps its value, whichever button is chosen.
            AppPreferenceManager.getForeverPreferenceManager().putInt("notification_tips", tips + 1);
            new AlertDialog.Builder(context)
                    .setMessage(R.string.dialog_group_success_tips)
                    .setNegativeButton(R.string.dialog_not_now, null)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                        // Tries the app notification settings screen first, with both the platform
                        // extras and the app_package/app_uid extras; if starting it throws, the
                        // app details settings page for this package opens instead.
                        try {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            localIntent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                            localIntent.putExtra("app_package", getPackageName());
                            localIntent.putExtra("app_uid", getApplicationInfo().uid);
                            startActivity(localIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                        }
                    })
                    .create()
                    .show();
        }
    }

    @OnClick({R.id.btn_expand, R.id.btn_invite_friends, R.id.fl_my_free_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_expand:
                // Toggling re-renders from the full teamMembers field, so collapsing trims back to
                // ten members and expanding shows all of them.
                this.membersExpanded = !membersExpanded;
                renderTeamMembers(teamMembers);
                break;
            case R.id.btn_invite_friends:
                // Fast repeated taps are ignored here and in the free-order branch.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (teamDetail != null) {
                    // A null team, or any status other than 0, 1 or 2, makes the button do
                    // nothing.
                    if (teamDetail.team_status == 1) { // success
                        CartManager.openCartWithAnim(context, view, false);
                    } else if (teamDetail.team_status == 2) { // fail
                        finish();
                    } else if (teamDetail.team_status == 0) {
                        // The short link is built from the share URL and title and passed
                        // alongside the full URL, which also serves as the share, link and page
                        // URL.
                        String shareUrl = ShareLinkHelper.buildLink(teamDetail.share_url, teamDetail.share_title);

                        JalriRexShareDialog.Builder builder = JalriRexShareDialog.newBuilder(context, getSupportFragmentManager());
                        builder.setEventCategory("Group Purchase");
                        builder.setEventAction("Group Purchase - Detail");
                        builder.setEventLabel("Group Purchase Detail - Share");
                        builder.setTitle(teamDetail.share_title);
                        builder.setImageUrl(goodsImage);
                        builder.setContent(teamDetail.share_content);
                        builder.setShareUrl(teamDetail.share_url);
                        builder.setLinkUrl(teamDetail.share_url);
                        builder.setPageUrl(teamDetail.share_url);
                        builder.setSource("GroupPurchase");
                        builder.setShortLink(shareUrl);
                        builder.show();
                    }
                }
                break;
            case R.id.fl_my_free_order:
                if (ClickUtils.isFastClick())
                    return;
                // Opens the team detail page in the in-app browser with an empty title.
                Intent intent = new Intent(GroupPurchaseActivity.this, BrowserActivity.class);
                intent.putExtra("url", teamDetailUrl);
                intent.putExtra("title", "");
                GroupPurchaseActivity.this.startActivity(intent);
                break;
        }
    }

    /**
     * Shows up to 10 members while collapsed and all members while expanded: 23 members collapsed
     * give subList(0, 10), and 7 members give all 7. A null list leaves the grid unchanged.
     */
    public void renderTeamMembers(List<TeamMember> teamMembers) {
        if (teamMembers == null) {
            return;
        }

        int count = teamMembers.size();
        if (count > 10) {
            count = 10;
        }
        btnExpand.setSelected(membersExpanded);
        btnExpand.setText(membersExpanded ? R.string.text_recall : R.string.text_see_more);

        if (!membersExpanded) {
            // Reassigns only the parameter, so the teamMembers field keeps the full list for a
            // later expansion; subList is a view of the caller's list.
            teamMembers = teamMembers.subList(0, count);
        }

        if (rvTeamMember.getVisibility() == View.GONE) {
            rvTeamMember.setVisibility(View.VISIBLE);
        }
        // The adapter, the five-column grid and the 18dp spacing are set up once; calling
        // addItemDecoration on every render would stack the spacing.
        if (teamMemberAdapter == null) {
            teamMemberAdapter = new GroupPurchaseTeamAdapter();
            rvTeamMember.setLayoutManager(new GridLayoutManager(context, 5));
            rvTeamMember.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(18)));
            rvTeamMember.setAdapter(teamMemberAdapter);
        }
        teamMemberAdapter.setNewData(teamMembers);
    }

    /**
     * On success the detail URL is stored before rendering; on failure the error state appears,
     * offering the retry wired in onCreate.
     */
    public final void loadGroupPurchase(String goodsId) {
        ProductService.getInstance().getGroupPurchase(goodsId, new RequestObserver<GroupPurchaseResponse>() {
            @Override
            public void onNext(GroupPurchaseResponse response) {
                teamDetailUrl = response.team_detail_url;
                showTeamDetail(response.team_detail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multiStateView.setStateError();
            }
        });
    }

    /**
     * Stores the team for the invite click and switches to content even for a null team. A null
     * team hides the joined-user views and keeps the previous member list.
     */
    public final void showTeamDetail(TeamDetail teamDetail) {
        this.teamDetail = teamDetail;
        multiStateView.setStateContent();

        //用于获取正确的状态和数据
        boolean isMyJoinTeam = false;
        if (teamDetail != null) {
            isMyJoinTeam = teamDetail.is_have_join == 1;
        }

        if (teamDetail != null) {
            teamMembers = teamDetail.team_members;
            int status = teamDetail.team_status;
            // For status 0 the status icon hides and the countdown shows; every other value shows
            // the icon and hides the countdown.
            ivGroupStatus.setVisibility(status == 0 ? View.GONE : View.VISIBLE);//status=0表示组队中
            cvCountdownTimer.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            switch (status) {
                // default shares the case-0 branch, so an unknown status gets the end-at text and
                // a started countdown.
                default:
                case 0:
                    tvGroupContent.setText(R.string.end_at);
                    cvCountdownTimer.start(teamDetail.getRemainTime());
                    break;
                case 1://组队成功+拼团成功
                    tvGroupContent.setText(R.string.group_team_formed);
                    ivGroupStatus.setImageResource(R.mipmap.ic_newcomer_receive_success);
                    btnInviteFriends.setText(R.string.group_success);
                    break;
                case 2://组队失败+拼团失败
                    tvGroupContent.setText(R.string.group_failed);
                    ivGroupStatus.setImageResource(R.mipmap.ic_group_failed);
                    break;
            }
        }
        boolean showExpand = false;
        // Each new team starts collapsed, and the expand button appears only above ten members: 11
        // members show it, 10 do not.
        membersExpanded = false;
        if (teamMembers != null && teamMembers.size() > 0) {
            showExpand = teamMembers.size() > 10;
            renderTeamMembers(teamMembers);
        } else {
            rvTeamMember.setVisibility(View.GONE);
        }
        btnExpand.setVisibility(showExpand ? View.VISIBLE : View.GONE);
        // The countdown row, invite button and team view are shown only when is_have_join is 1.
        llCountDownView.setVisibility(isMyJoinTeam ? View.VISIBLE : View.GONE);
        btnInviteFriends.setVisibility(isMyJoinTeam ? View.VISIBLE : View.GONE);
        llTeamView.setVisibility(isMyJoinTeam ? View.VISIBLE : View.GONE);
    }
}
