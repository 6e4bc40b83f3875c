/*
 * Holds the two row lists, their flags and which list is shown, and switches the owning
 * ShippingAreaListView between the lists. Each show method sets mode immediately. It then updates
 * the adapter, title and switch text inside LayoutChangeUtils.runOnLayoutChange, using the view's
 * layout-change host.
 */
package cart.footer

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.layout.change.LayoutChangeUtils
import shipping.area.ShippingRegionType as ShippingAreaType
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingHintFlag
import app.shoppingcart2.StringResourceIds
import app.ui.toolbox.ToolboxActionClickListener

@StabilityInferred(parameters = 0)
class ShippingFooterState(private val view: ShippingAreaListView) {
    var overseaEnabled = false
    var regionEnabled = false
    var overseaList = emptyList<ShippingDataWrapper>()
    var regionList = emptyList<ShippingDataWrapper>()
    /**
     * The list currently shown; ShippingAreaListView reads it to decide what a row click does.
     */
    var mode = ShippingAreaType.Oversea
    /**
     * When false, showRegionList shows the partial-region hint; showOverseaList always hides the
     * hint container.
     */
    var hintEnabled = true

    fun showOverseaList() {
        view.hintContainer.visibility = View.GONE
        mode = ShippingAreaType.Oversea

        // Captured in a local, so the deferred block uses the list as it was at call time even if
        // overseaList is reassigned later.
        val list = overseaList
        LayoutChangeUtils.runOnLayoutChange(LayoutChangeUtils.findLayoutChangeHost(view)) {
            view.areaAdapter.updateItems(list)
            view.switchText.visibility = View.GONE
            view.titleText.text = view.resources.getString(StringResourceIds.shoppingcart_shipping_area_list_title)
        }
    }

    fun showRegionList() {
        if (hintEnabled == false) {
            view.setShippingAreaHint(ShippingHintFlag.OnlySomeArea)
        }
        mode = ShippingAreaType.Region

        // The switch back to the oversea list is offered when either flag is on.
        val showOverseaButton = overseaEnabled || regionEnabled
        val list = regionList
        LayoutChangeUtils.runOnLayoutChange(LayoutChangeUtils.findLayoutChangeHost(view)) {
            view.areaAdapter.updateItems(list)
            // The title is the first region row's country name, or empty when there are no rows.
            val title = list.firstOrNull()?.countryName ?: ""
            view.titleText.text = title

            val tv = view.switchText
            if (showOverseaButton) {
                tv.visibility = View.VISIBLE
                tv.setOnClickListener(ToolboxActionClickListener(view, 2))
            } else {
                tv.visibility = View.GONE
            }
        }
    }
}
