/*
 * Bottom-sheet share dialog that reads its settings from the argument Bundle written by
 * Builder.buildArgs and sends a link to one of several channels. A click on a channel item records
 * the channel in selectedChannel, reports a tracking event and calls shareOnChannel. When login is
 * required and the user is signed out, shareOnChannel starts the login screen instead of sharing.
 * Otherwise buildShareUrl adds utm parameters and picks up activity_type and activity_code,
 * shareViaChannel turns that URL into a short link through AppsFlyer or Branch for most channels,
 * and a per-channel callback hands the link to WhatsApp, Facebook, the clipboard, Pinterest,
 * email, SMS or a chooser. Results of the WhatsApp chooser, login and VK authorization come back
 * through onActivityResult.
 */
package com.jalrirex.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.appsflyer.share.ShareInviteHelper
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.fz.dialog.BaseDialogBuilder
import com.fz.dialog.BottomDialogFragment
import com.pinterest.pinit.PinItButton
import com.vk.sdk.VKObject
import com.vk.sdk.VKSdk
import com.vk.sdk.VKServiceActivity
import com.vk.sdk.api.VKError
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.bean.product.ShareRuleTip
import com.jalrirex.framework.module.account.activity.LoginActivity
import com.jalrirex.framework.module.browser.BrowserActivity
import com.jalrirex.framework.remote.model.LoginManager
import com.jalrirex.util.AfTracker
import com.jalrirex.util.CommunityLogReportManager
import com.jalrirex.util.DeviceUtils
import com.jalrirex.util.LoginChecker as LoginCheckUtils
import com.jalrirex.util.ResourceUtils
import com.jalrirex.util.ScreenUtils2 as ScreenUtils
import com.jalrirex.util.StringUtils2 as StringUtilsCk
import com.jalrirex.util.apiWithAsyncCreated
import com.jalrirex.util.Logger as Logger2
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import java.util.HashMap
import org.greenrobot.eventbus.EventBus as EventBusHelper

/**
 * The dialog is its own View.OnClickListener, so every item registered in onViewCreated routes
 * through onClick, which dispatches on the view id.
 */
class JalriRexShareDialog : BottomDialogFragment(), View.OnClickListener {

    /**
     * Bound to this fragment in onCreate; its results arrive only because onActivityResult
     * forwards every result to callbackManager.
     */
    var facebookDialog: ShareDialog? = null
    /**
     * Created in onCreate and needed before onActivityResult runs, since that method dereferences
     * it with !! for every request code.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Built in onCreate from the package name; createPinButton uses it as the pin image when no
     * share image was passed.
     */
    var appIconUri: Uri? = null
    /**
     * Channel the user picked last. getShareText chooses its template from this field rather than
     * from a parameter, and onActivityResult reports it in ShareSuccessEvent for request code 200,
     * so it has to be set before sharing starts.
     */
    var selectedChannel: ShareChannel = ShareChannel.DEFAULT
    /**
     * Filled as a side effect of buildShareUrl from the URL's activity_type query parameter; a
     * non-empty value switches the link campaign in shareViaChannel. Only a non-empty value
     * overwrites it, so it keeps the last one seen.
     */
    var activityType: String? = null

    val shareTitle: String?
        get() = bundle.getString("SHARE_TITLE")
    val shareContent: String?
        get() = bundle.getString("SHARE_CONTENT")
    val shareImage: String?
        get() = bundle.getString("SHARE_IMAGE")
    /**
     * Bundle.getString with a default returns the default for a missing key or a stored null, and
     * the Builder stores null when sharePage is unset; both cases, and an explicit empty string,
     * become "unknownShare". The result feeds utm_campaign, af_adset and the Branch campaign.
     */
    val sharePage: String
        get() = bundle.getString("SHARE_PAGE", "").ifEmpty { "unknownShare" }
    /**
     * Reward-sharing mode: gates every channel behind login in shareOnChannel, swaps the share
     * text for reward templates in getShareText, and shows the step group and rule icon.
     */
    val isNeedLogin: Boolean
        get() = bundle.getBoolean("NEED_LOGIN", false)

    interface ShareCallback {
        fun onShareConfirmed()

        fun onShareDismissed()
    }

    companion object {
        /**
         * Entry point for callers: returns a Builder bound to this dialog class, whose fields
         * become the arguments this dialog reads.
         */
        @JvmStatic
        fun newBuilder(context: Context, fm: FragmentManager): Builder =
            Builder(context, fm, JalriRexShareDialog::class.java)
    }

    /**
     * Collects share settings as plain fields; buildArgs copies them into the Bundle under the
     * keys the dialog reads back, so a key renamed here must be renamed where it is read as well.
     */
    class Builder(
        context: Context, fm: FragmentManager,
        clazz: Class<JalriRexShareDialog>
    ) : BaseDialogBuilder(fm, clazz) {
        var title: String? = null
        var url: String? = null
        var content: String? = null
        var image: String? = null
        var copyContent: String? = null
        var pinterestUrl: String? = null
        var contentIds: String? = null
        /**
         * Stored under TYPE and read back in this dialog only for a debug log in the copy-link
         * path.
         */
        var type = 0
        var shareFrom: Int = 0
        var mediaSource: String? = null
        var sharePage: String? = null
        var postId: String? = null
        var postType: String? = null
        var branchDp: String? = null
        /**
         * When true the Huawei item takes the place of the SMS item in the layout, constraints and
         * animation; exactly one of the two is shown.
         */
        var showHuaweiShare = false
        var pageName: String? = null
        var needLogin = false
        /**
         * URL opened in BrowserActivity when the rule icon is clicked.
         */
        var shareRule: String? = null
        /**
         * Parcelable whose three step texts fill the step labels; null leaves the labels as laid
         * out.
         */
        var discountTip: ShareRuleTip? = null

        /**
         * Nulls are written as they are; the readers in the dialog supply defaults (empty string,
         * false, 0) where they need one.
         */
        override fun buildArgs(): Bundle = Bundle().apply {
            putString("SHARE_TITLE", title)
            putString("SHARE_URL", url)
            putString("SHARE_CONTENT", content)
            putString("SHARE_IMAGE", image)
            putString("SHARE_COPY_CONTENT", copyContent)
            putString("SHARE_PINTEREST_URL", pinterestUrl)
            putString("CONTENT_IDS", contentIds)
            putInt("TYPE", type)
            putInt("SHARE_FROM", shareFrom)
            putString("MEDIA_SOURCE", mediaSource)
            putString("SHARE_PAGE", sharePage)
            putString("SHARE_POSTID", postId)
            putString("SHARE_POSTTYPE", postType)
            putString("SHARE_BRANCH_DP", branchDp)
            putBoolean("SHOW_HUAWEI_SHARE", showHuaweiShare)
            putString("PAGE_NAME", pageName)
            putBoolean("NEED_LOGIN", needLogin)
            putString("SHARE_RULE", shareRule)
            putParcelable("SHARE_DISCOUNT_TIP", discountTip)
        }

        override fun self(): BaseDialogBuilder = this

        // 拼团页（GroupPurchaseActivity）使用的设置名
        fun setEventCategory(category: String?) { sharePage = category }
        /**
         * The action becomes pageName, reported as af_page_name by trackShareEvent.
         */
        fun setEventAction(action: String?) { pageName = action }
        fun setEventLabel(label: String?) { /* 分享事件名由对话框统一上报（trackShareEvent） */ }
        fun setImageUrl(imageUrl: String?) { image = imageUrl }
        fun setShareUrl(shareUrl: String?) { url = shareUrl }
        /**
         * The link URL goes to the Pinterest-only URL, not to url.
         */
        fun setLinkUrl(linkUrl: String?) { pinterestUrl = linkUrl }
        /**
         * The page URL becomes the deep-link value sent as af_dp or branch_dp.
         */
        fun setPageUrl(pageUrl: String?) { branchDp = pageUrl }
        /**
         * The source becomes mediaSource, tracked as af_inner_mediasource.
         */
        fun setSource(source: String?) { mediaSource = source }
        /**
         * The short link is what the copy-link channel copies, after utm parameters are added.
         */
        fun setShortLink(shortLink: String?) { copyContent = shortLink }
    }

    /**
     * Created by ShareDialogBindingFactory on first access and cached for the fragment's lifetime.
     */
    val binding by lazy { ShareDialogBindingFactory().invoke(this) }
    /**
     * Start delay in milliseconds for the item fade-in; onViewCreated grows it as it schedules
     * each item.
     */
    var animDelay = 50
    /**
     * Posts the delayed fade-in animations scheduled in onViewCreated.
     */
    val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_common_share, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = 2131952165
        return dialog
    }

    /**
     * Runs once the dialog window exists: stretches it to the full screen width and keeps the
     * height the window already has.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ScreenUtils.getScreenWidth(), dialog!!.window!!.attributes.height)
    }

    /**
     * Sets up the Facebook dialog before any click can reach shareOnChannel. In reward mode with a
     * signed-in user a ShareInfoRequest starts at once; the same request is sent again, with a
     * different last flag, after a login returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appIconUri = Uri.parse("android.resource://${mContext.packageName}/2131689791")
        callbackManager = CallbackManager.Factory.create()
        facebookDialog = ShareDialog(this)
        facebookDialog!!.registerCallback(callbackManager!!, FacebookShareCallback(this))

        if (isNeedLogin && LoginManager.getInstance().isLogin()) {
            apiWithAsyncCreated(ShareInfoRequest(false, this, false))
        }
    }

    /**
     * Every result first goes to the Facebook callback manager, which is how FacebookShareCallback
     * hears about Facebook shares; the branches below then handle the dialog's own request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code of the WhatsApp chooser started in shareOnChannel. The dialog
        // closes either way; only a non-cancel result shows the success toast and posts
        // ShareSuccessEvent with selectedChannel.
        if (requestCode == 200) {
            dismissAllowingStateLoss()
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast(ResourceUtils.getString(R.string.share_cancel))
            } else {
                showToast(R.string.toast_share_success)
                EventBusHelper.getDefault().post(ShareSuccessEvent(selectedChannel))
            }
        } else if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            updateLoginState()
            if (isNeedLogin && LoginManager.getInstance().isLogin()) {
                apiWithAsyncCreated(ShareInfoRequest(false, this, true))
            }
        } else if (requestCode == VKServiceActivity.VKServiceType.Authorization.outerCode) {
            if (resultCode == Activity.RESULT_OK) {
                shareToVk()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                val error =
                    data?.getLongExtra("vk_extra_error_id", 0L) ?: 0L
                Logger2.error("VK: " + (VKObject.getRegisteredObject(error) as VKError?))
            }
        }
    }

    /**
     * Fills the sheet from the arguments, sizes and constrains the channel items, wires clicks and
     * schedules a staggered fade-in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // Android 13 (TIRAMISU) added the typed getParcelable overload; older releases need the
        // deprecated untyped one.
        val shareRuleTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "SHARE_DISCOUNT_TIP",
                ShareRuleTip::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ShareRuleTip>("SHARE_DISCOUNT_TIP")
        }
        shareRuleTip?.let {
            binding.tvStepOne.text = it.firstStep
            binding.tvStepTwo.text = it.secondStep
            binding.tvStepThree.text = it.thirdStep
        }
        // The step group and rule icon only appear in reward mode.
        val isNeedLogin = isNeedLogin
        binding.groupStep.visibility = if (isNeedLogin) View.VISIBLE else View.GONE
        binding.ivShareImage.setImageUrl(shareImage)
        binding.ivRule.visibility = if (isNeedLogin) View.VISIBLE else View.GONE
        updateLoginState()

        // Huawei and SMS share one slot: exactly one is visible, and the constraint and animation
        // code below picks the same one.
        val showHuawei = bundle.getBoolean("SHOW_HUAWEI_SHARE")
        binding.apply {
            if (showHuawei) {
                llHuaweiShare.visibility = View.VISIBLE
                llSms.visibility = View.GONE
            } else {
                llHuaweiShare.visibility = View.GONE
                llSms.visibility = View.VISIBLE
            }
        }

        val iconLogoWidth = mContext.resources.getDimensionPixelOffset(2131165484)
        val contentViewHeight = mContext.resources.getDimensionPixelOffset(2131165989)
        // Integer width for each of the four items sized below; e.g. a 1080 px screen with offsets
        // of 40 and 120 px gives (1080 - 40 - 120) / 4 = 230 px.
        val iconWidth = (ScreenUtils.getScreenWidth() - iconLogoWidth - contentViewHeight) / 4
        Logger2.info("每个view宽度为：$iconWidth")

        binding.apply {
            val layoutParamsEmail = llEmail.layoutParams
            val layoutParamsWhatsApp = llWhatsApp.layoutParams
            val layoutParamsFacebook = llFacebook.layoutParams
            val layoutParamsVkontakte = llVkontakte.layoutParams
            layoutParamsEmail.width = iconWidth
            layoutParamsWhatsApp.width = iconWidth
            layoutParamsFacebook.width = iconWidth
            layoutParamsVkontakte.width = iconWidth
        }.also {
            // Copies the current constraints of clContent, then aligns the start and end of the
            // item handled as MORE in onClick with those of the item handled as VKONTAKTE.
            val constraintSet = ConstraintSet().apply {
                clone(binding.clContent)
                connect(
                    2131363231, ConstraintSet.START,
                    2131363294, ConstraintSet.START
                )
                connect(
                    2131363231, ConstraintSet.END,
                    2131363294, ConstraintSet.END
                )
                // The view whose click only dismisses the dialog is placed below whichever of the
                // Huawei or SMS items is visible, matching the choice made above.
                connect(
                    2131363044, ConstraintSet.TOP,
                    if (showHuawei) 2131363218 else 2131363280,
                    ConstraintSet.BOTTOM
                )
            }
            constraintSet.applyTo(binding.clContent)
        }

        binding.apply {
            llWhatsApp.setOnClickListener(this@JalriRexShareDialog)
            llFacebook.setOnClickListener(this@JalriRexShareDialog)
            llCopy.setOnClickListener(this@JalriRexShareDialog)
            llPinterest.setOnClickListener(this@JalriRexShareDialog)
            llEmail.setOnClickListener(this@JalriRexShareDialog)
            llMore.setOnClickListener(this@JalriRexShareDialog)
            ivClose.setOnClickListener(this@JalriRexShareDialog)
            llVkontakte.setOnClickListener(this@JalriRexShareDialog)
            llHuaweiShare.setOnClickListener(this@JalriRexShareDialog)
            llSms.setOnClickListener(this@JalriRexShareDialog)
            tvLogin.setOnClickListener(this@JalriRexShareDialog)
            ivRule.setOnClickListener(this@JalriRexShareDialog)

            // Share items appear one after another with growing delays
            val animViews = arrayOf<View?>(
                llEmail, llPinterest, llWhatsApp,
                llCopy, llFacebook, llMore,
                llVkontakte, if (showHuawei) llHuaweiShare else llSms
            )
            // index counts only non-null views, so a missing view neither animates nor advances
            // the schedule.
            var index = 0
            for (i in 0..7) {
                animViews[i]?.apply {
                    val duration = animDelay.toLong()
                    // Each view fades to full alpha over 200 ms once its delay has passed.
                    this@JalriRexShareDialog.handler.postDelayed({ animate().alpha(1f).setDuration(200).start() }, duration)
                    // The delay grows only after even-indexed views, by 50 - 10 * index. Starting
                    // from 50, the eight delays are 50, 100, 100, 130, 130, 140, 140, 130 ms,
                    // since index 6 adds -10.
                    animDelay += if (index % 2 == 0) 50 - (10 * index) else 0
                    index++
                }
            }
        }
    }

    /**
     * Builds a Pinterest button that is not attached to any layout; shareOnChannel clicks it in
     * code to start the pin. The image is shareImage, or appIconUri when that is null or empty,
     * and PinItShareListener receives the outcome.
     */
    fun createPinButton(pin: String): PinItButton {
        PinItButton.setDebugMode(true)
        PinItButton.setPartnerId("YOUR_PINTEREST_PARTNER_ID")
        return PinItButton(mContext).apply {
            val shareImage = shareImage
            if (TextUtils.isEmpty(shareImage)) {
                setImageUri(appIconUri)
            } else {
                setImageUrl(shareImage)
            }
            Logger2.debug("share load after$pin")
            setUrl(pin)
            setListener(PinItShareListener(this@JalriRexShareDialog, pin))
        }
    }

    /**
     * Outside reward mode the given text comes back untouched. In reward mode it is dropped and
     * replaced by a template chosen by selectedChannel and by whether url is empty: WHATSAPP with
     * a link uses share_reward_whatsapp with that link, EMAIL without one uses
     * share_reward_email_no_link, and any other channel uses share_reward_text with title and
     * link.
     */
    fun getShareText(shareContent: String?, url: String?): String? {
        // 不需要登录时，不用替换分享的文本内容
        if (!isNeedLogin) return shareContent

        val shareTitle = shareTitle
        return when (selectedChannel) {
            ShareChannel.WHATSAPP -> {
                if (StringUtilsCk.isNotEmpty(url)) getString(
                    R.string.share_reward_whatsapp,
                    url
                ) else getString(R.string.share_reward_whatsapp_no_link)
            }
            // The Facebook template takes no link, so url plays no part for this channel.
            ShareChannel.FACEBOOK -> getString(R.string.share_reward_facebook)
            ShareChannel.EMAIL -> {
                if (StringUtilsCk.isNotEmpty(url)) getString(R.string.share_reward_email, url)
                else getString(R.string.share_reward_email_no_link)
            }
            else -> {
                if (StringUtilsCk.isNotEmpty(url)) getString(
                    R.string.share_reward_text,
                    shareTitle,
                    url
                ) else getString(R.string.share_reward_text_no_link, shareTitle)
            }
        }
    }

    /**
     * Each channel case stores the channel first, because trackShareEvent, getShareText and
     * onActivityResult read it; tracking is called before shareOnChannel's login check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Dismiss-only id; the same view is re-anchored below the Huawei or SMS item in
            // onViewCreated.
            2131363044 -> {
                dismissAllowingStateLoss()
            }
            // If the package-info lookup throws, the share is replaced by opening WhatsApp's store
            // page: the Samsung store when DeviceUtils reports it, otherwise Google Play, first as
            // a store URI and then as a web URL; if neither resolves, nothing happens.
            2131363299 -> {
                selectedChannel = ShareChannel.WHATSAPP
                trackShareEvent(selectedChannel.channel)
                val shareAction = { shareOnChannel(selectedChannel) }
                val context: Context = MainApplication.getInstance()
                var installed = true
                try {
                    val packageManager = context.packageManager
                    if (packageManager != null) {
                        packageManager.getPackageInfo(context.packageName, 0)
                    }
                } catch (e: Exception) {
                    installed = false
                }
                if (installed) {
                    shareAction()
                } else {
                    // Open the app store page instead
                    val marketContext: Context = MainApplication.getInstance()
                    val packageManager = marketContext.packageManager
                    val marketUri = Uri.parse(
                        if (DeviceUtils.isSamsungStore()) "samsungapps://ProductDetail/com.whatsapp"
                        else "market://details?id=com.whatsapp"
                    )
                    val intent = Intent(Intent.ACTION_VIEW).setData(marketUri)
                    // resolveActivity is checked first because startActivity throws when no
                    // activity handles the intent.
                    if (intent.resolveActivity(packageManager) != null) {
                        marketContext.startActivity(intent)
                    } else {
                        intent.data = Uri.parse(
                            if (DeviceUtils.isSamsungStore())
                                "http://www.samsungapps.com/appquery/appDetail.as?appId=com.whatsapp"
                            else "https://play.google.com/store/apps/details?id=com.whatsapp"
                        )
                        if (intent.resolveActivity(packageManager) != null) {
                            marketContext.startActivity(intent)
                        }
                    }
                }
            }
            2131363206 -> {
                selectedChannel = ShareChannel.FACEBOOK
                trackShareEvent(selectedChannel.channel)
                // Facebook also requires LoginCheckUtils.check to pass, even outside reward mode.
                if (LoginCheckUtils.check(mContext, true)) {
                    shareOnChannel(selectedChannel)
                }

            }
            2131363252 -> {
                selectedChannel = ShareChannel.PINTEREST
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363280 -> {
                selectedChannel = ShareChannel.SMS
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363201 -> {
                selectedChannel = ShareChannel.EMAIL
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363294 -> {
                selectedChannel = ShareChannel.VKONTAKTE
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363195 -> {
                selectedChannel = ShareChannel.COPY_LINK
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363231 -> {
                selectedChannel = ShareChannel.MORE
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            2131363218 -> {
                selectedChannel = ShareChannel.HUAWEI
                trackShareEvent(selectedChannel.channel)
                shareOnChannel(selectedChannel)
            }
            // Opens the rule page; an unset SHARE_RULE is passed as an empty URL.
            2131363030 -> {
                val ruleUrl = bundle.getString("SHARE_RULE", "")
                startActivity(Intent(mContext, BrowserActivity::class.java).putExtra(BrowserActivity.EXTRA_URL, ruleUrl))
            }
            // Resets the channel to DEFAULT, which getShareText then sees until another item is
            // clicked, and starts login with code 10086.
            2131364445 -> {
                selectedChannel = ShareChannel.DEFAULT
                startActivityForResult(Intent(mContext, LoginActivity::class.java), 10086)
            }
        }
    }

    /**
     * Single gate for all channels: in reward mode a signed-out user is sent to login and nothing
     * is shared, and the item must be clicked again afterwards because onActivityResult only
     * refreshes state.
     */
    fun shareOnChannel(channel: ShareChannel) {
        if (isNeedLogin && !LoginManager.getInstance().isLogin()) {
            startActivityForResult(Intent(mContext, LoginActivity::class.java), 10086)
            return
        }

        val channelName = channel.channel
        // Built before any link is generated, which also sets activityType and activityCode for
        // shareViaChannel; this URL becomes the AppsFlyer af_r or the Branch fallback.
        val url = buildShareUrl(bundle.getString("SHARE_URL"), channelName)
        // Set on every call that passes the login gate.
        shareStarted = true

        when (channel) {
            ShareChannel.WHATSAPP -> {
                shareViaChannel(channelName, url) { success, result ->
                    if (success) {
                        // Will use Whatsapp to share.
                        val shareTitle = shareTitle
                        val shareContent = shareContent
                        // Two spaces separate content and link; in reward mode getShareText
                        // replaces the whole text with the WhatsApp template.
                        val whatsappShareText = "$shareContent  ${result.orEmpty()}"
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/*"
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getShareText(whatsappShareText, result)
                            )
                            setPackage("com.whatsapp")
                        }
                        // Started for result with code 200 so onActivityResult can report the
                        // outcome and close the dialog.
                        startActivityForResult(Intent.createChooser(sendIntent, shareTitle), 200)
                    }
                }
            }
            ShareChannel.FACEBOOK -> {
                shareViaChannel(channelName, url) { success, result ->
                    if (success) {
                        val builder = ShareLinkContent.Builder()
                        // A null link becomes an empty URI; the dialog only opens when the
                        // Facebook SDK reports it can show link content.
                        builder.setContentUrl(Uri.parse(result ?: ""))
                        val shareForFacebook = builder.build()
                        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                            facebookDialog!!.show(shareForFacebook)
                        }
                    }
                }

            }
            ShareChannel.COPY_LINK -> {
                // Copy link shortens SHARE_COPY_CONTENT, not SHARE_URL, so the Builder's
                // copyContent or short link is what gets tagged and copied.
                shareViaChannel(
                    channelName,
                    buildShareUrl(bundle.getString("SHARE_COPY_CONTENT"), channelName)
                ) { success, result ->
                    if (success) {
                        Log.d("GAv4", "shareCopy,type:${bundle.getInt("TYPE", 0)}")
                        // An empty link is not copied and posts no success event, but the dialog
                        // still closes.
                        if (StringUtilsCk.isNotEmpty(result)) {
                            val context = mContext
                            StringUtilsCk.copyToClipboard(context, result)
                            showToast(ResourceUtils.getString(R.string.copy_link_success))
                            EventBusHelper.getDefault().post(ShareSuccessEvent(ShareChannel.COPY_LINK))
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
            ShareChannel.PINTEREST -> {
                val specialUrl = bundle.getString("SHARE_PINTEREST_URL")
                // The Pinterest-only URL is used when non-empty; otherwise the url already built
                // above is passed on.
                val stringTemp = if (!TextUtils.isEmpty(specialUrl)) specialUrl else url
                shareViaChannel(channelName, buildShareUrl(stringTemp, channelName)) { success, result ->
                    if (success) {
                        val pinButton = createPinButton(result ?: "")
                        // The click in code hands the link to the Pinterest SDK;
                        // PinItShareListener handles the result.
                        pinButton.performClick()
                    }
                }
            }
            ShareChannel.MORE -> {
                shareViaChannel(channelName, url) { success, result ->
                    if (success) {
                        val result = result ?: ""
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            getShareText(shareContent + result, result)
                        )
                        sendIntent.type = "text/plain"
                        startActivity(Intent.createChooser(sendIntent, shareTitle))
                    }
                }
            }
            ShareChannel.HUAWEI -> {
                // 华为分享（HMS，HuaweiApiManager.instance.share）不在本构建中：此渠道只在调用方开启 SHOW_HUAWEI_SHARE 时出现
                Logger2.warn("Huawei share is not available")

                // The Huawei channel only logs and closes the dialog.
                dismissAllowingStateLoss()
            }
            ShareChannel.EMAIL -> {
                shareViaChannel(channelName, url) { success, result ->
                    if (success) {
                        val shareTitle = shareTitle
                        val result = result ?: ""
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            val emails: Array<String>? = null
                            if (!emails.isNullOrEmpty()) {
                                putExtra(Intent.EXTRA_EMAIL, emails)
                            }
                            // Reward mode swaps the subject for a template wrapping the title.
                            val subject = if (isNeedLogin) getString(R.string.share_reward_email_subject, shareTitle) else shareTitle
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            // The body is the short link alone unless reward mode replaces it.
                            putExtra(Intent.EXTRA_TEXT, getShareText(result, result))
                        }
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (ex: ActivityNotFoundException) {
                            showToast("There are no email clients installed.")
                        }
                        EventBusHelper.getDefault().post(ShareSuccessEvent(channel))
                    }
                }

            }
            ShareChannel.SMS -> {
                shareViaChannel(channelName, url) { success, result ->
                    if (success) {
                        val result = result ?: ""
                        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).apply {
                            putExtra("sms_body", getShareText(result, result))
                        }
                        try {
                            // The success event is posted only if an SMS activity could be
                            // started.
                            startActivity(smsIntent)
                            EventBusHelper.getDefault().post(ShareSuccessEvent(channel))
                        } catch (ex: ActivityNotFoundException) {
                            Logger2.warn("No SMS application is available")
                        }
                    }
                }
            }
            ShareChannel.VKONTAKTE -> {
                // VK skips link generation and goes straight to shareToVk.
                shareToVk()
            }
            else -> {
            }
        }
    }

    /**
     * With a VK session, loads a Bitmap asynchronously through ShareBitmapCoroutine and passes it
     * to ShareBitmapHandler, or a failure to ShareErrorHandler. Without one, starts VK login with
     * the listed scopes; the result arrives in onActivityResult, which calls this method again on
     * success.
     */
    fun shareToVk() {
        // 判断是否需要重新授权
        if (VKSdk.isLoggedIn()) {
            apiWithAsyncCreated<Bitmap> {
                request = ShareBitmapCoroutine(this@JalriRexShareDialog)
                onSuccess(ShareBitmapHandler(this@JalriRexShareDialog))
                onError(ShareErrorHandler(this@JalriRexShareDialog))
            }
        } else {
            VKSdk.login(
                mActivity, "wall",
                "photos", "email",
                "nohttps", "docs"
            )
        }
    }

    /**
     * Turns inviteUrl into a short link and reports it to action as (success, link). When the
     * application enables AppsFlyer links, ShareInviteHelper builds one with Open Graph title,
     * description and image, the deep link, sharePage as ad set and the channel; otherwise a
     * Branch short URL is built, and success there means error == null.
     */
    fun shareViaChannel(channelName: String?, inviteUrl: String?, action: (Boolean, String?) -> Unit) {
        if (MainApplication.getInstance().useAppsFlyerLink) {
            val generator = ShareInviteHelper.generateInviteUrl(MainApplication.getInstance())
            generator.addParameter("af_og_title", shareTitle)
            generator.addParameter("af_og_description", shareContent)
            generator.addParameter("af_og_image", shareImage)
            val dp = bundle.getString("SHARE_BRANCH_DP", "")
            generator.addParameter("af_dp", dp)

            generator.addParameter("af_adset", sharePage)
            generator.addParameter("pid", "referrals")
            generator.addParameter("af_ad", "android_referrals")

            generator.setChannel(channelName)
            // A campaign found by buildShareUrl replaces the default "referrals" campaign and adds
            // the activity code as af_sub2.
            if (StringUtilsCk.isNotEmpty(activityType)) {
                generator.setCampaign(activityType)
                generator.addParameter("af_sub2", activityCode)
            } else {
                generator.setCampaign("referrals")
            }
            // Any ugid other than "0" is sent as it is; "0" is sent as "guest".
            val mUgid = MainApplication.getUgid()
            if (!"0".equals(mUgid)) {
                generator.addParameter("af_ad_id", mUgid)
            } else {
                generator.addParameter("af_ad_id", "guest")
            }
            // af_r carries the URL only for ordinary referral links, not for activity campaigns.
            val isEmpty = activityType.isNullOrEmpty()
            if (isEmpty) {
                generator.addParameter("af_r", inviteUrl)
            }
            generator.generateLink(MainApplication.getInstance(), InviteLinkListener(this, action))

        } else {
            // In reward mode the title becomes a reward template chosen with an empty url, so the
            // no-link variant for the current channel.
            val buo = BranchUniversalObject()
                .setCanonicalIdentifier("SHOPAPP")
                .setTitle(getShareText(shareTitle, "").orEmpty())
                .setContentDescription(shareContent)
                .setContentImageUrl(shareImage.orEmpty())

            val userPrefs = MainApplication.getPreferences()
            // A missing _is_new_user preference counts as a new user.
            val isNewUser = userPrefs.getInt("_is_new_user", 1) == 1
            var lp = LinkProperties()
                .setFeature(channelName)
                .addControlParameter("branch_dp", bundle.getString("SHARE_BRANCH_DP", ""))
                .setChannel("share")
                .setStage(if (isNewUser) "new user" else "old user")
                .addTag("android")
                .addControlParameter("\$fallback_url", inviteUrl)
            // An activity campaign overrides sharePage as the campaign and carries type and code
            // as control parameters.
            if (StringUtilsCk.isNotEmpty(activityType)) {
                lp.setCampaign(activityType)
                lp.addControlParameter("activity_type", activityType)
                lp.addControlParameter("activity_code", activityCode)
            } else {
                lp.setCampaign(sharePage)
            }
            val mUgid = MainApplication.getUgid()
            if (!"0".equals(mUgid)) {
                lp.addControlParameter("ugid", mUgid)
            }
            buo.generateShortUrl(mContext, lp, Branch.BranchLinkCreateListener { url, error -> action(error == null, url) })
        }
    }

    /**
     * Shows the login prompt only in reward mode for a signed-out user and pushes clContent down
     * by a dimension resource while it shows; the margin is 0 otherwise. Runs on view creation and
     * after a successful login.
     */
    fun updateLoginState() {
        val isNeedLogin = isNeedLogin
        val showLogin = isNeedLogin && !LoginManager.getInstance().isLogin()
        binding.tvLogin.visibility = if (showLogin) View.VISIBLE else View.GONE
        binding.clContent.layoutParams.let { layoutParams ->
            (layoutParams as ConstraintLayout.LayoutParams).run {
                topMargin = if (showLogin) mContext.resources.getDimensionPixelOffset(2131165240) else 0
            }
        }
    }

    /**
     * Sends one AppsFlyer share event built from the arguments and, when both post id and post
     * type are present, a community POST_SHARE report for the same share type.
     */
    fun trackShareEvent(shareType: String) {
        // 这个方法，用户不管是否登陆，不管是否分享成功都会接收到回调
        val eventValue: MutableMap<String, String> = HashMap()
        eventValue["af_content_type"] = "Shared on $shareType"
        val contentsId = bundle.getString("CONTENT_IDS", "")
        eventValue["af_content_id"] = contentsId

        // Media source falls back to the raw SHARE_PAGE argument, not the sharePage getter, and
        // then to "unknowMediaSource"; an unset page gives "unknowMediaSource" here while links
        // get "unknownShare".
        val mediaSource = bundle.getString("MEDIA_SOURCE").let {
            if (it.isNullOrEmpty()) bundle.getString("SHARE_PAGE", "") else it
        }
        eventValue["af_inner_mediasource"] = if (mediaSource.isNullOrEmpty()) "unknowMediaSource" else mediaSource
        val pageName = bundle.getString("PAGE_NAME", "")
        eventValue["af_page_name"] = pageName
        AfTracker.getInstance().trackEvent(
            MainApplication.getInstance(),
            ResourceUtils.getString(R.string.af_share_event),
            eventValue as Map<String, Any>
        )

        val postType = bundle.getString("SHARE_POSTTYPE", "")
        val postId = bundle.getString("SHARE_POSTID", "")
        if (postId.isNotEmpty() && postType.isNotEmpty()) {
            CommunityLogReportManager.instance.sendPostShareEvent(
                MainApplication.getInstance(),
                "POST_SHARE",
                postId,
                postType,
                shareType,
                false
            )
        }
    }

    fun buildShareUrl(url: String?, channel: String?): String? {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url!!)
            val activityType = uri.getQueryParameter("activity_type").orEmpty()
            if (activityType.isNotEmpty()) {
                this.activityType = activityType
            }
            val activityCode = uri.getQueryParameter("activity_code").orEmpty()
            if (activityCode.isNotEmpty()) {
                this.activityCode = activityCode
            }
        }

        // 补充缺少的 utm 参数
        if (StringUtilsCk.isNotEmpty(url)) {
            val mStringBuffer = StringBuffer()
            // Presence is tested as a plain substring anywhere in the URL.
            if (!url!!.contains("utm_source=")) {
                mStringBuffer.append("utm_source=appshare").append("&")
            }
            if (!url.contains("utm_medium=")) {
                mStringBuffer.append("utm_medium=").append(channel).append("&")
            }
            if (!url.contains("utm_campaign=")) {
                mStringBuffer.append("utm_campaign=").append(sharePage)
            }
            var param = mStringBuffer.toString()
            // Only a trailing '&' is trimmed, which happens when utm_campaign was already present;
            // then param is "utm_source=appshare&utm_medium=sms" for the example above.
            if (param.endsWith("&")) {
                param = mStringBuffer.substring(0, mStringBuffer.length - 1)
            }
            // Uses '?' when the URL has no query yet, '&' otherwise.
            url = url + (if (!url.contains("?")) "?" else "&") + param
        }

        return url
    }

    /**
     * Set by shareOnChannel once the login gate passes.
     */
    var shareStarted = false
    /**
     * Last non-empty activity_code seen by buildShareUrl; sent with an activity campaign as
     * af_sub2 or activity_code.
     */
    var activityCode: String? = null

}
