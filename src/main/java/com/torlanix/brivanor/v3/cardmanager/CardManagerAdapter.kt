/*
 * Shows member cards in a RecyclerView, with a blank spacer row at the bottom. Each entry in cards
 * picks its row type through its itemType number. onCreateViewHolder turns that number back into a
 * CardViewType and builds one of two holders: an inflated card row whose four click handlers are
 * built around this adapter, or a fixed-height empty footer. Binding hands the wrapper at the
 * position to the holder.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import app.salepage3.DimenUtils
import app.startup3.LayoutIds
import brivanor.cardmanager.handlers.CardClickInvoker
import brivanor.cardmanager.handlers.CardItemClickForwarder
import brivanor.cardmanager.handlers.CardItemViewHolder
import brivanor.cardmanager.handlers.CardLongClickInvoker
import brivanor.cardmanager.handlers.MemberCardViewHolder
import brivanor.cardmanager.handlers.MemberCardManagerItemViewHolder
import brivanor.cardmanager.handlers.StringCallbackInvoker

class CardManagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The numbers are what getItemViewType returns and what onCreateViewHolder receives back, so
     * each must stay unique.
     */
    enum class CardViewType(val type: Int) {
        Normal(1), Footer(2);

        companion object
    }

    /**
     * All four start as null and are never set inside the adapter.
     */
    var onCardClick: ((MemberCardItemWrapper) -> Unit)? = null
    var onCardSetting: ((MemberCardItemWrapper) -> Unit)? = null
    var onCardRemove: ((MemberCardItemWrapper) -> Unit)? = null
    var onCodeChange: ((String) -> Unit)? = null

    /**
     * Replacing this list does not redraw anything by itself; the count, view types and bound data
     * are read from it only when RecyclerView asks.
     */
    var cards: List<MemberCardItemWrapper> = emptyList()
    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int {
        return cards[position].itemType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MemberCardViewHolder).bindData(cards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to the footer
        val typeEnum = CardViewType.values().firstOrNull { it.type == viewType } ?: CardViewType.Footer
        return when (typeEnum) {
            CardViewType.Normal -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.member_card_manager_item, parent, false)
                MemberCardManagerItemViewHolder(view).apply {
                    // this@CardManagerAdapter is the outer adapter, not the holder that apply
                    // makes the receiver, so every handler gets the same adapter instance.
                    onCardClick = CardItemClickForwarder(this@CardManagerAdapter)
                    onTransferClick = CardClickInvoker(this@CardManagerAdapter)
                    onDeleteClick = CardLongClickInvoker(this@CardManagerAdapter)
                    onCopyCodeClick = StringCallbackInvoker(this@CardManagerAdapter)
                }
            }
            CardViewType.Footer -> {
                // Empty spacer below the last card
                val view = View(parent.context)
                // The height is whatever DimenUtils.dpToPx returns for 120 with this context's
                // display metrics.
                val footerHeight = parent.context.resources.displayMetrics.run {
                    DimenUtils.dpToPx(120f, this)
                }
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    footerHeight
                )
                CardItemViewHolder(view)
            }
        }
    }
}
