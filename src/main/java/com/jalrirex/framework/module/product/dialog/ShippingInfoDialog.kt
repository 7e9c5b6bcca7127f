/*
 * A bottom-sheet dialog that shows the shipping process for one country and lets the user switch
 * to another country from a drop-down list. The Builder packs the shipping URL and country fields
 * into the argument bundle, and onCreate reads them back, falling back to the UserManager values.
 * onViewCreated wires the observers on both view models and starts the first shipping fetch.
 * loadShippingInfo sets the state view to 3, and the shippingInfo observer later sets it to 2 or
 * 0. The country list is fetched only on the first tap, and its observer reopens the popup once a
 * non-empty list arrives.
 */
package com.jalrirex.framework.module.product.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import builder.DialogBuilder

import callback.SelectionCallback

import com.fz.common.view.utils.ViewSpacingUtils
import com.fz.dialog.BottomDialogFragment
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.jalrirex.R
import com.jalrirex.bean.address.CountryNew
import com.jalrirex.databinding.DialogProductDetailShippingInfoBinding
import com.jalrirex.framework.module.browser.BrowserActivity
import com.jalrirex.framework.widget.UrlTextView

import country.CountryViewModel
import country.FetchCountries

import shipping.FetchShippingInfo
import shipping.ShippingLabels
import shipping.ShippingViewModel

import ui.FunctionClickListener
import ui.ProcessInfoDecoration

import user.UserManager

import utils.CollectionUtils
import utils.DimenUtils
import utils.UrlTextUtils

import viewmodel.ViewModelExt

class ShippingInfoDialog : BottomDialogFragment() {

    class Builder(
        context: Context,
        manager: FragmentManager,
        c: Class<ShippingInfoDialog>
    ) : DialogBuilder(manager, c) {
        var shippingUrl: String? = null
        var countryCode: String? = null
        var countryId: String? = null
        var countryName: String? = null

        var onCountrySelected: (country_code: String, country_id: String, country_name: String, shipping_url: String) -> Unit = { _: String, _: String, _: String, _: String -> }
        /**
         * The string keys here must match the companion constants that onCreate reads. A null
         * field is stored as a null entry, so the dialog falls back to the UserManager value for
         * it.
         */
        override fun createArgs(): Bundle {
            val bundle = Bundle()
            bundle.putString("SHIPPING_URL", shippingUrl)
            bundle.putString("COUNTRY_CODE", countryCode)
            bundle.putString("COUNTRY_ID", countryId)
            bundle.putString("COUNTRY_NAME", countryName)
            return bundle
        }

        /**
         * No extra setup is needed, so the same builder is returned as is.
         */
        override fun build(): DialogBuilder {
            return this
        }
    }

    val binding: DialogProductDetailShippingInfoBinding by viewBinding(
        DialogProductDetailShippingInfoBinding::bind
    )

    val shippingViewModel: ShippingViewModel by viewModels()

    var shippingUrl: String = ""
    /**
     * These are only initial values; onCreate overwrites all three from the arguments.
     */
    var countryCode = UserManager.getInstance().getCountryCode()
    var countryId = UserManager.getInstance().getCountryId()
    var countryName = UserManager.getInstance().getCountryName()
    val processInfoAdapter: ShippingProcessInfoAdapter by lazy {
        ShippingProcessInfoAdapter()
    }

    /**
     * The labels are lazy because getString needs an attached context; loadShippingInfo reads them
     * first, after onViewCreated.
     */
    val shippingNameLabel by lazy {
        getString(R.string.text_shipping_method)
    }
    val shippingTimeLabel by lazy {
        getString(R.string.text_shipping_time)
    }
    val shippingCostLabel by lazy {
        getString(R.string.text_shipping_cost)
    }

    // <editor-fold desc="Country">
    var selectionCallback: SelectionCallback? = null
    /**
     * Holds the last non-empty country list. While it is empty, showCountryPopup fetches instead
     * of showing.
     */
    var countries: List<CountryNew> = arrayListOf()

    val countryViewModel: CountryViewModel by viewModels()

    val processInfoDecoration by lazy {
        ProcessInfoDecoration(mContext)
    }

    var onCountrySelected: (country_code: String, country_id: String, country_name: String, shipping_url: String) -> Unit = { _: String, _: String, _: String, _: String -> }

    val countryAdapter: CountrySpinnerAdapter by lazy(CountrySpinnerAdapterProducer)

    /**
     * The popup is built on first access, and its width is taken from tvCountry's measured width
     * at that moment, so later width changes of that view are not followed.
     */
    val countryPopup by lazy {
        CardView(mContext).apply {
            addView(
                ViewSpacingUtils.inflate(this, R.layout.layout_country_spinner_popup),
                ViewGroup.LayoutParams(-1, -2)
            )
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            cardElevation = DimenUtils.dp2px(this@ShippingInfoDialog.context, 5)
            useCompatPadding = true
        }.let {
            val popup = PopupWindow(
                it,
                binding.tvCountry.measuredWidth,
                -2
            )
            val popRv = it.findViewById<RecyclerView>(R.id.rv_country_spinner)
            popup.setBackgroundDrawable(ColorDrawable(0))
            popRv.layoutManager = CustomLinearLayoutManager(mContext)
            popRv.addItemDecoration(
                DividerItemDecoration(
                    mContext,
                    DividerItemDecoration.VERTICAL
                )
            )
            popRv.adapter = countryAdapter
            countryAdapter
                .setOnItemClickListener { parent, _, position ->
                    val country = parent.data[position] as CountryNew
                    countryAdapter.selectedRegionId = country.regionId
                    countryCode = country.region_code
                    countryId = country.region_id
                    countryName = country.region_name
                    binding.tvCountry.text = countryName
                    popup.dismiss()
                    loadShippingInfo()
                    onCountrySelected(countryCode, countryId, countryName, shippingUrl)
                }
            // Being focusable and touchable outside lets a tap outside the list dismiss the popup.
            popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            popup.isFocusable = true
            popup.isOutsideTouchable = true
            popup.isTouchable = true
            popup
        }
    }

    var countryFilter: String = ""
    //</editor-fold>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArgs()
        // getString with a default also returns the default when the stored value is null. For
        // example, a Builder whose countryId was left null still yields UserManager's country id.
        shippingUrl = bundle.getString(KEY_SHIPPING_URL, "")
        countryCode = bundle.getString(COUNTRY_CODE_KEY, UserManager.getInstance().getCountryCode())
        countryId = bundle.getString(COUNTRY_ID_KEY, UserManager.getInstance().getCountryId())
        countryName = bundle.getString(COUNTRY_NAME_KEY, UserManager.getInstance().getCountryName())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_product_detail_shipping_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ViewSpacingUtils.setExpandClickArea(btnClose) { dismiss() }
            tvShippingInfo.setUrlText(UrlTextUtils.addUnderline(getString(R.string.text_shipping_policy)),
                object : UrlTextView.OnUrlClickListener {
                    override fun onUrlClick(url: String?): Boolean {
                        // The clicked url argument is not used; the dialog always opens
                        // shippingUrl from the arguments. Returning true marks the click as
                        // handled.
                        BrowserActivity.start(mContext, shippingUrl)
                        return true
                    }
                })
            // The reload button lives inside the state view's error layout; the safe calls make
            // this a no-op when that view or button is absent.
            mSV.getErrorView()?.findViewById<View>(R.id.sv_reload_button)
                ?.setOnClickListener(FunctionClickListener { loadShippingInfo() })

            mRvInfo.layoutManager = CustomLinearLayoutManager(context)
            mRvInfo.adapter = processInfoAdapter
            mRvInfo.addItemDecoration(processInfoDecoration)

            // The label starts with the country from the arguments, and the popup click handler
            // updates it later.
            tvCountry.text = countryName
            ViewSpacingUtils.setExpandClickArea(tvCountry) {
                showCountryPopup(tvCountry)
            }

            shippingViewModel.shippingInfo.observe(this@ShippingInfoDialog) { list ->
                if (list.isNullOrEmpty()) {
                    mSV.viewState = 2
                } else {
                    // The rows are set before the state changes to 0, so the list is filled when
                    // it becomes visible.
                    processInfoAdapter.setList(list)
                    mSV.viewState = 0
                }
            }
            countryViewModel.countryList.observe(this@ShippingInfoDialog) { list ->
                // Only reopen the popup once there is something to show, otherwise it would fetch again
                if (!list.isNullOrEmpty()) {
                    // Storing the list makes later taps show the popup straight away without
                    // another request.
                    countries = list
                    showCountryPopup(tvCountry)
                }
            }
            // The first fetch uses the country taken from the arguments or from UserManager.
            loadShippingInfo()
        }
    }

    fun loadShippingInfo() {
        binding.mSV.viewState = 3
        ViewModelExt.request(
            shippingViewModel, shippingViewModel.shippingInfo,
            FetchShippingInfo(
                countryCode,
                countryId,
                ShippingLabels(
                    shippingNameLabel,
                    shippingTimeLabel,
                    shippingCostLabel
                )
            )
        )
    }

    /**
     * These values must stay equal to the literal keys in Builder.createArgs, or onCreate silently
     * falls back to defaults.
     */
    companion object {
        private const val KEY_SHIPPING_URL = "SHIPPING_URL"
        private const val COUNTRY_NAME_KEY = "COUNTRY_NAME"
        private const val COUNTRY_CODE_KEY = "COUNTRY_CODE"
        private const val COUNTRY_ID_KEY = "COUNTRY_ID"
    }

    /**
     * For example, on the first tap countries is empty, so a request goes out. A response of 5
     * countries reaches the countryList observer, which stores it and calls back here to show the
     * popup. An empty response shows nothing, and the next tap requests again.
     */
    fun showCountryPopup(view: TextView) {
        if (CollectionUtils.isNotEmpty(countries)) {
            // The current countryId is re-marked on each show, so the adapter highlights the
            // country that is selected now.
            countryAdapter.selectedRegionId = countryId
            countryAdapter.setList(countries)
            // The guard keeps a second tap from calling showAsDropDown on a popup that is already
            // open.
            if (!countryPopup.isShowing) countryPopup.showAsDropDown(view)
        } else {
            ViewModelExt.request(countryViewModel, countryViewModel.countryList, FetchCountries())
        }
    }
}
