/*
 * Wraps a sale page as a list item whose view type is the PRODUCT position, so the adapter can
 * tell product rows apart.
 */
package app.coupon.product

import androidx.compose.runtime.internal.StabilityInferred
import salepage.SalePage as SalePage2
import com.torlanix.module.coupon.ui.product.CouponProductContract

@StabilityInferred(parameters = 0)
class CouponItem(private val data: SalePage2) : ListItem<SalePage2> {
    override val viewType: Int = CouponProductContract.ViewType.PRODUCT.position
    override fun getItemData(): SalePage2 = data
}
