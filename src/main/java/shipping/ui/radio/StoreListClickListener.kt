/*
 * Click handler that navigates from a shipping row to the store list screen, passing the chosen
 * list type to that screen as an int extra.
 */
package shipping.ui.radio

import android.os.Bundle
import android.view.View
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListType

/**
 * 提供給超商品項的listener
 *
 * */
class StoreListClickListener(
    private val view: ShippingRadioView,
    private val storeListType: ShoppingCartStoreListType,
) : View.OnClickListener {

    override fun onClick(optionBtn: View) {
        //開啟門市列表
        val context = view.context
        val arguments = Bundle().apply {
            // The key string must stay identical to the one the receiving side reads, or the list
            // type is lost.
            putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type", storeListType.value)
        }
        // The destination is resolved from a scheme string resource, so the target screen is
        // chosen by route rather than by class.
        val builder = IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(StringRes2.scheme_shoppingcart_store_list))
        builder.extras = arguments
        builder.build().navigate(context)
    }

}
