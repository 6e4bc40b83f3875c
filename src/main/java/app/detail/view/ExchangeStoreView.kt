/*
 * Inflates the exchange-store layout into a LinearLayout and exposes its text fields and two
 * constraint Groups as public properties, which callers fill in and show or hide.
 */
package app.detail.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources

class ExchangeStoreView(context: Context) : LinearLayout(context) {
    init {
        View.inflate(context, CouponLayoutResources.coupon_detail_exchange_store, this)
    }

    /**
     * These properties are initialized after the init block above because Kotlin runs initializers
     * in declaration order; placed above it, findViewById would return null and construction would
     * fail.
     */
    val title: TextView = findViewById(CouponIds.coupon_detail_exchange_store_store_title)
    val storeName: TextView = findViewById(CouponIds.coupon_detail_exchange_store_store_name)
    val address: TextView = findViewById(CouponIds.coupon_detail_exchange_store_address)
    val tel: TextView = findViewById(CouponIds.coupon_detail_exchange_store_tel)

    val noExchangeGroup: Group = findViewById(CouponIds.coupon_detail_exchange_store_group_no_exchange)
    val canExchangeGroup: Group = findViewById(CouponIds.coupon_detail_exchange_store_group_can_exchange)
}
