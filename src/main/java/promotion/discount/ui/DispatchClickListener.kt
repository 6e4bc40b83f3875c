/*
 * One click listener class serves three callers, chosen by kind: kind 0 forwards a promotion
 * picture click, kind 1 opens a spec chart for a SKU layout, and any other kind moves a
 * SelectableAdapter's selection. The two untyped values are cast inside onClick, so a pair that
 * does not match its kind throws ClassCastException at click time, not at construction.
 */
package promotion.discount.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.sku.view.SkuLayout
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.launch
import product.sku.SkuAction
import product.sku.SpecChartHtmlContinuation
import promotionmodel.PromotionListItemWrapper
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectableAdapter

// Shared click handler; `kind` selects how the two captured values are used.
internal class DispatchClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val owner = first as DiscountViewHolder
                val wrapper = second as PromotionListItemWrapper
                owner.listener?.onPictureClick(wrapper.promotionId, wrapper.navType)
            }
            1 -> {
                // A null chart makes the click do nothing.
                val chart = first as SpecChartData?
                val skuLayout = second as SkuLayout
                if (chart != null) {
                    val viewModel = skuLayout.viewModel
                    // The event is posted before the chart work is launched in viewModelScope,
                    // which ties that work to the view model's lifetime.
                    viewModel.uiEvent.value = SkuAction.FavoriteChanged(true)
                    val scope = viewModel.viewModelScope
                    scope.launch { SpecChartHtmlContinuation(true, viewModel, chart)() }
                }
            }
            else -> {
                val adapter = first as SelectableAdapter<*>
                val holder = second as RecyclerView.ViewHolder
                val adapterPosition = holder.bindingAdapterPosition
                // Clicking the already-selected row skips redraws and the callback; otherwise the
                // old row (unless it is -1) and the new row are redrawn and onItemSelected gets
                // the new position.
                if (adapterPosition != adapter.selectedPosition) {
                    val previous = adapter.selectedPosition
                    if (previous != -1) {
                        adapter.notifyItemChanged(previous)
                    }
                    adapter.notifyItemChanged(adapterPosition)
                    adapter.onItemSelected.invoke(adapterPosition)
                }
                adapter.selectedPosition = adapterPosition
            }
        }
    }
}
