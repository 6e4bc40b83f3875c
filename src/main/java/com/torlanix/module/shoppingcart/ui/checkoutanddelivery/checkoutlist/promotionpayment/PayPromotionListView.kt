/*
 * Hosts a horizontal RecyclerView of payment promotion banners inside a vertical LinearLayout,
 * inflating its layout into itself during construction. A tap on a banner's link is turned into a
 * route by createRouteMeta and navigated from the view's own context. setupPromotionImageList
 * hands the adapter at most twenty items.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.navigation.createRouteMeta
import app.checkout.promotionpayment.PayPromotionItemWrapper
import app.checkout.promotionpayment.PromotionItemDecoration
import app.image.lazyFindView

class PayPromotionListView(
    val mContext: Context,
    mAttr: AttributeSet?,
) :
    LinearLayout(mContext, mAttr) {

    /**
     * The inflate call is an argument to the delegate, so it runs when this property is
     * initialised, before the init block reads the RecyclerView.
     */
    private val payPromotionListRecycler by lazyFindView<RecyclerView>(
        R.id.checkout_bank_payment_promotion_recycler_view,
        View.inflate(mContext, R.layout.shoppingcart_checkout_pay_promotion_list_layout, this)
    )
    val adapter: PayPromotionListAdapter

    init {
        adapter = PayPromotionListAdapter(object : PayPromotionListAdapter.PromotionUrlClickListener {
            override fun onUrlClick(url: String) {
                createRouteMeta(url, true).navigate(mContext, null)
            }
        })
        orientation = VERTICAL
        payPromotionListRecycler.adapter = adapter
        payPromotionListRecycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        payPromotionListRecycler.addItemDecoration(PromotionItemDecoration(context))
    }

    fun setupPromotionImageList(promotionImageList: List<PayPromotionItemWrapper>) {
        val promotionImageListSize = promotionImageList.size
        // Lists longer than twenty are cut to their first twenty, so 25 items submit indices 0 to
        // 19, while 20 or fewer are submitted whole.
        if (promotionImageListSize > 20) {
            adapter.submitList(promotionImageList.subList(0, 20))
        } else {
            adapter.submitList(promotionImageList)
        }
    }
}
