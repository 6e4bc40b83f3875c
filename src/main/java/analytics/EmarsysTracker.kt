/*
 * Bridges the app's cart, product, order and login data to the Emarsys SDK. Companion functions
 * turn sale-page models into PredictCartItem values (id as a string, a money value, quantity as a
 * Double) and forward them to Predict. Each companion function does nothing unless
 * EmarsysSdkManager reports the SDK enabled. The instance methods serve cart tracking:
 * trackCartList hands cart lines to the top-level trackCartList, and buildCartItemsFromPreview
 * fetches the shop's cart preview for trackCartFetch to send.
 */
package analytics

import api.WebApiClient
import app.sdkinit.EmarsysSdkManager
import app.tracking.event.SimpleTrackingSalePage
import app.tracking.event.TrackingSalePage
import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Suppress("LocalVariableName")
class EmarsysTracker {

    val scope = CoroutineScope(Dispatchers.Default)

    companion object {
        // The item's value is the line total, not the unit price: price 150 with qty 2 gives value
        // 300.0 and quantity 2.0. A null sale page id becomes an empty string.
        private fun toPredictCartItem(
            salePageId: Int?,
            price: BigDecimal,
            qty: Int
        ): PredictCartItem {
            return PredictCartItem(
                salePageId?.toString() ?: "",
                price.toDouble() * qty,
                qty.toDouble()
            )
        }

        fun trackCategoryView2(name: String) {
            if (EmarsysSdkManager.isEnabled()) {
                // The category path is a fixed root label, then " > ", then the name, so every
                // category is reported one level below that root.
                Emarsys.getPredict().trackCategoryView("首頁 > $name")
            }
        }

        fun trackItemView2(itemId: String) {
            if (EmarsysSdkManager.isEnabled()) {
                Emarsys.getPredict().trackItemView(itemId)
            }
        }

        fun setContact(value: String) {
            if (EmarsysSdkManager.isEnabled()) {
                // The contact is identified under the app group id supplied by EmarsysSdkManager.
                Emarsys.setContact(EmarsysSdkManager.getAppGroupId(), value)
            }
        }

        fun clearContact() {
            if (EmarsysSdkManager.isEnabled()) {
                Emarsys.clearContact()
            }
        }

        fun trackPurchase2(
            transactionId: String,
            trackingTelreMex: List<TrackingSalePage>?
        ) {
            if (EmarsysSdkManager.isEnabled()) {
                // A null list yields an empty item list, which is still reported under the
                // transaction id. A missing payment or quantity counts as 0.
                val items = trackingTelreMex?.map { salePage ->
                    PredictCartItem(
                        salePage.salePageId.toString(),
                        salePage.totalPayment ?: 0.0,
                        (salePage.quantity ?: 0L).toDouble()
                    )
                } ?: emptyList()
                items.toString()
                Emarsys.getPredict().trackPurchase(transactionId, items)
            }
        }

        fun trackCart(cartItemList: List<SimpleTrackingSalePage>) {
            if (EmarsysSdkManager.isEnabled()) {
                Emarsys.getPredict().trackCart(
                    cartItemList.map {
                        PredictCartItem(
                            it.salePageId.orEmpty(),
                            it.totalPayment ?: 0.0,
                            it.quantity?.toDouble() ?: 0.0
                        )
                    }
                )
            }
        }

        fun trackPurchaseFromCart(shoppingCartV4: ShoppingCartV4, transactionId: String) {
            if (!EmarsysSdkManager.isEnabled()) {
                return
            }
            // Flattens every sale page of every group into one list. A null group list leaves it
            // empty, and the empty purchase is still sent.
            val predictCartItemList = arrayListOf<PredictCartItem>()
            shoppingCartV4.shoppingCartData.salePageGroupList?.forEach { salePageGroupList ->
                salePageGroupList.telreMex.forEach { renvoTor ->
                    predictCartItemList.add(
                        PredictCartItem(
                            renvoTor.salePageId.toString(),
                            (renvoTor.totalPayment ?: BigDecimal.ZERO).toDouble(),
                            renvoTor.qty.toInt().toDouble()
                        )
                    )
                }
            }
            predictCartItemList.toString()
            Emarsys.getPredict().trackPurchase(transactionId, predictCartItemList)
        }
    }

    /** Reports the cart's sale pages to Predict, only while the SDK is enabled. */
    fun trackCartList(telreMex: List<TelreMex>) {
        // Passes true so that any failure inside the top-level trackCartList goes to ErrorHandler
        // and is not thrown.
        if (EmarsysSdkManager.isEnabled()) {
            trackCartList(true, telreMex)
        }
    }

    /**
     * Suspends on the cart preview request for the configured shop and reads only the first shop.
     * A missing response, shop or list gives an empty result. Errors from the request are not
     * caught here and reach the caller.
     */
    suspend fun buildCartItemsFromPreview(): List<PredictCartItem> {
        val items = arrayListOf<PredictCartItem>()
        val pageList = WebApiClient.getShoppingCartPreview(ConfigManager.getShopId())?.data?.shopList?.getOrNull(0)?.telreMex
        for (page in pageList.orEmpty()) {
            val salePageId = page.salePageId
            val totalPayment = page.price
            val quantity = page.qty
            items.add(
                toPredictCartItem(salePageId, totalPayment, quantity)
            )
            // Each page's extra-purchase items follow it directly, so a page with two extras
            // yields three consecutive entries.
            items.addAll(page.extraPurchaseItems?.map { page ->
                toPredictCartItem(
                    page.salePageId,
                    page.price,
                    page.qty
                )
            }.orEmpty())
        }
        return items
    }
}
