/*
 * Shows a list of ProductMeta as ProductCardView cards. onCreateViewHolder builds each card with
 * the adapter's current cmsType. onBindViewHolder turns an item into a ProductCardEntity and
 * pushes it with fixed view attributes into the card's vm. It then wires the image, cart and
 * whole-card clicks, writes the prices, and picks the tracking category and cart action from the
 * card's page type. items and cmsType are plain vars, so assigning them does not notify the
 * adapter.
 */
package app.productcard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cms.PageType
import app.cms.product.ProductMeta
import app.image.ViewUtils
import app.location.PriceViewHolder
import app.metafield.TimestampDate
import app.productcard3.CartButtonClickHandler
import app.productcard3.ClickForwarder
import app.productcard3.ProductCardEntity
import app.productcard3.ProductCardViewAttr
import app.promotion.StringRes2
import app.tracking.action.CmsCustomPageAction
import app.tracking.action.CmsHiddenPageAction
import app.tracking.action.CmsMainPageAction
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import java.math.BigDecimal

class ProductCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called with the bound item when a whole card is tapped. Each bind reads it once, so
     * reassigning it only affects cards bound afterwards.
     */
    var onItemClick: ((ProductMeta) -> Unit)? = null

    var items: List<ProductMeta> = emptyList()

    /**
     * Read only in onCreateViewHolder, so a change reaches only cards created later. Recycled
     * cards keep the page type they were built with.
     */
    var cmsType: PageType = PageType.MainPage

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductCardViewHolder
        val item = items[position]
        val onItemClick = onItemClick

        with(viewHolder) {
            // sortOrder and title must be non-null, or the !! throws. Missing prices become zero
            // and a missing timestamp becomes 0. salePageCode falls back to sortOrder as text.
            // isSoldOut holds only for a count of exactly 0, so a null count means in stock.
            // isComingSoon is always true.
            val entity = ProductCardEntity(
                salePageId = item.sortOrder!!,
                title = item.title!!,
                multiplePicUrls = item.tags.orEmpty(),
                singlePicUrl = item.unit.orEmpty(),
                price = item.minPrice ?: BigDecimal.ZERO,
                suggestPrice = item.maxPrice ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.Price,
                isSoldOut = item.count != null && item.count == 0,
                isComingSoon = true,
                sellingStartDateTime = TimestampDate(item.timestamp ?: 0L),
                salePageCode = item.code ?: item.sortOrder.toString(),
                statusDef = SalePageKindDef.from(item.description),
                soldOutActionType = SoldOutActionType.from(item.type),
                metaFields = item.metaField ?: MetaFieldModel(),
            )

            // Every card gets the same attributes: no favourite button and an image ratio of 1.0.
            val attr = ProductCardViewAttr(
                isFavButtonVisible = false,
                imgRatio = CmsProductCardEdge(1.0)
            )

            productCard.vm.cardAttr = attr
            productCard.vm.productState.value = entity


            viewHolder.productCard.imageView.setOnClickListener(
                ClickForwarder(viewHolder.productCard)
            )
            viewHolder.productCard.addToFavButton.viewType =
                viewHolder.productCard.addToCartType

            ViewUtils.setThrottledClickListener(
                viewHolder.productCard.addToShoppingCartButton,
                CartButtonClickHandler(viewHolder.productCard)
            )

            with(productCard) {
                // Both price views are forced visible on each bind, then filled from the entity.
                // With the defaults above, an item lacking prices shows zero for both.
                priceView.visibility = View.VISIBLE
                suggestPriceView.visibility = View.VISIBLE
                val priceViewHolder = PriceViewHolder(priceView, suggestPriceView)
                if (entity.price != null && entity.suggestPrice != null) {
                    PriceViewHolder.bindPrices(priceViewHolder, entity.price, entity.suggestPrice)
                } else {
                    PriceViewHolder.bindPrices(priceViewHolder, BigDecimal.ZERO, BigDecimal.ZERO)
                }
            }

            // Switches on the card's own cmsType, fixed when the card was created, not on the
            // adapter's current one. Each listed page type gets its analytics category and
            // matching add-to-cart action. Any other type skips both calls.
            when (viewHolder.productCard.cmsType) {
                PageType.MainPage -> {
                    viewHolder.productCard.setTracking(
                        viewHolder.productCard.context
                            .getString(StringRes2.ga_data_category_favorite_homepage)
                    )
                    viewHolder.productCard.setAddShoppingCartMode(CmsMainPageAction())
                }
                PageType.HiddenPage -> {
                    viewHolder.productCard.setTracking(
                        viewHolder.productCard.context
                            .getString(StringRes2.ga_data_category_hiddenpage)
                    )
                    viewHolder.productCard.setAddShoppingCartMode(CmsHiddenPageAction())
                }
                PageType.CustomPage -> {
                    viewHolder.productCard.setTracking(
                        viewHolder.productCard.context
                            .getString(StringRes2.ga_data_category_custompage)
                    )
                    viewHolder.productCard.setAddShoppingCartMode(CmsCustomPageAction())
                }
                else -> {}
            }

            // Uses the callback captured at the start of this bind, so a null callback makes the
            // tap do nothing.
            productCard.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    /**
     * The view type is ignored: every position gets the same card, built with the adapter's
     * cmsType at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return ProductCardViewHolder(ProductCardView(parent.context, cmsType))
    }
}
