/*
 * One click listener for three kinds of row, chosen by type. Type 0 passes the coupon to the store
 * coupon holder's listener. Type 1 reports the row's position as removed to the EvmeVio holder's
 * listener. Any other type tracks a sidebar entry and then navigates to it. The holder and the
 * data must match the type, because the casts are unchecked and throw ClassCastException on a
 * mismatch.
 */
package coupon.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.coupon.ui.store.StoreCouponViewHolder
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioViewHolder
import app.promotion.StringRes2
import sidebar2.SidebarAdapter

class ItemClickHandler(private val holder: RecyclerView.ViewHolder, private val data: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val couponTicketViewHolder = this.holder as StoreCouponViewHolder.CouponTicketViewHolder
                val couponItem = this.data as PhpCouponItem
                // If the holder has no listener, the click does nothing.
                couponTicketViewHolder.listener?.onItemClick(couponItem)
            }

            1 -> {
                val evmeVioViewHolder = this.holder as EvmeVioViewHolder
                val calculateSalePage = this.data as PromotionEngineCalculateSalePage
                val listener = evmeVioViewHolder.listener
                val salePageId = calculateSalePage.salePageId
                val saleProductSKUId = calculateSalePage.saleProductSKUId
                val relatedItemGroupEntity = calculateSalePage.relatedItemGroupEntity
                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound, and that value is still passed to onItemRemoved.
                val adapterPosition = evmeVioViewHolder.adapterPosition
                val saleProductTitle = calculateSalePage.saleProductTitle
                // The delete button removes the row; the listener is told its position.
                listener.onItemRemoved(adapterPosition)
            }

            else -> {
                val selectedItemViewHolder = this.holder as SidebarAdapter.SelectedItemViewHolder
                val v = this.data as View
                // The tracking event name comes from a string resource, and the entry title is
                // read at boundPosition.
                val string = v.context.getString(StringRes2.fa_side_bar_nav_menu)
                val selectedPosition = selectedItemViewHolder.boundPosition
                val items = selectedItemViewHolder.items
                // This throws IndexOutOfBoundsException if boundPosition lies outside items.
                val sideBarTitle = items[selectedPosition].sideBarTitle
                val listener = selectedItemViewHolder.navigationListener
                listener?.onTrack(string, null, sideBarTitle, null)
                // An entry without a navigateName is still tracked, but the return leaves onClick
                // before any navigation.
                val navigateName = items[selectedItemViewHolder.boundPosition].navigateName ?: return
                val bundle = items[selectedItemViewHolder.boundPosition].bundle
                listener?.onNavigate(selectedItemViewHolder.boundPosition, navigateName, bundle)
            }
        }
    }
}
