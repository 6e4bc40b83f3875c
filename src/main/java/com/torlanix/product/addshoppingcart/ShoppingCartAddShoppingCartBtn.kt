/*
 * Wraps an AddShoppingCartButton in a layout and changes its look and behaviour according to the
 * sale page's status. The constructor inflates the layout, then gives the inner button a tracking
 * mode, a ShoppingCartAddListener that points back at this view, and the add-to-cart background.
 * setSalePage must be called afterwards to apply a status. The progress dialog and the add-to-cart
 * listener are internal so that ShoppingCartAddListener can show, dismiss and notify through them.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.salepage3.ThemeColorManager
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AddShoppingCartButton
import common.R as CommonR
import sale.page.info.SalePageListingAdditionalInfo
import app.resources.ResourceProviderHolder
import res.R
import app.payment2.ProductSaleStatus
import app.theme.TintUtils
import app.tracking.action.ShoppingCartBottomAddToCartAction
import app.image.showSoldOutStatus

class ShoppingCartAddShoppingCartBtn : LinearLayout {

    /**
     * Resolved on first use, so it only finds the button once the constructor has inflated the
     * layout into this view.
     */
    private val mAddShoppingCartBtn by lazy {
        findViewById<AddShoppingCartButton>(R.id.shoppingcart_addshoppingcart_btn)
    }
    /**
     * Set through setOnAddShoppingCartListener; until then it is null and a finished add is not
     * reported to anyone.
     */
    internal var onAddShoppingCartListener: OnAddShoppingCartListener? = null
    /**
     * Created with this view's context when the view is constructed, before the constructor body
     * runs.
     */
    internal val progressDialog = ProgressDialog(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.shoppingcart_addshopingcart_btn,
            this,
            true
        )
        mAddShoppingCartBtn.setMode(ShoppingCartBottomAddToCartAction())
        mAddShoppingCartBtn.setonAddShoppingCartListener(ShoppingCartAddListener(this))
        ViewCompat.setBackground(mAddShoppingCartBtn, TintUtils.createAddToCartDrawable())
    }

    private val contentView: View

    interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    interface OnCloseListener {
        fun onClose()
    }

    fun setSalePage(
        salePage: SalePageWrapper,
        salePageRegularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        additionalInfo: SalePageListingAdditionalInfo,
        closeListener: OnCloseListener?
    ) {
        val statusField = salePage.statusDef
        val normalBtnStatusResId = R.string.btn_label_addtocart
        // Closed and unlisted pages only notify closeListener and leave the button untouched; any
        // status not matched here falls to else and also changes nothing.
        when (ProductSaleStatus.valueOf(statusField)) {
            ProductSaleStatus.IsClosed,
            ProductSaleStatus.UnListing -> closeListener?.onClose()
            ProductSaleStatus.NoStart -> {
                isEnabled = false
                // An empty listener, unlike the null set for the other statuses, gives the outer
                // layout a handler that swallows taps.
                setOnClickListener { }
                mAddShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(
                    mAddShoppingCartBtn,
                    TintUtils.createTintedDrawable(
                        R.drawable.btn_item_soldout,
                        ResourceProviderHolder.getInstance().provider.resources.getColor(CommonR.color.btn_common_disabled),
                        ResourceProviderHolder.getInstance().provider.resources.getColor(CommonR.color.btn_common_disabled)
                    )
                )
                mAddShoppingCartBtn.setText(R.string.btn_label_selling_not_start)
                // The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and
                // toInt() keeps the same 32 ARGB bits as an opaque grey.
                mAddShoppingCartBtn.setTextColor(0xFF999999.toInt())
            }
            ProductSaleStatus.SoldOut -> {
                isEnabled = false
                setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(
                    mAddShoppingCartBtn,
                    TintUtils.createTintedDrawable(
                        R.drawable.btn_item_soldout,
                        ResourceProviderHolder.getInstance().provider.resources.getColor(CommonR.color.btn_common_disabled),
                        ResourceProviderHolder.getInstance().provider.resources.getColor(CommonR.color.btn_common_disabled)
                    )
                )
                // Sold out keeps the same disabled background but, unlike NoStart, leaves the
                // label to showSoldOutStatus instead of setting a text.
                mAddShoppingCartBtn.showSoldOutStatus()
            }
            ProductSaleStatus.Normal -> {
                isEnabled = true
                setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = true
                // The page, regular order, collection ids and extra info are handed over only in
                // the Normal state, so a disabled button keeps whatever an earlier call gave it.
                mAddShoppingCartBtn.setSalePageWrapper(salePage)
                mAddShoppingCartBtn.setSalePageRegularOrder(salePageRegularOrder)
                mAddShoppingCartBtn.setMemberCollectionIds(memberCollectionIds)
                mAddShoppingCartBtn.setAdditionalInfo(additionalInfo)
                mAddShoppingCartBtn.setEnablePromotionPrice(true)
                mAddShoppingCartBtn.setText(normalBtnStatusResId)
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(mAddShoppingCartBtn)
            }
            else -> {}
        }
    }

    fun setOnAddShoppingCartListener(listener: OnAddShoppingCartListener?) {
        onAddShoppingCartListener = listener
    }

    companion object {
        /**
         * The click of a page whose sale has not started (see NoStart above): it is consumed and
         * does nothing. Used by app.product.click.AddToCartClickListener.
         */
        @JvmStatic
        fun handleClick(v: View?) {
        }
    }
}
