/*
 * Shows the spec chart button with its title and a click dispatcher when the observed chart data
 * is complete, and otherwise makes the button invisible.
 */
package app.sku.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.product.data.SpecChartData
import app.wallet.ui.IdResources
import promotion.discount.ui.DispatchClickListener

class SpecChartBinder(val skuView: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val data = value as SpecChartData?
        val specChartButton =
            skuView.findViewById<LinearLayout>(IdResources.layout_product_spec_chart)
        val title = data?.title
        val specChartVersion = data?.specChartVersion
        // Title, id and version must all be present. INVISIBLE keeps the button's space in the
        // layout, unlike GONE.
        if (data == null || title.isNullOrEmpty() || data.specChartId == null || specChartVersion.isNullOrEmpty()) {
            specChartButton.visibility = View.INVISIBLE
            return
        }
        specChartButton.visibility = View.VISIBLE
        val specChartTxtView = skuView.findViewById<TextView>(IdResources.spec_chart_title)
        specChartTxtView.text = title ?: ""
        specChartButton.setOnClickListener(
            DispatchClickListener(1, data, skuView),
        )
    }
}
