package com.torlanix.category

import android.widget.TextView
import app.tracking.action.SalePageBannerClickListener
import com.torlanix.ui.SalePagePromoteBanner
import shop.promotion.ShopCategoryPromotion

/**
 * Shows one flipper page per promotion of the category, each with the promotion's name; a tap
 * opens that promotion (see SalePageBannerClickListener). More than one promotion flips
 * automatically.
 */
fun SalePagePromoteBanner.setContent(promotions: List<ShopCategoryPromotion>, categoryId: Int) {
    indicatorView.stopFlipping()
    indicatorView.removeAllViews()
    promotions.forEach { promotion ->
        indicatorView.addView(TextView(context).apply {
            text = promotion.name
            setOnClickListener(SalePageBannerClickListener(this@setContent, promotion, categoryId))
        })
    }
    if (promotions.size > 1) {
        indicatorView.startFlipping()
    }
}
