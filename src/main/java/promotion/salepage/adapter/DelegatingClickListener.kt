/*
 * Serves two kinds of target, chosen by type. Type 0 treats the target as a SalePageViewHolder and
 * forwards its current mData to the listener. A restricted product first shows the restricted
 * dialog unless restrictedLiveData is true, and the dialog's callback forwards the same click. Any
 * other type treats the target as a PayFailDialogFragment, runs its positive callback and then
 * dismisses it.
 */
package promotion.salepage.adapter

import android.view.View
import com.torlanix.product.RestrictedProductDialogHelper
import com.garravio.sdk.wallet.PayFailDialogFragment

class DelegatingClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewHolder = target as SalePageViewHolder
                if (viewHolder.mData.IsRestricted &&
                    RestrictedProductDialogHelper.restrictedLiveData.value != true
                ) {
                    RestrictedProductDialogHelper.showRestrictedDialog(
                        viewHolder.mItemView.context,
                        { _, _ -> viewHolder.listener?.onSalePageClick(viewHolder.mData) }
                    )
                } else {
                    viewHolder.listener?.onSalePageClick(viewHolder.mData)
                }
            }
            else -> {
                val dialog = target as PayFailDialogFragment
                dialog.onPositiveClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
