/*
 * Plain holders for a shop's checkout payment settings, with both lists defaulting to empty but
 * still allowed to be null.
 */
package checkout.settings

import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

/**
 * Display settings and channel settings are kept as separate lists.
 */
data class CheckoutPaySettingDetail(
    val shopPayTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail>? = emptyList(),
    val shopPayTypeChannelSettingList: List<PayTypeChannelDetail>? = emptyList(),
)
