/*
 * Sends a product card tap to the holder's listener with that card's SalePage item, skipping it
 * when there is no listener.
 */
package coupon.product.viewholder

import android.view.View
import salepage.SalePage as SalePage2

class ProductCardClickListener(
    private val holder: ProductCardViewHolder,
    private val item: SalePage2,
    position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onProductClick(item)
    }
}
