/*
 * Shows one free-gift sale page. Each `onResume` reads the page id from the intent extras and
 * fetches the page. The result fills the title, a dotted description list and the image gallery,
 * and sets the "current/total" indicator. After each load, TitleHandler fades the indicator out,
 * and message 1 to the handler brings it back. The fetch subscription is registered with
 * `addDisposable`.
 */
package com.torlanix.module.promotion.ui.v1

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import argument.PromotionFreeGiftDetailArgumentProvider
import com.torlanix.activity.RetrofitActivity
import com.torlanix.data.model.promotion.FreeGiftSalePage
import com.torlanix.data.model.salepage.SalePageData
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.module.promotion.R
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.SalePageImageListViewPager
import app.startup3.FlowableTransformers
import app.rx.SubscriberFactory
import app.image.ImageLoader
import app.image.StringUtils
import app.image.lazyFindViewInActivity

class PromoteFreeGiftDetailActivity : RetrofitActivity() {
    /**
     * Each page is a freshly inflated view that also serves as the page key. `destroyItem` removes
     * the page from the container, and nothing is recycled.
     */
    internal inner class GalleryPagerAdapter : PagerAdapter() {
        val pictures = ArrayList<SalePageImage>()
        override fun getCount(): Int = pictures.size
        /**
         * Identity comparison works because `instantiateItem` returns the inflated view itself as
         * the key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(view: ViewGroup, position: Int): Any {
            val item = LayoutInflater.from(view.context).inflate(R.layout.product_salepage_gallery_picture, view, false)
            val image = item.findViewById<ImageView>(R.id.gallery_item_image)
            // Prefixing "https:" gives a full URL only when `PicUrl` starts with "//".
            ImageLoader.getInstance(view.context).loadImage(image, "https:" + pictures[position].PicUrl)
            view.addView(item, 0)
            return item
        }

        /**
         * No pager state is kept. The pictures are refilled by the next `onResume` load anyway.
         */
        override fun saveState(): Parcelable? = null
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit
    }

    /**
     * One adapter serves the whole activity. Each load replaces its picture list in place.
     */
    internal val pagerAdapter = GalleryPagerAdapter()
    /**
     * Bound to the main looper, so the handler's animator work runs on the UI thread.
     */
    internal val titleHandler = TitleHandler(Looper.getMainLooper())
    /**
     * These lazy lookups are valid only after `setContentView` in `onCreate`.
     */
    private val viewPager: SalePageImageListViewPager by lazyFindViewInActivity(this, R.id.promote_freegift_detail_viewpager)
    val indicatorView by lazyFindViewInActivity<TextView>(this, R.id.promote_freegift_detail_indicator)
    private val titleView by lazyFindViewInActivity<TextView>(this, R.id.promote_freegift_detail_title)
    private val descLayout by lazyFindViewInActivity<LinearLayout>(this, R.id.promote_freegift_detail_desc_layout)
    private val detailProgressBar by lazyFindViewInActivity<ProgressBar>(this, R.id.promote_freegift_detail_progressbar)
    private val closeButton by lazyFindViewInActivity<ImageView>(this, R.id.promote_freegift_close)

    companion object {
        // Message code that starts the indicator fade in TitleHandler. The restore code 1 is
        // written as a literal.
        private const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_freegift_deatil_layout)

        closeButton.setOnClickListener { finish() }

        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(FreeGiftPageChangeListener(this))
        // Until this assignment, the handler's messages change nothing because its `indicatorView`
        // is null.
        titleHandler.indicatorView = indicatorView
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // Reading the id here, not in `onCreate`, means the page is fetched again each time the
        // activity returns to the foreground.
        val freeGiftSalePageId: Int = PromotionFreeGiftDetailArgumentProvider(intent.extras).freeGiftSalePageId

        detailProgressBar.visibility = View.VISIBLE
        // The indicator stays hidden until a response arrives, so an old count is never shown
        // during a load.
        indicatorView.visibility = View.INVISIBLE

        val observableSalePageGift = FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance
                        .webApiService
                        .getIsGiftSalePage(freeGiftSalePageId)
        )
                .subscribeWith(SubscriberFactory.createActionSubscriber { page: FreeGiftSalePage? ->
                    detailProgressBar.visibility = View.GONE

                    // A null page or null `Data` gives an empty title. The description and gallery
                    // then keep their previous contents.
                    val data: SalePageData? = page?.Data

                    titleView.text = data?.Title ?: ""

                    val descriptionText = data?.ShortDescription
                    // A null description leaves the views from the last load in place. A non-null
                    // one replaces all of them.
                    if (descriptionText != null) {
                        val lines = StringUtils.parseHtmlList(descriptionText)
                        // Clearing first stops repeated resumes from stacking duplicate lines.
                        descLayout.removeAllViews()
                        val size = lines.size
                        for (i in 0 until size) {
                            // Empty entries from the HTML parse are skipped, so no bullet appears
                            // without text.
                            if (lines[i].isNotEmpty()) {
                                val view =
                                    LayoutInflater.from(this@PromoteFreeGiftDetailActivity)
                                        .inflate(R.layout.textview_with_dot, null)
                                val textView = view.findViewById<TextView>(R.id.text_content)
                                textView.text =
                                    getString(R.string.product_salepage_startwith_dot, lines[i])
                                textView.setTextColor(-0x99999a)
                                // Description lines are drawn at 13sp whatever the layout file
                                // says.
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                descLayout.addView(view)
                            }
                        }
                    }

                    // The pictures are cleared and refilled before the pager is notified, so it
                    // never sees a half-updated list.
                    data?.ImageList?.let { imageList ->
                        pagerAdapter.pictures
                            .also { it.clear() }
                            .addAll(imageList)
                        pagerAdapter.notifyDataSetChanged()
                    }

                    // The text is built from the pager's zero-based position. For example, page 0
                    // of 4 pictures shows "1/4".
                    indicatorView.text = "${viewPager.currentItem + 1}/${pagerAdapter.pictures.count()}"

                    indicatorView.visibility = View.VISIBLE
                    // Restarts the fade, so the indicator is fully visible for a while after each
                    // load.
                    titleHandler.sendEmptyMessage(INITIAL_VALUE)
                })
        addDisposable(observableSalePageGift)
    }

    // Message 0 fades the page indicator out after a delay, message 1 shows it again.
    internal class TitleHandler(looper: Looper) : Handler(looper) {
        /**
         * The handler holds the view, not the activity, and the class is nested rather than
         * `inner`. So queued messages keep no activity reference.
         */
        var indicatorView: TextView? = null
        private var fadeOut: ObjectAnimator? = null
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                INITIAL_VALUE -> {
                    // A running fade is cancelled first, so two animators never fight over the
                    // same alpha.
                    fadeOut?.cancel()
                    indicatorView?.let {
                        it.alpha = 1f
                        fadeOut = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                        // The indicator stays fully opaque for 3000 ms, then fades to 0 over 500
                        // ms.
                        fadeOut?.startDelay = 3000
                        fadeOut?.duration = 500
                        fadeOut?.start()
                    }
                }
                // Stops any pending or running fade and makes the indicator fully visible again.
                1 -> {
                    fadeOut?.cancel()
                    indicatorView?.alpha = 1f
                }
            }
        }
    }
}
