/*
 * A layout for picking a shipping area from two lists: the oversea list of areas and the region
 * list of sub-areas for one country. setData turns the incoming data into row wrappers kept in
 * ShippingFooterState and decides which list to show. The state then fills the shared adapter,
 * title and switch text. Row clicks come back through onClick, which either switches from the
 * oversea list to the region list or forwards the row to the listener set with
 * setOnSelectShippingAreaListener.
 */
package cart.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import shipping.area.ShippingAreaFormatter
import shipping.area.ShippingAreaListViewDataWrapper as ShippingAreaListViewData
import shipping.area.ShippingRegionType as ShippingAreaType
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingHintFlag
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds

@StabilityInferred(parameters = 0)
class ShippingAreaListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var selectListener: ((ShippingDataWrapper) -> Unit)? = null
    /**
     * Built from this view before init assigns the child views, so its show methods may only run
     * after init.
     */
    internal val state = ShippingFooterState(this)

    val titleText: TextView
    val switchText: TextView
    val hintContainer: ConstraintLayout
    val hintText: TextView
    val areaAdapter: ShippingAreaAdapter

    init {
        val rootView = View.inflate(
            context, LayoutRes2.shoppingcart_oversea_shipping_list_view, this
        )

        val recyclerView = rootView
            .findViewById<MaxHeightRecyclerView>(IdResources.shipping_list_recyclerview)
        titleText = rootView
            .findViewById(IdResources.shipping_list_title)
        switchText = rootView
            .findViewById(IdResources.shipping_list_switch_text)
        hintContainer = rootView
            .findViewById(IdResources.shipping_list_hint_container)
        hintText = rootView
            .findViewById(IdResources.shipping_list_hint)

        areaAdapter = ShippingAreaAdapter(::onClick)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = areaAdapter
        recyclerView.setMaxHeightDp(337.5f)
    }

    fun setData(data: ShippingAreaListViewData) {
        val list = data.areaList
        val subList = data.subAreaList
        val selectedArea = data.selectedArea

        // True when the selected area's id matches a sub-area. A null selection compares against
        // -1, so it matches only a sub-area whose id is -1.
        val isSubAreaSelected = subList.find {
            it.id == (selectedArea?.id ?: -1L)
        } != null

        state.overseaList = list.map { shippingArea ->
            val label = ShippingAreaFormatter.formatAreaName(shippingArea)
            // a selected sub-area marks its whole country as selected
            val isSelected = when {
                isSubAreaSelected -> selectedArea?.countryId == shippingArea.countryId
                else -> {
                    // Otherwise a row is selected only when both its id and its delivery type id
                    // equal the selected area's; with no selection, every row is unselected.
                    selectedArea?.let { it.id == shippingArea.id && it.deliveryTypeId == shippingArea.deliveryTypeId }
                        ?: false
                }
            }
            ShippingDataWrapper(
                label = label,
                id = shippingArea.id ?: 0L,
                name = shippingArea.name ?: "",
                countryId = shippingArea.countryId,
                countryName = shippingArea.countryName ?: "",
                deliveryTypeId = shippingArea.deliveryTypeId,
                selected = isSelected,
            )
        }

        // The country name for region rows is the name of the first oversea area sharing the first
        // sub-area's country id, otherwise the selected area's country name, otherwise empty; with
        // no sub-areas it is empty.
        val selectedCountry = subList.firstOrNull()?.let { area ->
            list.firstOrNull { it.countryId == area.countryId }?.name ?: selectedArea?.countryName ?: ""
        } ?: ""

        state.regionList = subList.map { shippingArea ->
            ShippingDataWrapper(
                label = shippingArea.name ?: "",
                id = shippingArea.id ?: 0L,
                name = shippingArea.name ?: "",
                countryId = shippingArea.countryId,
                countryName = selectedCountry,
                deliveryTypeId = shippingArea.deliveryTypeId,
                selected = selectedArea?.id == shippingArea.id,
            )
        }

        state.overseaEnabled = data.overseaEnabled
        state.regionEnabled = data.regionEnabled
        state.hintEnabled = data.hintEnabled

        val hasSelectedArea = state.overseaList.firstOrNull { it.selected }

        when {
            // With no sub-areas, control falls through to the oversea check below.
            state.regionList.isEmpty() -> Unit
            // When there are sub-areas but no oversea row is selected, the region list is shown
            // and the oversea check is skipped.
            hasSelectedArea == null -> {
                state.showRegionList()
                return
            }
            // For example, a selected oversea row with country id 5 and region rows of country 5
            // shows the regions; any other country falls through to the oversea list.
            hasSelectedArea.countryId == state.regionList.firstOrNull()?.countryId -> {
                state.showRegionList()
                return
            }
        }

        // The oversea list is shown only if it has rows and either flag is on; otherwise the
        // adapter keeps its previous rows and the mode is unchanged.
        if (state.overseaList.isNotEmpty() && (state.overseaEnabled || state.regionEnabled)) {
            state.showOverseaList()
        }

    }

    fun setOnSelectShippingAreaListener(listener: (ShippingDataWrapper) -> Unit) {
        selectListener = listener
    }

    fun setShippingAreaHint(flag: ShippingHintFlag) {
        // The container is made visible before the text is chosen; OnlySomeArea is the only flag
        // handled.
        hintContainer.visibility = View.VISIBLE
        when (flag) {
            ShippingHintFlag.OnlySomeArea -> {
                hintText.text = context.getString(StringResourceIds.shoppingcart_hint_overweight_only_some_regions)
            }
        }
    }

    private fun onClick(clickedWrapper: ShippingDataWrapper) {
        when (state.mode) {
            // picking the country of the sub-areas switches to the region list
            ShippingAreaType.Oversea -> {
                val selectRegion = state.regionList.getOrNull(0)
                if (selectRegion != null && clickedWrapper.countryId == selectRegion.countryId) {
                    // Marks the clicked row as the only selected one in the shared oversea
                    // wrappers before switching, so going back to that list shows it checked; the
                    // listener is not called on this path.
                    state.overseaList.forEach { it.selected = false }
                    clickedWrapper.selected = true
                    state.showRegionList()
                } else {
                    // Any other country, or the case with no sub-areas at all, is reported as the
                    // final choice.
                    selectListener?.invoke(clickedWrapper)
                }
            }
            ShippingAreaType.Region -> {
                // In the region list, every click is reported.
                selectListener?.invoke(clickedWrapper)
            }
        }
    }
}
