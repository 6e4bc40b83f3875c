/*
 * Feeds the point transaction tab's list from TransactionInfoWrapper rows and picks a layout for
 * each row by its code. Transaction rows bind through TransactionViewHolder and may pass an order
 * id to the handler given to setOrderSelectedHandler. Footer rows get a bare holder and are never
 * bound.
 */
package loyaltypoint2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup3.LayoutIds

/**
 * Rows of the point transaction tab. A row whose code is "footer" is the end-of-list placeholder
 * that MemberLoyaltyPointView adds once every transaction is loaded.
 */
class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var transactionList: List<TransactionInfoWrapper> = emptyList()
    private var orderSelectedHandler: MemberLoyaltyPointView.OrderSelectListener? = null

    fun setTransactionList(list: List<TransactionInfoWrapper>) {
        transactionList = list
    }

    fun setOrderSelectedHandler(handler: MemberLoyaltyPointView.OrderSelectListener) {
        orderSelectedHandler = handler
    }

    override fun getItemCount(): Int = transactionList.size

    /**
     * This is an exact string match, so only the code "footer" gives TYPE_FOOTER and any other
     * code gives a transaction row.
     */
    override fun getItemViewType(position: Int): Int =
        if (transactionList[position].code == "footer") TYPE_FOOTER else TYPE_TRANSACTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            object : RecyclerView.ViewHolder(
                inflater.inflate(LayoutIds.member_loyalty_point_transaction_footer, parent, false)
            ) {}
        } else {
            TransactionViewHolder(
                inflater.inflate(LayoutIds.member_loyalty_point_transaction_viewholder, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is a plain anonymous ViewHolder, so it returns here and keeps its
        // inflated layout.
        if (holder !is TransactionViewHolder) return
        val item = transactionList[position]
        holder.bind(item)
        // Only order transactions with an order number open the order detail; the others, and
        // TransactionNoDetail rows, are not clickable.
        val orderId = item.displayForOrderId
        if (item.occurType == TransactionType.Transaction && !orderId.isNullOrEmpty()) {
            // The handler is read at tap time, so a handler set after binding still gets the order
            // id; with none set, the tap does nothing.
            holder.itemView.setOnClickListener { orderSelectedHandler?.onOrderSelected(orderId) }
        } else {
            // Holders are recycled, so this clears a listener left over from an earlier order row.
            holder.itemView.setOnClickListener(null)
        }
    }

    companion object {
        private const val TYPE_TRANSACTION = 0
        private const val TYPE_FOOTER = 1
    }
}
