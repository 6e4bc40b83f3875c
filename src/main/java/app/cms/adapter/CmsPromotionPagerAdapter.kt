/*
 * Feeds a ViewPager with promotion cards. setCmsPromotionList stores the owning activity item and
 * the promotion list, then tells the pager to redraw. Each page is inflated fresh in
 * instantiateItem and filled with a title, tag, date range and image. It also gets a
 * PromotionClickListener that carries the promotion's index in the list. With more than one
 * promotion the pager reports a large page count and maps every position back into the list by
 * modulo, so swiping keeps cycling through the promotions. destroyItem and isViewFromObject treat
 * the inflated card view itself as the page key.
 */
package app.cms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.cms.CmsAdapter
import app.cms.data.ActivityItem
import app.datetime.DateRangeFormatter
import app.image.ImageLoader
import app.image.lazyFindView
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.text.ItemCounter
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils

class CmsPromotionPagerAdapter(
    onCmsPromotionClickListener: CmsAdapter.PromotionClickHandler
) : PagerAdapter(), ItemCounter {

    /**
     * Exposed so PromotionClickListener can reach the handler and its cmsAdapter, which supply the
     * context and analytics values for a tap.
     */
    val onCmsPromotionClickListener: CmsAdapter.PromotionClickHandler =
        onCmsPromotionClickListener
    val promotions: MutableList<CmsPromotion> =
        ArrayList()
    /**
     * PromotionClickListener reads this with a non-null assertion, so setCmsPromotionList must
     * have run before any card is tapped.
     */
    @JvmField
    var promotionState: ActivityItem? = null

    /** Shows the [list] of promotions of [item]; the pager is told to redraw its pages. */
    fun setCmsPromotionList(item: ActivityItem, list: List<CmsPromotion>) {
        promotionState = item
        promotions.clear()
        promotions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Only a list with more than one promotion gets the large count. A single promotion gives
        // one page, and an empty list gives zero, so instantiateItem is never asked for a page and
        // its modulo never divides by zero.
        return if (getSectionCount() > 1) 30000 else getSectionCount()
    }

    /**
     * Reports the real number of promotions, unlike getCount, which is inflated for looping.
     */
    override fun getSectionCount(): Int {
        return promotions.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val inflater = LayoutInflater.from(container.context)
        val cardView = inflater.inflate(LayoutIds.cms_promotion_item,
            container,
            false)
        // Wraps the pager position into the list. For example, with 3 promotions, position 7 gives
        // 7 % 3 = 1, the second promotion.
        val pos = position % promotions.size
        val promotion = promotions.get(pos)

        val tag: String
        // An explicit tag always wins. Otherwise the ending-soon check runs before the newest
        // check, so a promotion that both started and ends within 24 hours gets the ending tag. If
        // neither holds, the tag stays empty and its view is hidden below.
        if (promotion.tag.length > 0) {
            tag = promotion.tag
        } else {
            val endTime = promotion.endTime
            if (PromotionDiscountUtils.isEndTimeLessThan24hours(System.currentTimeMillis(),
                    endTime)
            ) {
                tag = cardView.context
                    .getString(StringRes2.promotion_discount_coming_to_end_tag)
            } else {
                val startTime = promotion.startTime
                if (PromotionDiscountUtils.isStartTimeLessThan24hours(System.currentTimeMillis(),
                        startTime)
                ) {
                    tag = cardView.context
                        .getString(StringRes2.promotion_discount_newest_tag)
                } else {
                    tag = ""
                }
            }
        }

        val txtTitle by lazyFindView<TextView>(IdResources.cmsPromotionTitle, cardView)
        val txtTag by lazyFindView<TextView>(IdResources.cmsPromotionTag, cardView)
        val txtDate by lazyFindView<TextView>(IdResources.cmsPromotionDate, cardView)


        val displayTitle: String = promotion.name
        val displayTag: String = tag
        // The date range is formatted from the start and end times plus the promotion's extra date
        // text.
        val displayDate: CharSequence = DateRangeFormatter.formatDateRange(cardView.context,
            promotion.startTime,
            promotion.endTime,
            promotion.extraDateTimeText,
            false)

        txtTitle.text = displayTitle
        // Each card is freshly inflated, so hiding the tag here never has to be undone for another
        // promotion.
        if (displayTag.isEmpty()) {
            txtTag.visibility = View.GONE
        } else {
            txtTag.text = displayTag
            ThemeColorManager.getInstance().applyGeneralTagStyle(txtTag)
        }
        txtDate.text = displayDate

        val imgProduct by lazyFindView<ImageView>(IdResources.cmsPromotionProductImage, cardView)
        val imgProductUrl: String = promotion.imageUrl

        if (imgProductUrl.isEmpty()) {
            imgProduct.visibility = View.GONE
        } else {
            imgProduct.visibility = View.VISIBLE
            // The stored URL is loaded with "https:" put in front of it.
            ImageLoader.getInstance(imgProduct.context).loadImage(
                imgProduct,
                "https:" + imgProductUrl)
        }

        // Passes the wrapped list index, not the raw pager position.
        cardView.setOnClickListener(PromotionClickListener(this, pos))

        container.addView(cardView)
        return cardView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        // instantiateItem returns the card view itself, so identity with the page view is enough.
        return view == obj
    }
}
