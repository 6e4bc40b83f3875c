/*
 * Holds a CheckoutRadioView and a mutable count, and offers a check of whether a pay type display
 * setting starts collapsed.
 */
package app.shoppingcart.checkout2

import app.checkout.promotionpayment.PayPromotionType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

class PayTypeDisplayHelper(
    val view: CheckoutRadioView,
) {

    var count = 0

    /**
     * The source is matched to enum names ignoring case, so an unknown source, or a defaultExpand
     * of true or null, yields false.
     */
    companion object {
        /**
         * 該付款方式的 `displayTextSource` 為 [PayPromotionType.OSM] 或 [PayPromotionType.Marketing]，
         * 且 `defaultExpand` 為 false
         */
        @JvmStatic
        fun ShopPayTypeDisplaySettingDetail.isCollapsedDisplayType() = this.defaultExpand == false && this.displayTextSource
            .let { source -> PayPromotionType.values().firstOrNull { it.name.equals(source, ignoreCase = true) } }
            ?.let { it == PayPromotionType.OSM || it == PayPromotionType.Marketing } == true
    }
}
