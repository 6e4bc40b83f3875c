/*
 * Shows product cards in a RecyclerView as a ranked list, where each row's rank is its list
 * position plus one. ListAdapter diffs each submitted list with RankingDiffCallback, and
 * onCurrentListChanged then rebinds every row so ranks follow positions. onCreateViewHolder builds
 * a RankingViewHolder with a navigation lambda and the fragment as ViewModel store and lifecycle
 * owner. onBindViewHolder fills the rank, the first-place image, the text size and the click
 * handlers. The card binder is bound when a row attaches to the window and released when it
 * detaches, using the salePageId stored during bind.
 */
package hotsale.ranking

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.DispatchClickListener
import com.torlanix.module.hotsale.HotSaleRankingFragment
import app.productcard.mapping.ProductCardViewBinder
import app.productcard3.ProductCardEntity
import app.resource.ids.StringRes
import app.router.routes.ProductPageRoutes

class HotSaleRankingAdapter(
    viewModelStoreOwner: HotSaleRankingFragment,
    lifecycleOwner: HotSaleRankingFragment,
) : ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The constructor takes the fragment twice and keeps it under two interface types, and each
     * created holder receives both.
     */
    private val viewModelStoreOwner: ViewModelStoreOwner = viewModelStoreOwner
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ProductCardEntity> = RankingDiffCallback()
    }

    /**
     * Items match only when they are the same object, so an equal entity built anew counts as a
     * different item. Contents are judged equal by salePageId alone.
     */
    class RankingDiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {
        override fun areItemsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ) = oldItem === newItem
        override fun areContentsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ) = oldItem.salePageId == newItem.salePageId
    }

    /**
     * Ranks follow positions, which the diff does not compare, so every row is rebound after a
     * list change: a row shifted by an item inserted or moved above it shows its new rank.
     */
    override fun onCurrentListChanged(
        previousList: List<ProductCardEntity>,
        currentList: List<ProductCardEntity>
    ) {
        notifyItemRangeChanged(0, currentList.size)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Only RankingViewHolder rows are filled, and any other holder is left untouched.
        if (holder is RankingViewHolder) {
            // boundPosition receives the salePageId, which onViewAttachedToWindow later passes to
            // the card binder.
            holder.boundPosition = item.salePageId
            holder.itemView.contentDescription = holder.itemView.context.getString(StringRes.content_des_hot_sale_rank_product_card)
                .format(item.salePageId.toString())
            // Position is zero-based, so position 0 shows rank 1, the only rank whose image is
            // visible. INVISIBLE keeps the image's space, so rows stay aligned.
            val rank = position + 1
            holder.rankText.value.text = rank.toString()
            holder.rankImage.value.visibility = if (rank == 1) View.VISIBLE else View.INVISIBLE
            // Ranks of three digits or more get 24dp text, for example position 99 gives rank 100.
            // Ranks 1 to 99 use 30dp. Both branches set a size because a recycled holder keeps its
            // last one.
            if (rank > 99) {
                holder.rankText.value.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f
                )
            } else {
                holder.rankText.value.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f
                )
            }
            // Both listeners are replaced on every bind, so a recycled row never keeps a previous
            // item's handler.
            holder.itemView.setOnClickListener {
                holder.onItemClick?.invoke(item.salePageId)
            }
            holder.productCard.value.setOnClickListener(DispatchClickListener(2, holder, item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // The navigation lambda captures the parent's context and opens the product page for the
        // salePageId it receives.
        return RankingViewHolder(
            LayoutInflater.from(context)
                .inflate(
                    HotSaleLayoutIds.hot_sale_ranking_product_card_v2,
                    parent,
                    false
                ),
            { salePageId: Int -> ProductPageRoutes.productPageRouteById(salePageId, false).navigate(context, null) },
            viewModelStoreOwner,
            lifecycleOwner
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is RankingViewHolder) {
            // The card is bound only when both owners on the holder are non-null and the card view
            // implements ProductCardViewBinder.
            holder.viewModelStoreOwner?.let { storeOwner ->
                holder.lifecycleOwner?.let { owner ->
                    (holder.productCard.value as? ProductCardViewBinder)?.bind(storeOwner, owner, holder.boundPosition)

                }
            }
        }
    }

    /**
     * Each detach calls release on the card binder, pairing with the bind done on attach, so a row
     * scrolled back in is bound again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RankingViewHolder) {
            (holder.productCard.value as? ProductCardViewBinder)?.release()
        }
    }
}
