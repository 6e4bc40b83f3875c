/*
 * Builds a two-row picker for a recurring order: one row for the delivery period and one for the
 * number of deliveries, both inflated from the same row layout. setupData fills in the titles and
 * current selections from a sale page cart item and attaches click listeners that receive this
 * view. The count row is shown only when the item allows more than zero deliveries. The two
 * callback properties are held here for whatever handles those clicks.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.regularpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import order.period.RegularOrderPeriodOption
import li.DeliveryCountClickListener
import li.DeliveryPeriodClickListener
import li.DeliveryPeriodHelper
import shoppingcart.salepage.SalePageCartItem

class RegularPurchaseView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : LinearLayout(context, attr, 0) {

    /**
     * Both rows use the same layout and so share view ids, which is why every lookup goes through
     * the specific row and never through this view. Inflating without a parent leaves the rows
     * detached until init adds them in order.
     */
    private val periodView: View =
        View.inflate(context, LayoutRes2.shoppingcart_regular_purchase_layout, null)
    private val timesView: View =
        View.inflate(context, LayoutRes2.shoppingcart_regular_purchase_layout, null)

    var onSetTimesListener: ((deliveryCount: SelectedMaxDeliveryCount) -> Unit)? = null
    var onSetPeriodListener: ((selectedDeliveryPeriod: SelectedDeliveryPeriod) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(periodView)
        addView(timesView)
    }

    fun setupData(wrapper: SalePageCartItem) {
        val periodTitle =
            periodView.findViewById<View>(IdResources.regular_purchase_dropdown_title)
        (periodTitle as TextView).text =
            context.getString(StringResourceIds.shoppingcart_regular_order_period_title)

        val periodText: TextView =
            periodView.findViewById(IdResources.regular_purchase_dropdown_text)

        val selectedOption =
            DeliveryPeriodHelper().findSelectedOption(wrapper)
        // With no selected option, the row shows a prompt to choose a period instead.
        val selectedText = selectedOption?.name
            ?: periodText.context.getString(StringResourceIds.shoppingcart_regular_order_select_period)
        periodText.text = selectedText

        periodText.setOnClickListener(
            DeliveryPeriodClickListener(
                this,
                periodText,
                wrapper
            )
        )

        val periodSalePageWrapper = wrapper.periodSalePageWrapper
        if (periodSalePageWrapper.maxDeliveryTimes > 0) {
            timesView.visibility = VISIBLE
            val timesTitle =
                timesView.findViewById<View>(IdResources.regular_purchase_dropdown_title)
            (timesTitle as TextView).text =
                context.getString(StringResourceIds.shoppingcart_regular_order_delivery_count_title)

            // For example, a count of 6 becomes an option whose value is "6" and whose name is the
            // formatted option label. A null count skips the text update, so the row keeps
            // whatever text it already had.
            val selectedDeliveryCount =
                periodSalePageWrapper.deliveryCount?.maxDeliverCount
            val selectedCountOption = selectedDeliveryCount?.let {
                val deliveryCount =
                    context.getString(
                        StringResourceIds.shoppingcart_regular_order_delivery_count_option,
                        selectedDeliveryCount.toString()
                    )
                it.toString() to deliveryCount
            }?.let {
                RegularOrderPeriodOption(
                    it.first,
                    it.second,
                    true
                )
            }
            selectedCountOption?.let {
                val timesText =
                    timesView.findViewById<TextView>(IdResources.regular_purchase_dropdown_text)
                timesText.text = selectedCountOption.name
            }
            // The count picker listener is registered on this whole view rather than on the count
            // row.
            setOnClickListener(DeliveryCountClickListener(this, wrapper))
        } else {
            timesView.visibility = GONE
        }
    }
}
