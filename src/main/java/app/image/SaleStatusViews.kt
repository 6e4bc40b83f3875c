/*
 * Sets a TextView's text to the sold-out string that fits the shop's configured sold-out type: a
 * restock message for RESTOCK, otherwise the generic sold-out message.
 */
@file:JvmName("SaleStatusViews")

package app.image

import android.widget.TextView
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigValue
import com.torlanix.base.config.StockStatus

fun TextView.showSoldOutStatus() {
    setText(
        // The shop's sold-out presentation (soldOutType) is a StockStatus value.
        when (ConfigValue(context).soldOutType) {
            StockStatus.RESTOCK.value -> StringRes2.salepage_sold_out_restock
            else -> StringRes2.salepage_sale_out
        }
    )
}
