/*
 * Banner item view that switches between an expanded and a collapsed look: its size, title style,
 * image crop and motion state follow what onExpandedCallBack reports. title and imageUrl are read
 * again on every updateExpandState call, so they must be set before that call. While attached to a
 * window, the view listens on the default EventBus and reapplies its state on every non-null
 * LoginEvent.
 */
package com.jalrirex.framework.widget

import com.jalrirex.framework.event.LoginEvent
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.jalrirex.util.hasContent
import com.jalrirex.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalrirex.util.MathUtils
import com.jalrirex.databinding.TopBannerLayoutBinding

class CategoryTopBannerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrStyle: Int = 0
) :
    LinearLayout(context, attrs, defAttrStyle) {

    var title: String? = null
    var imageUrl: String? = null
    /**
     * Sizes are read lazily from dimension resources. view_dimen_120 and view_dimen_100 apply when
     * expanded; view_dimen_80 and view_dimen_50 apply when collapsed.
     */
    private val verItemWidth by lazy {
        MathUtils.getDimensionPixelSize(
            R.dimen.view_dimen_120,
            this
        )
    }
    private val verItemHeight by lazy {
        MathUtils.getDimensionPixelSize(
            R.dimen.view_dimen_100,
            this
        )
    }
    private val horItemWidth by lazy {
        MathUtils.getDimensionPixelSize(
            R.dimen.view_dimen_80,
            this
        )
    }
    private val horItemHeight by lazy {
        MathUtils.getDimensionPixelSize(
            R.dimen.view_dimen_50,
            this
        )
    }
    private lateinit var binding: TopBannerLayoutBinding

    /**
     * 回调是否展开了
     */
    interface ExpandedCallBack {
        fun isExpanded(): Boolean
    }

    var onExpandedCallBack: ExpandedCallBack? = null

    init {
        View.inflate(context, R.layout.top_banner_layout, this)
        // The inflated layout is the only child at this point, so child 0 is the root that the
        // binding attaches to.
        binding = TopBannerLayoutBinding.bind(getChildAt(0))
    }

    fun setItemPaddingEnd(paddingEnd: Int) {
        setPadding(0, 0, paddingEnd, 0)
    }

    fun updateExpandState() {
        // With no callback set, the view is treated as collapsed: circular-cropped image,
        // start-aligned 10f title, the smaller size and the MotionLayout end state.
        val isExpanded = onExpandedCallBack?.isExpanded() ?: false
        val itemImage = binding.ivImage
        itemImage.setCropCircle(!isExpanded)
        binding.tvTitle.gravity = if (isExpanded) Gravity.CENTER else Gravity.START
        binding.tvTitle.setTextSize(if (isExpanded) 12f else 10f)
        if (imageUrl.hasContent()) {
            itemImage.setImageUrl(imageUrl)
        } else itemImage.setImageUrl(R.drawable.loading_square)
        binding.tvTitle.text = title
        val bannerContent: MotionLayout = binding.cslRoot
        val imgLayoutParams =
            bannerContent.layoutParams
        imgLayoutParams.width = if (isExpanded) verItemWidth else horItemWidth
        imgLayoutParams.height = if (isExpanded) verItemHeight else horItemHeight
        bannerContent.layoutParams = imgLayoutParams
        if (isExpanded) bannerContent.transitionToStart() else bannerContent.transitionToEnd()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration errors, such as registering twice, are printed and swallowed so that
        // attaching the view does not throw.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurveyEditAddressOrProductEventEvent(loginEvent: LoginEvent?) {
        loginEvent?.let { updateExpandState() }
    }
}
