package basket

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import evmevio.AddToCartContinuation
import evmevio.CalculateBasketContinuation
import evmevio.CalculateCallback
import evmevio.CountListener
import evmevio.FinishListener
import evmevio.RemoveFromBasketCoroutine
import evmevio.ReturnCodesListener
import evmevio.SellingQtyListCoroutine
import evmevio.SupervisedScopeHolder
import kotlinx.coroutines.launch

/**
 * The promotion basket's server calls (EvmeVioLayout.basketRepo). Each call runs one of the evmevio
 * coroutines on a main-thread supervisor scope, so a failing call does not cancel the others, and
 * reports through the given callback; errors are passed to the app's error handler.
 */
class BasketRepository {

    private val scopeHolder = SupervisedScopeHolder()

    /**
     * Asks how many of the SKU (or of the bundle, for related item groups) can still be sold; the
     * callback gets that count and adds the item within it.
     */
    fun addSalePage(
        relatedItemGroups: MutableList<RelatedItemGroupEntity>?,
        salePageId: Long,
        skuId: Long,
        callback: CountListener
    ) {
        scopeHolder.scope.launch {
            SellingQtyListCoroutine(true, relatedItemGroups, salePageId, skuId, callback).run(this)
        }
    }

    /** Sends the basket (the calculate request as JSON) to the promotion engine. */
    fun calculateBasket(callback: CalculateCallback, basketData: String) {
        scopeHolder.scope.launch {
            CalculateBasketContinuation(true, basketData, callback, callback).run()
        }
    }

    /**
     * Removes from the shopping cart the pages that came from it ([cartPages]) but are no longer in
     * the basket; [listener] is told when done, also after a failure.
     */
    fun checkBasketItems(
        cartPages: List<PromotionEngineCalculateSalePage>,
        basketPages: List<PromotionEngineCalculateSalePage>,
        listener: FinishListener
    ) {
        scopeHolder.scope.launch {
            RemoveFromBasketCoroutine(true, cartPages.toMutableList(), basketPages.toMutableList(), listener).run(this)
        }
    }

    /** Adds every basket page to the shopping cart and reports the return codes together. */
    fun addToShoppingCart(salePages: List<PromotionEngineCalculateSalePage>, listener: ReturnCodesListener) {
        scopeHolder.scope.launch {
            AddToCartContinuation(true, salePages, listener).run()
        }
    }
}
