/*
 * Shows a titled dialog that lists period options in a RecyclerView capped in height. Tapping a
 * row closes the dialog and reports the chosen option to the caller. The content view, title,
 * adapter and initial scroll position are all set up in onCreate from the constructor arguments.
 */
package shoppingcart.dropdown

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.backinstock.helper.ViewClickRouter
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import order.period.RegularOrderPeriodOption

internal class PeriodDialog internal constructor(
    context: Context,
    private val title: String,
    private val periodList: List<RegularOrderPeriodOption>,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(LayoutRes2.shoppingcart_dropdown_dialog, null))
        (findViewById(IdResources.shoppingcart_dropdown_dialog_title) as TextView).text = title
        val list = findViewById(IdResources.shoppingcart_dropdown_dialog_list) as MaxHeightRecyclerView
        // Caps the list at half the screen height: a 2000 px tall display allows at most 1000 px,
        // and longer lists scroll.
        list.setMaxHeightPx((context.resources.displayMetrics.heightPixels * 0.5).toInt())
        list.adapter = PeriodAdapter(periodList) {
            // The dialog is dismissed first, then the caller's callback receives the tapped
            // option.
            dismiss()
            onPeriodSelectedListener(it)
        }
        list.layoutManager = LinearLayoutManager(context)
        var selectedPosition = periodList.indexOfFirst { it.isSelected }
        // indexOfFirst gives -1 when no option is selected and 0 for the first row, which is
        // already visible, so only later positions scroll.
        if (selectedPosition > 0) {
            list.scrollToPosition(selectedPosition)
        }
        (findViewById(IdResources.shoppingcart_dropdown_dialog_close) as TextView).setOnClickListener(
            ViewClickRouter(this, 5)
        )
    }
}
