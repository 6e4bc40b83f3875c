/*
 * Sets up the SKU footer button, stock status text and quantity layout from SkuFooterInfo. In the
 * SoldOut and Subscribed states the button becomes a back-in-stock subscribe or cancel button, the
 * status text is shown and the quantity layout is hidden. In the NotSoldOut state the status is
 * hidden, the quantity layout is shown, and the button label depends on the button type.
 */
package app.sku.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import app.promote.PromoteStringRes
import app.salepage3.ThemeColorManager
import app.promotion.StringRes2
import com.torlanix.product.sku.QtyLayout
import product.sku.SkuButtonType
import product.sku.SkuFooterInfo
import product.sku.StockStatus

internal class StockAlertButtonBinder constructor(
    private val button: Button,
    private val skuLayout: SkuLayout,
    private val statusView: TextView,
    private val qtyLayout: QtyLayout
) : (SkuFooterInfo?) -> Unit {

    override fun invoke(info: SkuFooterInfo?) {
        // A null info is treated as NotSoldOut, and its null buttonType then falls to the
        // add-to-cart label.
        val status = info?.backInStockStatus ?: StockStatus.NotSoldOut
        button.isEnabled = true
        skuLayout.resources.apply {
            when (status) {
                // The subscribe button uses the primary style.
                StockStatus.SoldOut -> {
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(button)
                    button.text = getString(StringRes2.btn_back_in_stock_alert)
                    statusView.visibility = View.VISIBLE
                    qtyLayout.visibility = View.GONE
                }
                // Once subscribed, the secondary style and cancel label set this button apart from
                // the subscribe state.
                StockStatus.Subscribed -> {
                    ThemeColorManager.getInstance().applySecondaryButtonStyle(button)
                    button.text = getString(StringRes2.btn_cancel_back_in_stock_alert)
                    statusView.visibility = View.VISIBLE
                    qtyLayout.visibility = View.GONE
                }
                StockStatus.NotSoldOut -> {
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(button)
                    // Besides null info, every button type not matched here shows the add-to-cart
                    // label.
                    button.text = when (info?.buttonType) {
                        SkuButtonType.BuyNow -> {
                            getString(StringRes2.btn_label_sku_checkout)
                        }
                        SkuButtonType.NotStart -> {
                            // Only this branch disables the button; invoke enables it again
                            // at the start, so later states are not left disabled.
                            button.isEnabled = false
                            ThemeColorManager.styleBlackTag(button)
                            getString(StringRes2.btn_label_selling_not_start)
                        }
                        // The Check type uses a promote-module string for its basket label.
                        SkuButtonType.Check -> {
                            getString(PromoteStringRes.btn_label_sku_add_to_promote_detail_basket)
                        }
                        else -> {
                            getString(StringRes2.btn_label_sku_addtocart)
                        }
                    }
                    statusView.visibility = View.GONE
                    qtyLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
