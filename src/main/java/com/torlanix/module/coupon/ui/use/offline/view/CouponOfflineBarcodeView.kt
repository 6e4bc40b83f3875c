/*
 * Inflates the offline barcode layout into this card and exposes the frame that holds the barcode
 * page currently shown, which the use layout fills and swaps.
 */
package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources

internal class CouponOfflineBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    val pageContainer: FrameLayout

    init {
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.coupon_offline_use_barcode_view, this, true)
        this.elevation = 0F
        // The layout is inflated with attach-to-root true, so the frame is found among this card's
        // own children.
        this.pageContainer = findViewById(CouponIds.coupon_offline_barcode_frame)
    }
}
