/*
 * Backs a RecyclerView of FavoriteData rows, each shown by a TraceProductViewHolder whose clicks
 * reach the ItemListener through ItemClickFunction. A holder's product card list is bound to the
 * view-model and lifecycle owners when the holder is attached and released when it is detached, so
 * card binding lasts only while the row is on screen. removeItem changes items in place and
 * dispatches a DiffUtil result keyed on salePageId to animate the removal.
 */
package com.torlanix.trace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import favorite.data.FavoriteData
import trace.salepage.BaseTraceViewHolder
import trace.salepage.TraceProductViewHolder

@StabilityInferred(parameters = 0)
class TraceSalePageAdapter(
    val mListener: ItemListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<BaseTraceViewHolder>() {

    var items = mutableListOf<FavoriteData>()
    override fun getItemCount(): Int {
        return when {
            items.isEmpty() -> 0
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: BaseTraceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTraceViewHolder {
        return TraceProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                app.startup3.R.layout.trace_salepage_list_item_v2_layout, parent, false
            ), ItemClickFunction(this.mListener),
            viewModelStoreOwner,
            lifecycleOwner
        )
    }

    override fun onViewAttachedToWindow(holder: BaseTraceViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? TraceProductViewHolder)?.apply {
            // Both owners are nullable; if either is null, the card list is not bound at all.
            viewModelStoreOwner?.let { storeOwner ->
                lifecycleOwner?.let { owner ->
                    // The card map is keyed by sale page id (TraceTelreMexCollector), which bind() stored in id.
                    productCardListView.bind(storeOwner, owner, id)
                }
            }
        }

    }

    override fun onViewDetachedFromWindow(holder: BaseTraceViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? TraceProductViewHolder)?.apply {
            productCardListView.release()
        }
    }

    // Removes the item at the given position and dispatches the resulting diff.
    fun removeItem(position: Int) {
        // A copy is taken first because removeAt changes items itself, and DiffUtil needs both
        // versions; for example, [A, B, C] with position 1 gives old [A, B, C] and new [A, C],
        // dispatched as one removal at 1.
        val oldList = ArrayList<FavoriteData>()
        oldList.addAll(items)
        items.removeAt(position)
        // The arguments are in (new, old) order, matching the callback's mNew, mOld constructor.
        val result = DiffUtil.calculateDiff(FavoriteDiffCallback(items, oldList))
        result.dispatchUpdatesTo(this)
    }

    class FavoriteDiffCallback(
        val mNew: List<FavoriteData>,
        val mOld: List<FavoriteData>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize() = mOld.size

        override fun getNewListSize() = mNew.size

        /**
         * Row identity is the salePageId, and areContentsTheSame applies the same test.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = mOld[oldItemPosition].salePageId == mNew[newItemPosition].salePageId

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = mOld[oldItemPosition].salePageId == mNew[newItemPosition].salePageId
    }

    interface ItemListener {
        fun onItemClick(item: FavoriteData?)
        fun onSwipeRemove(holder: RecyclerView.ViewHolder?)
    }
}
