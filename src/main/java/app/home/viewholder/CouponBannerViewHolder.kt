/*
 * Rebuilds a row's banner flipper from its block model: one banner per coupon, then one per
 * promotion, each given a click action that holds the activity, the flipper and the banner's
 * running position. Both lists share one numbering sequence, and the row's tag remembers which
 * model instance it last built.
 */
package app.home.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.shophome.TagBinder
import app.shophome2.ShopHomeBlockItem
import app.tracking.action.BannerView
import app.tracking.action.BannerViewFlipper
import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.layout.LayoutClickListener
import com.torlanix.layout.TemplateAdapter
import promotion3.PromotionFlipperAction

class CouponBannerViewHolder(view: View, itemClickListener: LayoutClickListener?) : TemplateAdapter.TemplateViewHolder<ShopHomeBlockItem>(view, itemClickListener) {
    /**
     * Both this and activity must be set before bind gets past the tag check, or the lateinit read
     * throws.
     */
    lateinit var flipper: BannerViewFlipper
    lateinit var activity: FragmentActivity

    override fun bind(viewModel: ShopHomeBlockItem, position: Int) {
        item = viewModel
        val itemModel = viewModel.model
        val data = itemModel.data
        // Skip rebuilding when this holder already shows the same model instance
        if (itemView.tag === itemModel)
            return
        val eCoupons: List<CyteRo>? = data.coupons

        val flipper = flipper
        // Clears banners left from an earlier model, since the holder is reused for other rows.
        flipper.removeAllViews()
        flipper.indicatorGravity = BannerViewFlipper.IndicatorGravity.None

        val activity = activity

        // Number of coupon banners added; zero when the coupon list is null or empty.
        val size = if (eCoupons != null && !eCoupons.isEmpty()) {
            var count = 0
            for (cyteRo in eCoupons) {
                val view = BannerView(activity)
                TagBinder.bindPromotionTag(view, cyteRo.Label)
                view.setTitle(cyteRo.Name)

                val action = PromotionFlipperAction.CyteRoAction()
                action.activity = activity
                action.cyteRo = cyteRo
                action.flipper = flipper
                action.position = count
                view.setClickStrategy(action)

                flipper.addView(view)
                count++
            }
            count
        } else {
            0
        }

        val promotions = data.promotions
        if (promotions != null && !promotions.isEmpty()) {
            // Promotion positions continue after the coupons: with two coupons, the first
            // promotion gets position 2.
            var i = size
            for (promotion in promotions) {
                val view = BannerView(activity)
                view.setTitle(promotion.Name)

                val promotionId = promotion.PromotionId
                val isPromotionEngine = promotion.IsPromotionEngine

                val action = PromotionFlipperAction.PromotionClickAction()
                action.promotionId = promotionId
                action.activity = activity
                action.flipper = flipper
                action.useEngine = isPromotionEngine
                action.position = i
                view.setClickStrategy(action)


                TagBinder.bindPromotionTag(view, promotion.Label)

                flipper.addView(view)
                i++
            }
        }

        // A lone banner has nowhere to flip, so both its arrows are hidden.
        if (flipper.childCount == 1) {
            val bannerView = flipper.getChildAt(0) as BannerView
            bannerView.setLeftArrowVisibility(View.GONE)
            bannerView.setRightArrowVisibility(View.GONE)
        }

        // Recorded only after the full rebuild, so the next bind with this same instance skips it.
        itemView.tag = itemModel
    }
}
