package backinstock

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard3.ProductCardEntity
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import productcard.backinstock.BackInStockProductCardViewExtraInfo
import productcard.backinstock.BackInStockViewModel
import productcard.backinstock.BackInStockViewModelFactory
import productcard.backinstock.ProductCardDataSource
import productcard2.InMemoryProductCardStore
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Mutable holder; context, tracker and viewFactory start null until assigned.
 */
class BackInStockComponents {
    var context: Context? = null
    var tracker: ProductCardViewModel? = null
    var viewFactory: BackInStockViewModel? = null
    /**
     * Created once per instance and never reassigned.
     */
    val swipeView = ProductCardDataSource()

    /** The cards' data: one entity per subscribed item, keyed as the list's holders bind them. */
    private val cardStore = InMemoryProductCardStore()

    /**
     * Creates the owner's product card and back-in-stock view models with this holder's sources.
     * Must run before the list binds: the cards ask the same owner for these view models, and the
     * provider hands back the ones made first.
     */
    fun initialize(context: Context, owner: ViewModelStoreOwner) {
        this.context = context
        tracker = ViewModelProvider(owner, ProductCardViewModelFactory(context, cardStore))[ProductCardViewModel::class.java]
        viewFactory = ViewModelProvider(owner, BackInStockViewModelFactory(swipeView))[BackInStockViewModel::class.java]
    }

    /** The member's collection ids, which mark the cards' favourite state. */
    fun setItemId(ids: List<String>) {
        cardStore.setProductList(ids)
    }

    /**
     * Puts the subscribed items into the cards' store and their extra info (SKU name, subscribe
     * date, add-to-cart state) into the back-in-stock view model, then redraws the cards. Items are
     * keyed by SKU id, or by sale page id when the SKU id is 0, as the adapter binds them.
     */
    fun setBackInStockItems(items: List<BackInStockInfo>) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        cardStore.entities.clear()
        for (item in items) {
            val key = if (item.saleProductSkuId == ProductViewHolder.DEFAULT_ID) item.salePageId else item.saleProductSkuId
            cardStore[key] = ProductCardEntity(
                salePageId = item.salePageId,
                title = item.saleProductTitle,
                multiplePicUrls = listOf(item.saleProductImage),
                singlePicUrl = item.saleProductImage,
                price = item.saleProductPrice,
                suggestPrice = item.saleProductSuggestPrice ?: item.saleProductPrice,
                priceDisplayType = item.priceDisplayType,
                pairsPrice = item.pairsPrice,
                pairsPoint = item.pairsPoint,
                displayTags = item.displayTags.filterNotNull(),
                isSoldOut = item.isSoldOut,
                isComingSoon = false,
                skuId = item.saleProductSkuId,
                skuTitle = item.saleProductSkuName,
                salePageCode = item.salePageCode,
                statusDef = SalePageKindDef.from(item.salePageStatusDef) ?: SalePageKindDef.Normal,
                soldOutActionType = item.soldOutActionType,
                pricePromotion = item.pricePromotion,
                metaFields = item.metafields,
            )
            viewFactory?.info?.updateValue(
                key,
                BackInStockProductCardViewExtraInfo(
                    skuName = item.saleProductSkuName,
                    subscribedDate = item.backInStockSubscribedTime?.let { dateFormat.format(it.toDate()) }.orEmpty(),
                    addShoppingCartEnable = !item.isSoldOut,
                ),
            )
        }
        tracker?.refreshProductCards()
    }
}
