package app.shoppingcart

import checkout.settings.CheckoutPaySettingDetail
import checkout.settings.CheckoutShippingSettingDetail
import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelListResponse
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import io.reactivex.functions.BiFunction

/**
 * Joins the shop's pay and shipping display settings with its pay type channels into the pair
 * that ShoppingCartDataObserver reads: pay settings first, shipping settings second. Missing data
 * gives empty lists.
 */
class CheckoutSettingsZipper :
    BiFunction<ShopPayShippingReturnCode, PayTypeChannelListResponse, Pair<CheckoutPaySettingDetail, CheckoutShippingSettingDetail>> {

    override fun apply(
        settings: ShopPayShippingReturnCode,
        channels: PayTypeChannelListResponse,
    ): Pair<CheckoutPaySettingDetail, CheckoutShippingSettingDetail> {
        val data = settings.Data
        return Pair(
            CheckoutPaySettingDetail(
                data?.ShopPayTypeDisplaySettingDetailList ?: emptyList(),
                channels.data ?: emptyList(),
            ),
            CheckoutShippingSettingDetail(data?.ShopShippingTypeDisplaySettingDetailList ?: emptyList()),
        )
    }
}
