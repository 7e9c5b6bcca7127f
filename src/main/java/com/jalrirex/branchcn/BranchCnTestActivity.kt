/*
 * Runs a debug screen that finds TestViewModel methods tagged with BranchCnCase by reflection,
 * lets the user pick one by its annotation label, and calls it on the activity's own view model.
 * Results come back through the view model's event streams, which onCreate observes: loading and
 * result events become short toasts, message events open a tip dialog, and error and guide events
 * go through showMsg. The selected method is kept in reflectMethod and shown as the test button's
 * text until the clear button resets both.
 */
package com.jalrirex.branchcn

import android.os.Bundle
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.jalrirex.R
import com.jalrirex.base.activity.ToolbarActivity
import com.jalrirex.databinding.ActivityBranchcnTestBinding
import qc.BranchCnCase
import qc.TestViewModel
import java.lang.reflect.Method

class BranchCnTestActivity : ToolbarActivity(R.layout.activity_branchcn_test) {

    private val binding by viewBinding(ActivityBranchcnTestBinding::bind, 2131363690)

    var reflectMethod: Method? = null

    private val gson = Gson()

    private val viewModel = TestViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Test cases are the view model methods annotated with @BranchCnCase
        val map = mutableMapOf<String, Method>()
        // declaredMethods returns only methods TestViewModel declares itself, not inherited ones,
        // in no fixed order, so the dialog's item order follows whatever order reflection gives.
        val methods = TestViewModel::class.java.declaredMethods
        methods.forEach {
            // Methods without the annotation are skipped; two methods with the same label collide,
            // and the one seen later replaces the earlier, so only one of them is offered.
            it.getAnnotation(BranchCnCase::class.java)?.let { annotation ->
                map[annotation.value] = it
            }
        }
        viewModel.showLoadingEvent.observe(this, Observer {
            // The loading event carries a string resource id, which is turned into text here
            // before toasting.
            toastShort(getString(it))
        })
        viewModel.resultEvent.observe(this, Observer {
            toastShort(it)
        })
        viewModel.messageEvent.observe(this, Observer {
            showCommonTipDialog(message = it, allowDismiss = true, autoDismiss = false)
        })
        viewModel.errorEvent.observe(this, Observer {
            showMsg(it, false)
        })
        viewModel.guideEvent.observe(this, Observer {
            showMsg(it, true)
        })
        binding.btnNavigate.setOnClickListener {
            navigateTo(ARouterPaths.GlobalPathMap.BRANCH_CN_ACTIVITY)
        }
        // The label list is taken once, after the map is filled; the map is not changed later, so
        // the list stays in step with it.
        val items = map.keys.toTypedArray()
        binding.btnTest.setOnClickListener {
            ZDialogBuilder.showNewSelectDialog(this, items) { _, label ->
                reflectMethod = map[label]
                binding.btnTest.text = label
                // invoke passes no arguments, so a selected case must take no parameters, or the
                // call throws.
                reflectMethod?.invoke(viewModel)
            }
        }
        binding.btnClear.setOnClickListener {
            // Only forgets the selection and clears the label; a case that was already invoked is
            // not stopped.
            reflectMethod = null
            binding.btnTest.text = ""
        }
    }

    /**
     * lucky chooses the dialog: guide events (true) open LuckFragmentDialog, error events (false)
     * open PointMessageDialogFragment. If newInstance returns null, nothing is shown.
     */
    private fun showMsg(uiBean: PopupPointUiBean, lucky: Boolean) {
        if (lucky) {
            LuckFragmentDialog.newInstance(uiBean)?.apply {
                setPostClickListener(object : RewardFragmentDialog.PostClickListener<PopupPointUiBean> {
                    override fun onPost(data: PopupPointUiBean, type: Int) {
                        // The message lines are joined with HTML breaks, e.g. ["a", "b"] becomes
                        // "a<br/>b"; a null message list passes null to the tip dialog.
                        val alertMessage = data.message?.joinToString(separator = "<br/>")
                        showCommonTipDialog(message = alertMessage, allowDismiss = true, autoDismiss = false)
                    }
                })
                show(supportFragmentManager, "LuckFragmentDialog")
            }
        } else {
            PointMessageDialogFragment.newInstance(uiBean)?.apply {
                setPostClickListener(object : RewardFragmentDialog.PostClickListener<PopupPointUiBean> {
                    override fun onPost(data: PopupPointUiBean, type: Int) {
                        val alertMessage = data.message?.joinToString(separator = "<br/>")
                        showCommonTipDialog(message = alertMessage, allowDismiss = true, autoDismiss = false)
                    }
                })
                show(supportFragmentManager, "PointMessageDialogFragment")
            }
        }
    }
}
