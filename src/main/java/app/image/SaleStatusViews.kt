@file:JvmName("SaleStatusViews")

package app.image

import android.widget.TextView
import app.promotion.StringRes2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.StockStatus

fun TextView.showSoldOutStatus() {
    setText(
        when (StockStatus.from(AppConfig.productStockAvailableStatus.value)) {
            StockStatus.RESTOCK -> StringRes2.salepage_sold_out_restock
            else -> StringRes2.salepage_sale_out
        }
    )
}
