/*
 * Holds a shop's shipping display settings for checkout.
 */
package checkout.settings

import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

/**
 * The list defaults to empty but may still be null.
 */
data class CheckoutShippingSettingDetail(
    val shopPayTypeShippingSettingDetailList: List<ShopShippingTypeDisplaySettingDetail>? = emptyList(),
)
