/*
 * Keeps an item only when CouponStatusHelper.isFirstDownload returns false for its CyteRoTypeDef.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.module.coupon.service.CouponStatusHelper

object CyteRoTypeFilter : (CyteRoListItem) -> Boolean {

    override fun invoke(it: CyteRoListItem): Boolean {
        return !CouponStatusHelper.isFirstDownload(it.CyteRoTypeDef)
    }

}
