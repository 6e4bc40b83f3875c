/*
 * Hides the regular-order alarm text; ShowRegularOrderAlarmAction is the matching action that
 * shows it.
 */
package app.sku.view

import android.view.View

import com.torlanix.product.sku.RegularOrderTimesLayout

internal class HideRegularOrderTimesAction constructor(
    private val layout: RegularOrderTimesLayout
) : () -> Unit {

    override fun invoke() {
        layout.alarmText.visibility = View.GONE
    }
}
