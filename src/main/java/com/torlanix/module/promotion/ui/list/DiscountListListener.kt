/*
 * Handles the discount list's callbacks for PromotionDiscountDataFragment. A load request shows
 * the fragment's progress bar and starts a LiveData emitter; the emitted result goes to a message
 * dialog. Each click opens a promotion page through the fragment's `openPromotionPage`. Picture
 * and other-area clicks also log an analytics event.
 */
package com.torlanix.module.promotion.ui.list

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.liveData
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.promotion.R
import app.promotion2.PromotionRegionLiveDataEmitter
import app.promotion2.ShowMessageDialog
import promotionmodel.PromotionNavType

internal class DiscountListListener(private val fragment: PromotionDiscountDataFragment) : DiscountAdapter.Listener {
    /**
     * Call this only while the fragment has a view. `binding!!` throws when the view is gone, and
     * `requireContext` throws when the fragment is detached.
     */
    override fun loadDiscounts(offset: Int) {
        val shopId = ConfigManager.getShopId()
        val context = fragment.requireContext()
        val progressBar = fragment.binding!!.progressBar
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // The bar is shown before the request starts and is also given to the emitter as
        // `loadingView`.
        progressBar.visibility = View.VISIBLE
        liveData {
            // The shop id is sent as `typeId` and the paging offset as `subId`.
            PromotionRegionLiveDataEmitter(logError = true, typeId = shopId, subId = offset, loadingView = progressBar).emit(this)
        }.observe(viewLifecycleOwner, ShowMessageDialog(context)::invoke)
    }

    override fun onPictureClick(position: Int, pageType: PromotionNavType) {
        // `with` brings the fragment's companion object into scope, which is how
        // `openPromotionPage` can be called on `fragment`.
        with(PromotionDiscountDataFragment) { fragment.openPromotionPage(position, pageType) }
        // This event differs from the one in `onOtherClick` only in its label string, so the two
        // click areas can be told apart.
        AnalyticsTracker.logGaEvent3(
            fragment.getString(R.string.ga_category_promotion_discount_list),
            fragment.getString(R.string.ga_action_promotion_discount_list_click_item),
            fragment.getString(R.string.ga_label_promotion_discount_list_click_item_picture)
        )
    }

    override fun onOtherClick(position: Int, pageType: PromotionNavType) {
        with(PromotionDiscountDataFragment) { fragment.openPromotionPage(position, pageType) }
        AnalyticsTracker.logGaEvent3(
            fragment.getString(R.string.ga_category_promotion_discount_list),
            fragment.getString(R.string.ga_action_promotion_discount_list_click_item),
            fragment.getString(R.string.ga_label_promotion_discount_list_click_item_other)
        )
    }

    /** The link of a card's top block opens that promotion's detail info page. */
    override fun onTopBlockLinkClick(promotionId: Int) {
        // Unlike the other two click handlers, this one logs no analytics event.
        with(PromotionDiscountDataFragment) { fragment.openPromotionPage(promotionId, PromotionNavType.V3DetailInfoPage) }
    }
}
