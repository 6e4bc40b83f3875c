/*
 * Bottom sheet that lists order options as radio buttons and pre-checks the one matching
 * selectedOrderType. Options come from SalePageOrder for source types 0, 2 and 3, or from
 * FilterTypeSource for type 1; any other value leaves the group empty. createContentView must run
 * before onViewCreated, since the latter fills the radioGroup it assigns. Clicks on each button
 * and on the close icon are handed to dispatcher objects built with this fragment.
 */
package com.torlanix.search.result.orderv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import app.clicklistener.PopupClickListener
import app.order.AddToCartCallback
import app.order2.OrderItem
import app.screenshot.ClickDispatcher
import app.search.FilterTypeSource
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import ui.radio.OrderRadioButton

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.SalePageOrder

/**
 * 排序
 *
 * @property sourceType 排序類型
 * @property includeCurrentOrder false 時不顯示與 [SalePageOrder.CURATOR] 相同的排序
 * @property selectedOrderType 當前排序
 */
class OrderBottomSheetDialogFragment() : NyBottomSheetDialogFragment() {

    // The fragment manager re-creates the sheet with the no-argument constructor and its saved
    // arguments, so the values are kept there.
    constructor(sourceType: Int, includeCurrentOrder: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("sourceType", sourceType)
            putBoolean("includeCurrentOrder", includeCurrentOrder)
        }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if none were set, and a
     * missing key reads as 0 or false, so sourceType then falls into the SalePageOrder branch.
     */
    private val sourceType: Int get() = requireArguments().getInt("sourceType")
    private val includeCurrentOrder: Boolean get() = requireArguments().getBoolean("includeCurrentOrder")

    var orderTypeHolder: AddToCartCallback? = null

    private lateinit var rootView: View

    /**
     * 單框的排序
     */
    private lateinit var radioGroup: RadioGroup

    /**
     * 當前排序種類
     */
    var selectedOrderType: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        rootView = inflater.inflate(LayoutIds.search_product_order_layout, container, false)
        // Replaces the inflated params so the sheet spans the full width and is only as tall as
        // its content.
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        radioGroup = rootView.findViewById(IdResources.search_product_order_radio_group)

        return rootView
    }

    private fun createRadioButton(item: OrderItem): OrderRadioButton {
        return OrderRadioButton(requireContext()).apply {
            data = item
            setButtonText(getString(item.resourceId))
            setOnClickListener(ClickDispatcher(this@OrderBottomSheetDialogFragment, 2))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(IdResources.product_order_close_icon).setOnClickListener(PopupClickListener(this, 4))

        when (sourceType) {
            0, 2, 3 -> {
                // Skips the order whose orderType equals that of SalePageOrder.c unless
                // includeCurrentOrder is true.
                SalePageOrder.values().forEach { order ->
                    if (SalePageOrder.c.orderType != order.orderType || includeCurrentOrder) {
                        radioGroup.addView(createRadioButton(order))
                    }
                }

            }
            1 -> {
                FilterTypeSource().getFilterTypes().forEach {
                    radioGroup.addView(createRadioButton(it))
                }
            }
        }

        // Checks the first child whose data orderType equals selectedOrderType; when
        // selectedOrderType is null, a button with null data or orderType matches, and when
        // nothing matches, no button is checked.
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as OrderRadioButton
            if (radioButton.data?.orderType == selectedOrderType) {
                radioButton.isChecked = true
                break
            }
        }
    }
}
