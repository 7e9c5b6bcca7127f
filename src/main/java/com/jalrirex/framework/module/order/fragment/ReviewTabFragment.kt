/*
 * Hosts the pending and finished review lists as two swipeable tabs. The tab titles start with a
 * count of "0", and setTabText lets other code replace a title later. The views are bound with
 * ButterKnife in onViewCreated and released in onDestroy.
 */
package com.jalrirex.framework.module.order.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.jalrirex.R
import com.jalrirex.framework.base.ZFBaseFragment
import com.jalrirex.adapter.FragmentTabAdapter

class ReviewTabFragment : ZFBaseFragment() {

    @BindView(R.id.vp_review)
    lateinit var vpReview: ViewPager
    @BindView(R.id.tab_review)
    lateinit var tabReview: TabLayout
    private lateinit var pageAdapter: FragmentTabAdapter<Fragment>
    private lateinit var unbinder: Unbinder

    override fun getLayoutId(): Int {
        return 2131558693
    }

    /**
     * setTabText relies on the tabs being created in onViewCreated. An index with no tab is
     * silently ignored.
     */
    fun setTabText(index: Int, text: String) {
        val tab = tabReview.getTabAt(index)
        tab?.apply { this.text = text }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        val list = listOf(ReviewFragmentPending(), ReviewFragmentFinished())
        // Both titles start with a count of "0" until setTabText updates them.
        val title = listOf(getString(R.string.review_pending_x, "0"), getString(R.string.review_finished_x, "0"))
        pageAdapter = FragmentTabAdapter(childFragmentManager)
        pageAdapter.setData(list, title)
        // setupWithViewPager is called before the adapter is set. TabLayout follows the pager's
        // adapter changes, so the tabs still fill in with these titles.
        tabReview.setupWithViewPager(vpReview)
        vpReview.adapter = pageAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onViewCreated.
        unbinder.unbind()
    }

}
