/*
 * Product card for one promotion item. It inflates the item layout into this RelativeLayout, and
 * setData binds a SalePageShort's images, badge, title, price and add-to-cart button. Taps on the
 * card and its images go to PromotionItemClickListener. Child views are looked up lazily from the
 * inflated view on first use. The cartListener is read only when a click or an add-to-cart result
 * arrives, so it must be set by then for either to have an effect.
 */
package app.salepage2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.location.ShoppingCartCountHelper
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionDetailAdapter
import com.torlanix.module.promotion.ui.v1.PromoteDetailItemListener
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.ui.AddShoppingCartButton
import app.image.lazyFindView
import app.tracking.action.ShopModule
import app.productcard2.ProductCardImage
import app.productcard2.ProductCardImageInfo
import productcard3.ProductCardImageViewData
import app.salepage3.ElevationHelper
import app.salepage3.ThemeColorManager

class PromotionItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context
) : RelativeLayout(context, null, 0) {
    /**
     * Both readers cast this to PromoteDetailItemListener. When it is null, clicks and add-to-cart
     * results are ignored.
     */
    var cartListener: PromotionDetailAdapter.OnPromoteItemClickListener? = null
    /**
     * Inflating with attachToRoot true makes the layout a child of this view and returns this view
     * as the root.
     */
    val view: View = LayoutInflater.from(context).inflate(LayoutRes2.promotion_item_layout_v2, this, true) as View
    private val imgPager: ProductCardImageView by lazyFindView<ProductCardImageView>(ViewIds.promotion_item_pic, view)
    private val mustBuyItemLine: View by lazyFindView<View>(ViewIds.must_buy_item_line, view)
    private val title: TextView by lazyFindView<TextView>(ViewIds.promotion_item_title, view)
    private val price: ProductPriceView by lazyFindView<ProductPriceView>(ViewIds.promotion_item_price, view)
    private val addShoppingCartBtn: AddShoppingCartButton by lazyFindView<AddShoppingCartButton>(ViewIds.promotion_item_add_shopping_cart, view)

    init {
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-1)
        ElevationHelper.applyLowElevation(this)
    }

    fun hideMustBuyItemLine() {
        // 8 is View.GONE, so the line takes no space. showMustBuyItemLine uses 0, which is
        // View.VISIBLE.
        mustBuyItemLine.setVisibility(8)
    }

    fun showMustBuyItemLine() {
        mustBuyItemLine.setVisibility(0)
    }

    fun setAddShoppingCartBtnMode(mode: ShopModule?) {
        addShoppingCartBtn.setMode(mode)
    }

    fun setAddShoppingCartListener(listener: PromotionDetailAdapter.OnPromoteItemClickListener?) {
        cartListener = listener
    }

    /**
     * Rebinds all content for the item. Each call replaces the button's result listener and both
     * click listeners.
     */
    fun setData(item: SalePageShort) {
        val list = java.util.ArrayList<ProductCardImage>(item.PicList.size)
        for (i in 0 until item.PicList.size) {
            val picUrl = item.PicList[i]
            var badgeUrls: List<String> = emptyList()
            // Only the first image carries the product badge
            if (i == 0) {
                // Null displayTags become an empty list. At most one badge URL is kept, because
                // listOfNotNull drops a null result.
                val displayTags = if (item.displayTags != null)
                    item.displayTags
                else
                    emptyList()
                badgeUrls = listOfNotNull(DisplayTagUtils.getProductBadgeImageUrl(displayTags))
            }
            // An image is marked restricted only when the item is restricted and the flag is not
            // true. For example, isRestricted true with a null flag gives true.
            val isRestrictedImage = item.isRestricted && RestrictedProductDialogHelper.restrictedLiveData.getValue() != true
            list.add(ProductCardImage(picUrl, badgeUrls, isRestrictedImage))
        }
        val isRestrictedInfo = item.isRestricted && RestrictedProductDialogHelper.restrictedLiveData.getValue() != true
        val info = ProductCardImageInfo(list, isRestrictedInfo, null)
        val data = ProductCardImageViewData(info)
        imgPager.setupData(data)
        title.setText(item.Title)
        val button = addShoppingCartBtn
        ThemeColorManager.getInstance().applySecondaryButtonStyle(button)
        addShoppingCartBtn.setSalePageId(item.SalePageId)
        addShoppingCartBtn.setFocusable(false)
        addShoppingCartBtn.setTag(item)
        addShoppingCartBtn.setSalePageId(item.SalePageId)
        // On any add-to-cart result, marks the fragment's cart as checked and refreshes the cart
        // count. The return code is not inspected.
        addShoppingCartBtn.setonAddShoppingCartListener(object : AddShoppingCartButton.AddShoppingCartListener() {
            override fun onResult(returnCode: ReturnCode) {
                val listener = cartListener
                if (listener != null) {
                    val itemListener = listener as (PromoteDetailItemListener)
                    itemListener.fragment.cartChecked = true
                    ShoppingCartCountHelper.updateShoppingCartCount(null)
                }
            }
        })
        val price = item.Price
        // PointPay items also show the paired price and points. Other items show only the price
        // and the suggested price.
        if (item.priceDisplayType == PriceDisplayType.PointPay) {
            this.price.setPrice(price, item.SuggestPrice, item.pairsPrice, item.pairsPoints)
        } else {
            this.price.setPrice(price, item.SuggestPrice)
        }
        // One listener instance captures this item and serves both the image pager and the whole
        // card.
        val clickListener = PromotionItemClickListener(this, item)
        imgPager.setOnClickListener(clickListener)
        view.setOnClickListener(clickListener)
    }
}
