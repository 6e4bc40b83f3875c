/*
 * Shows the member's back-in-stock subscriptions as product rows, with an optional header row of
 * info strings when the first item has sale page id -1. ListAdapter diffs the rows with
 * BackInStockDiffCallback. Each product row is a swipe card: tapping it calls onSubscribe on the
 * listener, and its delete icon calls onUnsubscribe. onBindViewHolder stores the row's key in the
 * holder. The card is tied to the view models with that key when it attaches and released when it
 * detaches, so bind must come before attach.
 */
package backinstock

import android.text.SpannableString
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.promotion.StringRes2
import productcard.ProductCardSwipeView
import productcard.backinstock.BackInStockProductCardView
import lanlevio.LanleVioHeaderView

class BackInStockAdapter(
    private val listener: BackInStockListener,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val listStrings: List<SpannableString>?,
) : ListAdapter<BackInStockInfo, RecyclerView.ViewHolder>(BackInStockDiffCallback()) {

    /**
     * Only position 0 can be the header; a -1 sale page id at any other position still gives a
     * product row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && getItem(position).salePageId == -1) {
            VIEW_TYPE_LIST_STRING
        } else {
            VIEW_TYPE_PRODUCT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val item = getItem(position)
            // Uses the same key as BackInStockComponents.setBackInStockItems: SKU id 0 with sale
            // page 123 gives 123, while SKU id 456 gives 456.
            holder.itemId = when (ProductViewHolder.DEFAULT_ID) {
                item.saleProductSkuId -> {
                    item.salePageId
                }
                else -> {
                    item.saleProductSkuId
                }
            }

            holder.swipeableView?.apply {
                setOnClickListener {
                    holder.listener?.onSubscribe(item)
                }

                deleteIcon?.setOnClickListener {
                    holder.listener?.onUnsubscribe(item)
                }
            }
        } else if (holder is ListStringViewHolder && listStrings != null) {
            holder.view.appendInfoStrings(listStrings)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            VIEW_TYPE_LIST_STRING -> {
                ListStringViewHolder(LanleVioHeaderView(context, null))
            }
            else -> {
                val deleteString = context.getString(StringRes2.trace_salepage_delete)
                ProductCardSwipeView(context, deleteString, BackInStockProductCardView(context)).toViewHolder()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is ProductViewHolder) return

        // Read after onBindViewHolder has set it, so the card binds to the current row's key; if
        // either owner is null, nothing is bound.
        val itemId = holder.itemId
        val viewModelStoreOwner = holder.viewModelStoreOwner ?: return
        val lifecycleOwner = holder.lifecycleOwner ?: return
        holder.swipeableView?.bind(viewModelStoreOwner, lifecycleOwner, itemId)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is ProductViewHolder) return
        // Undoes the bind made on attach each time a product row leaves the window.
        holder.swipeableView?.release()
    }

    private fun ProductCardSwipeView.toViewHolder() = ProductViewHolder(
        this,
        listener,
        viewModelStoreOwner,
        lifecycleOwner
    )

    private companion object {
        const val VIEW_TYPE_LIST_STRING = 1
        const val VIEW_TYPE_PRODUCT = 0
    }
}
