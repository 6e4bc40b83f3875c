/*
 * Fills the alarm text with the days count formatted into the regular-order delivery string, then
 * makes the text visible. HideRegularOrderTimesAction hides it again.
 */
package app.sku.view

import android.view.View

import app.promotion.StringRes2
import com.torlanix.product.sku.RegularOrderTimesLayout

internal class ShowRegularOrderAlarmAction constructor(
    private val layout: RegularOrderTimesLayout,
    private val days: Int
) : () -> Unit {

    override fun invoke() {
        layout.alarmText.text =
            layout.context.getString(
                StringRes2.product_sku_regular_order_delivery_times_alarm,
                days.toString()
            )
        layout.alarmText.visibility = View.VISIBLE
    }
}
