/*
 * Binds one product's detail data into the first-screen product layout: an image pager with a
 * page-count indicator, price, tags, sale-period hint, favorite button, pickup and shipping notes,
 * review header, virtual-product description and sale-page group. The holder finds each required
 * child view once, at construction, and wraps them in a ProductDetailBinding. bind3 then reads a
 * ProductDetailInfo and sets text, visibility, colors, spans and click listeners on those views,
 * one section after another. One ImagePagerAdapter and one IndicatorPageChangeListener are reused
 * across binds, and the listener shares the indicator view and the pending fade animator with
 * fadeOutIndicator. bind3 calls showShippingInfo, showShippingType, getBookingDateText and
 * setMargins to fill the shipping and stock rows.
 */
package product.firstscreen.viewholder

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.banner.ImagePagerAdapter
import app.binding2.ProductDetailBinding
import app.binding2.TitleSubtitleBinding
import app.datetime.DateRange
import app.util.DimensionUtils
import app.image.DecimalFormatter
import app.image.StringUtils
import app.location.AdultCensorSettings
import app.metafield.TimestampDate
import app.price.PointPriceFormatter
import app.price.PriceFormatHelper
import app.productdisplay.DateDisplayType
import app.productdisplay.CyteRoValidity
import app.productdisplay.ProductDetailInfo
import app.resource.ids.ColorRes2
import app.resource.ids.CommonStringRes
import app.sale.SalePageUtils
import app.salepage3.DimenUtils
import app.startup3.AppContextHolder
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.product.firstscreen.ui.ProductTagView
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import com.torlanix.utils.ComingSoonInfo
import product.firstscreen.adapter.CouponListener
import productcard2.ProductCardConfig
import share.product.ProductType
import ui.overlap.OverlapImage
import adapter.BaseViewHolder
import app.product.ui.ReviewSummaryText

/**
 * View holder for one product detail row. Construction fails at once if any expected child view is
 * absent. bind3 can run again on the same instance, so it rebuilds the image list and the
 * indicator from the new data each time.
 */
@StabilityInferred(parameters = 0)
class ProductPagerViewHolder constructor(
    itemView: View,
) : BaseViewHolder<ProductDetailInfo>(itemView) {
    /**
     * The fade that is still pending for the page indicator. It is kept so that a new fade, or a
     * scroll, can cancel it before it runs, which leaves at most one fade pending.
     */
    private var hideIndicatorAnimator: ObjectAnimator? = null
    var itemCallback: ItemCallback? = null
    /**
     * Read on each page selection. When it is non-null it must be a CouponListener, because
     * onPageSelected casts it to that type to store the selected page index.
     */
    var indexSelectedListener: OnIndexSelectedListener? = null
    @JvmField
    val context: Context = itemView.context
    /**
     * Assigned exactly once, in the init block. Every view access in this class goes through it.
     */
    val binding: ProductDetailBinding

    /**
     * Looks up each child by ID and throws NullPointerException naming the missing resource. A
     * layout that lacks any listed view therefore fails when the holder is created, not later
     * during a bind.
     */
    init {
        itemView.let {
            val customVirtualProductDescriptionView = ViewBindings.findChildViewById<VirtualProductDescriptionView>(it, IdResources.custom_virtual_product_description_view) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.custom_virtual_product_description_view)}")
            // Barriers, the header view and some text views are only checked for presence here;
            // they are not passed to the binding.
            ViewBindings.findChildViewById<Barrier>(it, IdResources.price_barrier) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.price_barrier)}")
            val productOrderTypeDescription = ViewBindings.findChildViewById<TextView>(it, IdResources.product_order_type_description) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_order_type_description)}")
            val productPartialPickupLimitDescription = ViewBindings.findChildViewById<TextView>(it, IdResources.product_partial_pickup_limit_description) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_partial_pickup_limit_description)}")
            val productPartialPickupLimitTitle = ViewBindings.findChildViewById<TextView>(it, IdResources.product_partial_pickup_limit_title) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_partial_pickup_limit_title)}")
            val productRegularOrderDivider = ViewBindings.findChildViewById<View>(it, IdResources.product_regular_order_divider) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_regular_order_divider)}")
            // The review header is a nested layout. Its review count and star level views are
            // searched inside the header, not in the whole item view.
            val productReviewHeader = ViewBindings.findChildViewById<View>(it, IdResources.product_review_header) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_review_header)}")
            val productReviewHeaderReviewsQty = ViewBindings.findChildViewById<TextView>(productReviewHeader, IdResources.product_review_header_reviews_qty) ?: throw NullPointerException("Missing required view with ID: ${productReviewHeader.resources.getResourceName(IdResources.product_review_header_reviews_qty)}")
            ViewBindings.findChildViewById<IconTextView>(productReviewHeader, IdResources.product_review_header_star) ?: throw NullPointerException("Missing required view with ID: ${productReviewHeader.resources.getResourceName(IdResources.product_review_header_star)}")
            val productReviewHeaderStarLevel = ViewBindings.findChildViewById<TextView>(productReviewHeader, IdResources.product_review_header_star_level) ?: throw NullPointerException("Missing required view with ID: ${productReviewHeader.resources.getResourceName(IdResources.product_review_header_star_level)}")
            // Builds the nested binding from the header's children. A header that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            val titleSubtitleBinding = TitleSubtitleBinding(productReviewHeader as ConstraintLayout, productReviewHeaderReviewsQty, productReviewHeaderStarLevel)
            val productWhatIsThisOrder = ViewBindings.findChildViewById<TextView>(it, IdResources.product_what_is_this_order) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.product_what_is_this_order)}")
            val regularOrderInstructionTitle = ViewBindings.findChildViewById<TextView>(it, IdResources.regular_order_instruction_title) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.regular_order_instruction_title)}")
            val salePageGroupLayout = ViewBindings.findChildViewById<SalePageGroupView>(it, IdResources.sale_page_group_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.sale_page_group_layout)}")
            ViewBindings.findChildViewById<Barrier>(it, IdResources.shipping_type_barrier) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.shipping_type_barrier)}")
            val viewholderProductPagerBuyerListTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_buyer_list_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_buyer_list_textview)}")
            val viewholderProductPagerExcludeCyteroDetailLayout = ViewBindings.findChildViewById<LinearLayout>(it, IdResources.viewholder_product_pager_exclude_cytero_detail_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_cytero_detail_layout)}")
            val viewholderProductPagerExcludeCyteroDetailTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_exclude_cytero_detail_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_cytero_detail_textview)}")
            val viewholderProductPagerExcludeCyteroLayout = ViewBindings.findChildViewById<LinearLayout>(it, IdResources.viewholder_product_pager_exclude_cytero_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_cytero_layout)}")
            ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_exclude_cytero_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_cytero_textview)}")
            val viewholderProductPagerExcludeLoyaltyPointLayout = ViewBindings.findChildViewById<LinearLayout>(it, IdResources.viewholder_product_pager_exclude_loyalty_point_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_loyalty_point_layout)}")
            ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_exclude_loyalty_point_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_exclude_loyalty_point_textview)}")
            val viewholderProductPagerFavoritePopBox = ViewBindings.findChildViewById<FavoriteButton>(it, IdResources.viewholder_product_pager_FavoritePopBox) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_FavoritePopBox)}")
            ViewBindings.findChildViewById<ConstraintLayout>(it, IdResources.viewholder_product_pager_headerview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_headerview)}")
            val viewholderProductPagerIndicator = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_indicator) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_indicator)}")
            ViewBindings.findChildViewById<LinearLayout>(it, IdResources.viewholder_product_pager_info_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_info_layout)}")
            val viewholderProductPagerLayout = ViewBindings.findChildViewById<ConstraintLayout>(it, IdResources.viewholder_product_pager_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_layout)}")
            val viewholderProductPagerOnsaleContainer = ViewBindings.findChildViewById<FrameLayout>(it, IdResources.viewholder_product_pager_onsale_container) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_onsale_container)}")
            val viewholderProductPagerOnsaleTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_onsale_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_onsale_textview)}")
            val viewholderProductPagerPager = ViewBindings.findChildViewById<ViewPager>(it, IdResources.viewholder_product_pager_pager) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_pager)}")
            val viewholderProductPagerPriceLayout = ViewBindings.findChildViewById<ProductPriceView>(it, IdResources.viewholder_product_pager_price_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_price_layout)}")
            val viewholderProductPagerPurchaseExtraThresholdLayout = ViewBindings.findChildViewById<LinearLayout>(it, IdResources.viewholder_product_pager_purchase_extra_threshold_layout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_purchase_extra_threshold_layout)}")
            val viewholderProductPagerPurchaseExtraThresholdTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_purchase_extra_threshold_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_purchase_extra_threshold_textview)}")
            val viewholderProductPagerShippingInfoTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_shipping_info_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_shipping_info_textview)}")
            val viewholderProductPagerShippingTypeTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_shipping_type_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_shipping_type_textview)}")
            val viewholderProductPagerTagLinearlayout = ViewBindings.findChildViewById<ProductTagView>(it, IdResources.viewholder_product_pager_tag_linearlayout) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_tag_linearlayout)}")
            val viewholderProductPagerTitleTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_pager_title_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_title_textview)}")
            val viewholderProductPagerYoutubeButton = ViewBindings.findChildViewById<ProductYoutubeLayout>(it, IdResources.viewholder_product_pager_youtube_button) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_pager_youtube_button)}")
            val viewholderProductPointsPayTitle = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_points_pay_title) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_points_pay_title)}")
            val viewholderProductPointsPayType = ViewBindings.findChildViewById<ProductTagView>(it, IdResources.viewholder_product_points_pay_type) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_points_pay_type)}")
            val viewholderProductSoldAmountTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_sold_amount_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_sold_amount_textview)}")
            val viewholderProductStockTextview = ViewBindings.findChildViewById<TextView>(it, IdResources.viewholder_product_stock_textview) ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(IdResources.viewholder_product_stock_textview)}")
            // Passes the found views in constructor order, and the root must be a LinearLayout.
            // Changing the order of either this list or the constructor's parameters would bind
            // views to the wrong properties.
            binding = ProductDetailBinding(it as LinearLayout, customVirtualProductDescriptionView, productOrderTypeDescription, productPartialPickupLimitDescription, productPartialPickupLimitTitle, productRegularOrderDivider, titleSubtitleBinding, productWhatIsThisOrder, regularOrderInstructionTitle, salePageGroupLayout, viewholderProductPagerBuyerListTextview, viewholderProductPagerExcludeCyteroDetailLayout, viewholderProductPagerExcludeCyteroDetailTextview, viewholderProductPagerExcludeCyteroLayout, viewholderProductPagerExcludeLoyaltyPointLayout, viewholderProductPagerFavoritePopBox, viewholderProductPagerIndicator, viewholderProductPagerLayout, viewholderProductPagerOnsaleContainer, viewholderProductPagerOnsaleTextview, viewholderProductPagerPager, viewholderProductPagerPriceLayout, viewholderProductPagerPurchaseExtraThresholdLayout, viewholderProductPagerPurchaseExtraThresholdTextview, viewholderProductPagerShippingInfoTextview, viewholderProductPagerShippingTypeTextview, viewholderProductPagerTagLinearlayout, viewholderProductPagerTitleTextview, viewholderProductPagerYoutubeButton, viewholderProductPointsPayTitle, viewholderProductPointsPayType, viewholderProductSoldAmountTextview, viewholderProductStockTextview)
        }
    }

    /**
     * A single adapter instance for the life of the holder. bind3 replaces its item list in place
     * instead of creating a new adapter.
     */
    private val imageAdapter: ImagePagerAdapter = ImagePagerAdapter()
    /**
     * Copied into the adapter only during bind3, so a listener assigned after a bind takes effect
     * on the next bind.
     */
    var imageListener: ImagePagerAdapter.ItemClickListener? = null
    var onIndexChanged: ((index: Int) -> Unit)? = null

    /**
     * Declared after the init block on purpose. Property initializers and init blocks run in
     * source order, and this listener reads binding.stockText, which is only assigned inside init.
     */
    val pageChangeListener = IndicatorPageChangeListener()

    /**
     * Keeps the indicator in step with the ViewPager. It writes the 1-based position over
     * pageCount, and it fades the indicator once scrolling stops.
     */
    inner class IndicatorPageChangeListener : ViewPager.OnPageChangeListener {
        private val indicatorView: TextView = binding.stockText
        // Set by bind3 to the number of sale page images, before the first onPageSelected call, so
        // the total in the indicator matches the current product.
        var pageCount: Int = 0

        // Writes the indicator as 1-based position over the total; for example, position 2 with
        // pageCount 5 shows 3/5. When a listener is set, it also stores the raw 0-based position
        // as the fragment's pageIndex.
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            indicatorView.text = "${position + 1}/${pageCount}"
            val listener = indexSelectedListener
            if (listener != null) {
                (listener as CouponListener).fragment.pageIndex = position
            }
        }

        // Scroll progress is not needed: the indicator only changes on selection and on scroll
        // state changes.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // Do nothing.
        }

        // While the user drags or the pager settles, any pending fade is cancelled and the
        // indicator is made fully opaque. Once the pager is idle again, a new delayed fade is
        // scheduled.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                fadeOutIndicator()
            } else {
                hideIndicatorAnimator?.cancel()
                binding.stockText.alpha = 1f
            }
        }
    }

    /**
     * Has no members. Its only shown use casts an instance to CouponListener.
     */
    interface OnIndexSelectedListener

    interface ItemCallback


    /**
     * Fills every section from infoData in a fixed order. The price data is built before the
     * points-pay and stock rows that depend on it. The shipping section runs only when the product
     * has majors and a stock of exactly 0.
     */
    override fun bind3(infoData: ProductDetailInfo) {
        val salePageImages = infoData.salePageImages

        // A null tag group list becomes empty, so the badge lookup below always gets a list.
        val displayTagGroups = infoData.displayTagGroups.orEmpty()

        // Only applies when the price text color flag is on. The configured string must be a form
        // Color.parseColor accepts, such as #RRGGBB, or parseColor throws
        // IllegalArgumentException; a null value falls back to black. Resource 0 removes the
        // view's background.
        if (ConfigManager.priceTextColorFlag) {
            val priceColor = ConfigManager.priceTextColorValue
            if (priceColor != null) {
                binding.stockText.setTextColor(Color.parseColor(priceColor))
            } else {
                binding.stockText.setTextColor(Color.BLACK)
            }
            binding.stockText.setBackgroundResource(0)
        }

        val context = this.context

        // Schedules the indicator fade for the new product. It also cancels any fade still pending
        // from the previous bind.
        this.fadeOutIndicator()

        // Refreshed on every bind so the adapter uses the holder's current listener.
        this.imageAdapter.itemClickListener = this.imageListener

        // Replaces the adapter's items in place. Only the first image carries the product badge
        // overlay, and listOfNotNull drops a null badge URL, so without a badge the first image
        // gets an empty overlay list like the others. Every image uses FIT_CENTER scaling.
        this.imageAdapter.items.run {
            clear()
            addAll(
                salePageImages.mapIndexed { index, salePageImage ->
                    OverlapImage(
                        salePageImage.PicUrl,
                        if (index == 0) {
                            listOfNotNull(DisplayTagUtils.getProductBadgeImageUrl(displayTagGroups))
                        } else {
                            listOf()
                        },
                        false,
                        ImageView.ScaleType.FIT_CENTER,
                    )
                }
            )
        }

        // Needed because the list was changed directly, not through the adapter. Without it, the
        // pager would keep showing the previous product's pages.
        this.imageAdapter.notifyDataSetChanged()

        // The pager is hidden when the product has no images.
        if (this.imageAdapter.items.isEmpty()) {
            this.binding.imagePager.visibility = View.GONE
        } else {
            this.binding.imagePager.visibility = View.VISIBLE
        }

        // Must be set before the manual onPageSelected call below, which reads it for the
        // indicator total.
        this.pageChangeListener.pageCount = salePageImages.size


        this.binding.imagePager.run {
            // Keeps the page the pager was on, clamped to the new list. With currentItem 4 and
            // three images, the pager goes to index 2. With no images, lastIndex is -1; that value
            // is passed on as is, and the indicator reads 0/0.
            val currentPosition = if (currentItem >= salePageImages.size) {
                salePageImages.lastIndex
            } else {
                currentItem
            }

            // The adapter is set before setCurrentItem so that the requested position refers to
            // the new items.
            adapter = this@ProductPagerViewHolder.imageAdapter

            // Registers the shared indicator listener so that later swipes update the indicator
            // text and the fade.
            addOnPageChangeListener(this@ProductPagerViewHolder.pageChangeListener)

            // The indicator is refreshed by hand right after this. ViewPager reports a selection
            // only when the item actually changes, and a rebind at the same position does not
            // change it.
            setCurrentItem(currentPosition)

            // Update the indicator text for the current page.
            this@ProductPagerViewHolder.pageChangeListener.onPageSelected(currentPosition)
        }

        // youtube begin
        val youtubeText = infoData.shortDescription ?: infoData.description

        // The YouTube entry shows only when there is non-blank text, taking shortDescription first
        // and description when that is null. Its click listener is attached only while the adult
        // censor filter is inactive, but the entry stays visible either way.
        binding.youtubeLayout.run {
            when {
                youtubeText != null && youtubeText.isNotBlank() -> {
                    if (AdultCensorSettings.instance.isFilterActive().not()) {
                        setOnClickListener(YoutubeClickListener(this@ProductPagerViewHolder, infoData))
                    }

                    visibility = View.VISIBLE
                }

                else -> {
                    visibility = View.GONE
                }
            }
        }
        // youtube end


        this.binding.remarkText.text = StringUtils.orEmpty(infoData.summary)


        // Tags show only when the list is non-empty and the config does not hide them; each tag
        // goes through the price text normalizer before binding. A null or empty list, or the hide
        // flag, hides the tag view.
        val tags = infoData.tags
        val tagView = binding.tagView
        if (tags?.isNotEmpty() == true && !ConfigManager.hideTags) {
            val normalizedTags = tags.map { PriceFormatHelper.normalizePriceText(it) }
            ProductTagView.bindTags(
                tagView,
                normalizedTags
            )
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }


        // The price data comes from one of two paths. With no SKU property sets, the product-level
        // prices are used as they stand. Otherwise the per-SKU prices, the notices and the
        // promotion prices go through PricePromotionMapper together with the current time.
        val pricePromotionInfo: SkuPromotionPriceInfo
        val pricePromotionMapper = PricePromotionMapper()
        val skuPropertySets = infoData.skuPropertySets
        // Without SKUs, salePrice is used as the minimum suggest price and discountPrice as the
        // maximum suggest price, as the local names show, and no SKU list is passed.
        if (skuPropertySets.isEmpty()) {
            val minPrice = infoData.minPrice
            val minSuggestPrice = infoData.salePrice
            val maxPrice = infoData.maxPrice
            val maxSuggestPrice = infoData.discountPrice
            pricePromotionInfo = SkuPromotionPriceInfo(
                listOf(),
                minSuggestPrice,
                minPrice,
                maxSuggestPrice,
                maxPrice,
                null,
            )
        } else {
            // Each SKU set becomes a SkuProperty of its ID, price and suggest price, in the same
            // order as the sets.
            val skuProperties = skuPropertySets.map { skuPropertySet: SKUPropertySet ->
                SkuProperty(
                    skuPropertySet.SaleProductSKUId,
                    skuPropertySet.Price,
                    skuPropertySet.SuggestPrice,
                )
            }

            val skuPriceInfo = SkuPriceInfo(skuProperties)

            // Null notices or promotion prices become empty lists, so the mapper always receives
            // lists.
            val notices = infoData.notices ?: listOf()

            val skuPricePromotionList = infoData.promotionPrices?.map { promotionPrice ->
                promotionPrice.toSkuPricePromotion()
            } ?: listOf()

            val currentTimeMillis = System.currentTimeMillis()

            // Whether the suggest price is shown comes from a ProductCardConfig, which is built on
            // the price view's context at every bind.
            pricePromotionInfo = pricePromotionMapper.mapSkuPromotionPrice(
                skuPriceInfo,
                notices,
                skuPricePromotionList,
                currentTimeMillis,
                ProductCardConfig(binding.priceView.context).isSuggestPriceShowPrice,
            )
        }

        val priceView = binding.priceView
        val pointsPayPairs = infoData.pointsPayPairs

        // New products show a min-to-max range; other products show only the minimum price. Both
        // paths pass the first points-pay pair (nulls when there is none) and the promotion label.
        if (infoData.isNew) {
            priceView.setPriceRange(
                pricePromotionInfo.minPrice,
                pricePromotionInfo.maxPrice,
                pricePromotionInfo.minSuggestPrice,
                pricePromotionInfo.maxSuggestPrice,
                pointsPayPairs.firstOrNull()?.PairsPrice,
                pointsPayPairs.firstOrNull()?.PairsPoints,
                pricePromotionInfo.label,
            )
        } else {
            priceView.setPrice(
                pricePromotionInfo.minPrice,
                pricePromotionInfo.minSuggestPrice,
                pointsPayPairs.firstOrNull()?.PairsPrice,
                pointsPayPairs.firstOrNull()?.PairsPoints,
                pricePromotionInfo.label,
            )
        }

        // The publish and expire dates are turned into long timestamps through TimestampDate for
        // the sale period check.
        val publishTime = TimestampDate(infoData.publishDate.timeLong).timestamp.toLong()
        val expireTime = TimestampDate(infoData.expireDate.timeLong).timestamp.toLong()
        val hasPromotion = infoData.hasPromotion
        // The sale period check also takes the promotion and points flags. The on-sale hint below
        // needs both this result and hasPromotion to be true.
        val isInDisplayTime = SalePageUtils.isWithinSalePeriod(
            ComingSoonInfo(
                publishTime,
                expireTime,
                hasPromotion,
                infoData.hasPoints,
            ),
            context,
        )

        // text hint for sale page
        if (isInDisplayTime && hasPromotion) {
            // The hint is built from the publish time with the time of day shown, and the
            // DateRange is passed to the on-sale title's format string.
            val dateRange = DateRange(publishTime).apply {
                showTime = true
            }

            val saleRangeText = context.getString(StringRes2.product_onsale_title)

            val onsaleTextView = binding.galleryText
            onsaleTextView.text = saleRangeText.format(dateRange)
            // Both the image frame and the on-sale text are made visible for this hint.
            binding.imageFrame.visibility = View.VISIBLE

            onsaleTextView.visibility = View.VISIBLE
        }

        // favorite button
        val isLimited = infoData.limited
        val salePageId = infoData.salePageId

        val favoriteButton = binding.favoriteButton

        // Limited products get no favorite button. For other products, the from and view type
        // strings come from string resources. The item info carries the summary (empty when null),
        // the list price as a double and the first image URL (empty when there are no images). The
        // button is then set for this sale page ID, with false as the second argument.
        if (isLimited) {
            favoriteButton.visibility = View.GONE
        } else {
            favoriteButton.run {
                setFrom(context.getString(CommonStringRes.ga_data_category_favorite_product_page))
                setViewType(context.getString(CommonStringRes.fa_sale_page))

                setItemInfo(
                    infoData.summary ?: "",
                    infoData.listPrice.toDouble(),
                    null,
                    infoData.salePageImages.firstOrNull()?.PicUrl ?: "",
                )

                setFavorite(salePageId, false)
            }
        }


        // purchase extra threshold
        val isPreOrder = infoData.preOrder
        // The threshold note shows only for pre-order products that have a weight. The weight is
        // formatted with the price formatter, with its minus prefix flag set, and then inserted
        // into the threshold string.
        if (isPreOrder) {
            infoData.weight?.let {
                val preOrderMinWeight = context.getString(StringRes2.product_annotation_purchase_extra_threshold)

                val formatted = PriceFormatHelper.createPriceFormat(it).apply { this.useMinusPrefix = true }.toString()

                binding.infoContainer.visibility = View.VISIBLE
                binding.noteText.text = String.format(preOrderMinWeight, formatted)
            }
        }


        val soldOut = infoData.soldOut
        val isVirtual = infoData.virtual

        val cyteroDetailText = binding.ratingText
        val cyteroDetailLayout = binding.tagContainer

        val cyteroLayout = binding.optionContainer

        // Four cases. A product that is neither sold out nor pre-order hides the outer layout; if
        // it is virtual, the detail text is shown with the promotion-and-cytero string. A sold-out
        // or pre-order product shows the outer layout; if it is virtual, the detail is also shown,
        // with the promotion-only string. Example: a sold-out product that is not virtual shows
        // the outer layout and hides the detail.
        if (!soldOut && !isPreOrder) {
            if (isVirtual) {
                cyteroLayout.visibility = View.GONE
                cyteroDetailLayout.visibility = View.VISIBLE
                cyteroDetailText.setText(StringRes2.product_plus_exclude_promotion_and_cytero_when_is_point_pay_product)
            } else {
                cyteroLayout.visibility = View.GONE
                cyteroDetailLayout.visibility = View.GONE
            }
        } else if (isVirtual) {
            cyteroLayout.visibility = View.VISIBLE
            cyteroDetailLayout.visibility = View.VISIBLE
            cyteroDetailText.setText(StringRes2.product_plus_exclude_promotion_when_is_point_pay_product)
        } else {
            cyteroLayout.visibility = View.VISIBLE
            cyteroDetailLayout.visibility = View.GONE
        }


        val loyaltyPointLayout = binding.actionContainer

        // The loyalty point layout shows only for hot products that are not virtual.
        if (infoData.isHot && isVirtual.not()) {
            loyaltyPointLayout.visibility = View.VISIBLE
        } else {
            loyaltyPointLayout.visibility = View.GONE
        }

        val pointsPayTitle = binding.bottomText
        val pointsPayType = binding.secondTagView

        // Virtual products list every points-pay pair as a tag at text size 12f. Each tag is
        // formatted from the pair's first and second components together with the localized points
        // word. Products that are not virtual hide both the title and the tags.
        if (isVirtual) {
            pointsPayTitle.visibility = View.VISIBLE
            pointsPayType.visibility = View.VISIBLE
            pointsPayType.addTags(
                12f,
                context.getColor(ColorRes2.cms_color_black_20),
                context.getColor(ColorRes2.cms_color_black_94),
                pointsPayPairs.map { pointsPayPair ->
                    PointPriceFormatter.formatPointPrice(
                        pointsPayPair.component1(),
                        context.getString(CommonStringRes.points),
                        pointsPayPair.component2()
                    )
                },
                context.getColor(ColorRes2.cms_color_black_94),
            )
        } else {
            pointsPayTitle.visibility = View.GONE
            pointsPayType.visibility = View.GONE
        }


        val statusDef = infoData.statusDef
        val isShippable = infoData.shippable
        val soldAmountText = binding.extraText

        // Shippable products show the sold count inserted into the already-sold string; otherwise
        // the text is hidden.
        if (isShippable) {
            soldAmountText.visibility = View.VISIBLE
            val textHeader = soldAmountText.context.getString(StringRes2.product_already_sold)
            soldAmountText.text = textHeader.format(infoData.saleCount.toString())
        } else {
            soldAmountText.visibility = View.GONE
        }


        val isVisible = infoData.visible
        val stockTextView = binding.summaryText

        // The stock text is hidden when the product is not visible or is new. It is also hidden
        // when rating is 0 or less, or when statusDef is exactly NoStart. Otherwise rating fills
        // the stock quantity string, and the view is re-anchored: 2 dp under the sold amount text
        // when shippable (that text is then visible), else 12 dp under the points-pay tags.
        if (!isVisible || infoData.isNew) {
            stockTextView.visibility = View.GONE
        } else {
            val rating = infoData.rating

            if (rating <= 0 || statusDef == "NoStart") {
                stockTextView.visibility = View.GONE
            } else {
                val formatted = context.getString(StringRes2.product_stock_qty)
                stockTextView.text = formatted.format(rating.toString())
                stockTextView.visibility = View.VISIBLE

                if (isShippable) {
                    setMargins(stockTextView.id, soldAmountText.id, 2, binding.contentLayout)
                } else {
                    setMargins(stockTextView.id, pointsPayType.id, 12, binding.contentLayout)
                }
            }
        }


        val majors = infoData.majors

        // Only the first major is used. Its ShippingTypeDef picks the case, and available decides
        // whether the booking date text from getBookingDateText is shown. A type with no case
        // leaves both shipping views as they are.
        if (!majors.isNullOrEmpty() && infoData.stock == 0) {
            val major = majors.firstOrNull()
            val shippingTypeDef = major?.ShippingTypeDef
            val bookable = infoData.available

            if (major != null) {
                when (shippingTypeDef) {
                    // Type 2: when bookable, shows the pre-order label and the booking text. When
                    // not bookable, the label and a date note appear only if the major has a
                    // shipping date.
                    2 -> {
                        if (bookable) {
                            showShippingType(context.getString(StringRes2.product_shipping_type_pre_order))

                            this.showShippingInfo(this.getBookingDateText(infoData))
                        } else {
                            val shippingDate = major.ShippingDate
                            if (shippingDate != null) {
                                val dateText = DateRange(shippingDate.timeLong).toString()

                                showShippingType(context.getString(StringRes2.product_shipping_type_pre_order))

                                this.showShippingInfo(context.getString(StringRes2.product_annotaion_shippingInfo_for_type2).format(dateText))
                            }
                        }
                    }
                    // Type 4 always sets the specify label. It adds the booking text when
                    // bookable, or a fixed note otherwise.
                    4 -> {
                        if (bookable) {
                            this.showShippingInfo(this.getBookingDateText(infoData))
                        } else {
                            showShippingInfo(context.getString(StringRes2.product_annotaion_shippingInfo_for_type4))
                        }

                        showShippingType(context.getString(StringRes2.product_shipping_type_specify))
                    }
                    // Type 3: when bookable, shows the booking text with the customize label. When
                    // not bookable, the waiting days fill the note shared with type 6; with no
                    // waiting days, the not-set string goes to the shipping type view, not the
                    // info view.
                    3 -> {
                        if (bookable) {
                            this.showShippingInfo(this.getBookingDateText(infoData))
                            showShippingType(context.getString(StringRes2.product_shipping_type_customize))
                        } else {
                            when (major.ShippingWaitingDays != null) {
                                true -> {
                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_or_type6).run {
                                        this@ProductPagerViewHolder.showShippingInfo(this.format(major.ShippingWaitingDays))
                                    }
                                }
                                else -> {
                                    showShippingType(context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_not_set))
                                }
                            }
                        }
                    }
                    // Type 1 shows only the booking text, and only when bookable.
                    1 -> {
                        if (bookable) {
                            this.showShippingInfo(this.getBookingDateText(infoData))
                        }
                    }
                    // Type 5 does not check available. When there is a shipping date, it shows the
                    // pre-order label and fills the note with start and end DateRange values built
                    // from ShippingDate and ShippingEndDate.
                    5 -> {
                        if (major.ShippingDate != null) {
                            showShippingType(context.getString(StringRes2.product_shipping_type_pre_order))

                            context.getString(StringRes2.product_annotaion_shippingInfo_for_type5).let {
                                val start = DateRange(major.ShippingDate.timeLong)
                                val end = DateRange(major.ShippingEndDate.timeLong)

                                this.showShippingInfo(String.format(it, start, end))
                            }
                        }
                    }
                    // Type 6 sets the pre-order label in the bookable case and in the waiting-days
                    // case. With no waiting days, it shows its own not-set note in the info view
                    // and sets no label.
                    6 -> {
                        if (bookable) {
                            showShippingType(context.getString(StringRes2.product_shipping_type_pre_order))

                            this.showShippingInfo(this.getBookingDateText(infoData))
                        } else {
                            when (major.ShippingWaitingDays == null) {
                                false -> {
                                    showShippingType(context.getString(StringRes2.product_shipping_type_pre_order))

                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_or_type6).run {
                                        this.format(major.ShippingWaitingDays).let {
                                            this@ProductPagerViewHolder.showShippingInfo(it)
                                        }
                                    }
                                }
                                else -> {
                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type6_not_set).run {
                                        this@ProductPagerViewHolder.showShippingInfo(this)
                                    }
                                }
                            }
                        }
                    }
                    // Shows the regular order heading and a description. For the GameBall
                    // provider, the description text is smaller, the v2 description is used, and
                    // categoryText and the divider are shown, with categoryText clickable. Any
                    // other provider hides those two views and uses the plain description. In that
                    // case, if the major has an order frequency description, it appears as
                    // shipping info under the regular order label.
                    7 -> {
                        // Regular order
                        binding.brandText.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE

                        binding.brandText.text = context.getString(StringRes2.product_what_is_regular_order)

                        when (infoData.regularOrderProvider) {
                            RegularOrderProvider.GameBall -> {
                                binding.brandText.run {
                                    setTextColor(context.getColor(ColorRes2.cms_text_default_color))
                                    // Sizes are written in dp and converted with DimenUtils.dpToSp
                                    // before setTextSize.
                                    setTextSize(DimenUtils.dpToSp(14f, context.resources.displayMetrics).toFloat())
                                }

                                binding.titleText.setTextSize(DimenUtils.dpToSp(12f, context.resources.displayMetrics).toFloat())

                                binding.titleText.setText(context.getString(StringRes2.product_regular_order_description_v2))


                                binding.categoryText.visibility = View.VISIBLE
                                binding.categoryText.setOnClickListener(MultiActionClickListener(this, 0))
                                binding.dividerView.visibility = View.VISIBLE
                            }
                            else -> {
                                binding.dividerView.visibility = View.GONE
                                binding.categoryText.visibility = View.GONE

                                binding.titleText.run {
                                    this.setTextSize(DimenUtils.dpToSp(14f, context.resources.displayMetrics).toFloat())
                                    this.setText(context.getString(StringRes2.product_regular_order_description))
                                }

                                if (major.OrderFrequencySelectionDesc != null) {
                                    showShippingType(context.getString(StringRes2.product_shipping_type_regular_order))
                                    showShippingInfo(major.OrderFrequencySelectionDesc)
                                }
                            }
                        }
                    }
                    8 -> {
                        // Partial pickup
                        context.run {
                            binding.brandText.visibility = View.VISIBLE
                            binding.titleText.visibility = View.VISIBLE

                            binding.brandText.text = this.getString(StringRes2.product_partial_pickup_expire_title)

                            // A negative PickupPeriodDays takes the no-deadline branch. The SKU
                            // count text stays 0 when no carton quantity is found.
                            val expireTextCountDay: Int = major.PickupPeriodDays
                            var expireTextCountSKU = "0"

                            if (expireTextCountDay < 0) {
                                // No pickup deadline
                                if (infoData.isNew) {
                                    binding.titleText.text = this.getString(StringRes2.product_partial_pickup_no_expired_date_no_sku_description)
                                } else {
                                    // The count is colored in three steps: find where its
                                    // placeholder sits in the unformatted template, format the
                                    // string, then span the inserted text. For example, a
                                    // placeholder found at index 5 with a carton quantity of 12
                                    // colors characters 5 to 7. The index must be found before
                                    // formatting, because the placeholder is gone afterwards.
                                    var expiredString = this.getString(StringRes2.product_partial_pickup_deadline_description_unlimit)

                                    val cartonQty = skuPropertySets.firstOrNull()?.CartonQty
                                    if (cartonQty != null) {
                                        expireTextCountSKU = cartonQty.toString()
                                    }

                                    val firstIndexOfCount = StringUtils.findPlaceholderIndices(expiredString, expireTextCountSKU).first()
                                    val lastIndexOfCount = firstIndexOfCount + expireTextCountSKU.length

                                    expiredString = String.format(expiredString, expireTextCountSKU)

                                    SpannableStringBuilder(expiredString).run {
                                        val color = ContextCompat.getColor(this@ProductPagerViewHolder.context, ColorRes2.cms_color_regularRed)

                                        setSpan(
                                            ForegroundColorSpan(color),
                                            firstIndexOfCount,
                                            lastIndexOfCount,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )

                                        binding.titleText.text = this
                                    }
                                }
                            } else {
                                if (infoData.isNew) {
                                    // New products with a deadline color only the day count, which
                                    // is formatted with the days unit string.
                                    var expiredString = this.getString(StringRes2.product_partial_pickup_expire_description_has_sku)

                                    val expireTextCountDayWithUnit = this.getString(CommonStringRes.unit_days).run {
                                        this.format(expireTextCountDay)
                                    }

                                    // A missing placeholder index falls back to 0, so the span
                                    // would then start at the beginning of the string.
                                    val firstIndexOfCount = StringUtils.findPlaceholderIndices(expiredString, expireTextCountDayWithUnit).firstOrNull() ?: 0

                                    expiredString = expiredString.format(expireTextCountDayWithUnit)

                                    SpannableStringBuilder(expiredString).run {
                                        val color = this@ProductPagerViewHolder.context.getColor(ColorRes2.cms_color_regularRed)

                                        setSpan(
                                            ForegroundColorSpan(color),
                                            firstIndexOfCount,
                                            firstIndexOfCount + expireTextCountDayWithUnit.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )

                                        binding.titleText.text = this
                                    }
                                } else {
                                    // Other products with a deadline color two values: the first
                                    // SKU's carton quantity and the days with their unit. The two
                                    // indices are returned in the same order as the arguments.
                                    var expiredString = this.getString(StringRes2.product_partial_pickup_expire_description_no_sku)

                                    if (skuPropertySets.isEmpty().not()) {
                                        expireTextCountSKU = skuPropertySets[0].CartonQty.toString()
                                    }

                                    val expireTextCountDayWithUnit = this.getString(CommonStringRes.unit_days).run {
                                        this.format(expireTextCountDay)
                                    }

                                    val firstIndexOfCountsList = StringUtils.findPlaceholderIndices(expiredString, expireTextCountSKU, expireTextCountDayWithUnit)

                                    expiredString = expiredString.format(expireTextCountSKU, expireTextCountDayWithUnit)

                                    SpannableStringBuilder(expiredString).run {
                                        val color = this@ProductPagerViewHolder.context.getColor(ColorRes2.cms_color_regularRed)

                                        setSpan(
                                            ForegroundColorSpan(color),
                                            firstIndexOfCountsList[0],
                                            firstIndexOfCountsList[0] + expireTextCountSKU.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )

                                        setSpan(
                                            ForegroundColorSpan(this@ProductPagerViewHolder.context.getColor(ColorRes2.cms_color_regularRed)),
                                            firstIndexOfCountsList[1],
                                            firstIndexOfCountsList[1] + expireTextCountDayWithUnit.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )

                                        binding.titleText.text = this
                                    }
                                }
                            }

                            // Both pickup branches end by showing the refund title and the refund
                            // description.
                            binding.originalPriceText.visibility = View.VISIBLE
                            binding.priceLabelText.visibility = View.VISIBLE

                            binding.originalPriceText.text = this.getString(StringRes2.product_partial_pickup_refund_title)
                            binding.priceLabelText.text = this.getString(StringRes2.product_partial_pickup_refund_description)
                        }
                    }
                    else -> {} // Do nothing
                }
            }
        }

        val title = infoData.title
        val buyerListText = binding.shippingText

        // The buyer list entry shows only when there is a non-empty title, and its click listener
        // is built from that title.
        if (title != null && title.isNotEmpty()) {
            buyerListText.setOnClickListener(UrlClickListener(this, title))
            buyerListText.visibility = View.VISIBLE
        } else {
            buyerListText.visibility = View.GONE
        }

        val reviewPreview = infoData.reviewPreview
        val isEnable = reviewPreview.isEnable
        val reviewQty = reviewPreview.totalReviewQty

        val reviewHeader = binding.skuSelectorView

        // The review header is hidden when reviews are disabled or there are none; its texts are
        // filled in either case.
        if (!isEnable || reviewQty <= 0) {
            reviewHeader.root.visibility = View.GONE
        } else {
            reviewHeader.root.visibility = View.VISIBLE
        }

        reviewHeader.titleText.text = DecimalFormatter.formatOneDecimal(reviewPreview.averageStarLevel)

        reviewHeader.subtitleText.run {
            // LinkMovementMethod lets clickable spans in the summary receive taps. The summary is
            // built from the review count, the sale page ID as a string, and a click handler tied
            // to this holder and that ID.
            this.movementMethod = LinkMovementMethod.getInstance()

            this.text = ReviewSummaryText.buildSummary(this@ProductPagerViewHolder.context, reviewQty, salePageId.toString(), ReviewTitleClickLambda(this@ProductPagerViewHolder, salePageId))
        }

        val firstMajor = majors?.firstOrNull()
        // Both types are read from the first major, if there is one.
        val productTypeDef = ProductTypeDef.from(firstMajor?.ProductTypeDef)
        val virtualProductDisplayType = ProductType.fromValue(firstMajor?.VirtualProductDisplayTypeDef)

        val descriptionView = binding.descriptionView

        // The description view shows only for virtual products displayed as EVoucher or NFT, each
        // with its own description and its own handler for the more text; all other cases hide it.
        if (productTypeDef == ProductTypeDef.Virtual) {
            when (virtualProductDisplayType) {
                ProductType.EVoucher -> {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.setDescription(context.getString(StringRes2.product_e_voucher_direction_description))
                    descriptionView.setOnClickMoreText(EVoucherDescriptionClickLambda(this))
                }
                ProductType.NFT -> {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.setDescription(context.getString(StringRes2.product_nft_direction_description))
                    descriptionView.setOnClickMoreText(NftDescriptionClickLambda(this))
                }
                else -> {
                    descriptionView.visibility = View.GONE
                }
            }
        } else {
            descriptionView.visibility = View.GONE
        }

        val salePageGroupView = binding.salePageGroupView
        // The group click listener is set before the group is bound. bindGroup receives the sale
        // page ID, the group data and the product page display type.
        salePageGroupView.setOnGroupItemClickListener(ForwardIntCallbackLambda(this))
        salePageGroupView.bindGroup(salePageId, infoData.group, SalePageGroupView.DisplayType.ProductPage)
    }

    /**
     * Returns the booking date description of a product.
     *
     * @param productInfo The interest product item.
     * @return The booking date text to display.
     */
    fun getBookingDateText(productInfo: ProductDetailInfo): String {
        // quantityLimit is used as the interval for the validity text.
        val interval = productInfo.quantityLimit
        val start: TorlanixDate? = productInfo.startDate
        val end: TorlanixDate? = productInfo.endDate
        val cyteRoValidity = CyteRoValidity(interval, start, end)

        // When both start and end are present, the range text is used. Otherwise an interval of 0
        // gives the fixed tomorrow text, and any other interval gives the early text with the
        // validity inserted. For example, a start date with a null end and an interval of 3 takes
        // the early branch.
        val dateDisplayType =
            if (start != null && end != null) DateDisplayType.RANGE else DateDisplayType.EARLY

        val text = if (dateDisplayType == DateDisplayType.RANGE) {
            context.getString(StringRes2.product_booking_date_by_range_description)
                .format(cyteRoValidity.toDisplayText())
        } else if (interval == 0) {
            context.getString(StringRes2.product_booking_date_by_early_description_tomorrow)
        } else {
            context.getString(StringRes2.product_booking_date_by_early_description)
                .format(cyteRoValidity.toDisplayText())
        }

        return text
    }

    /**
     * Cancels the pending fade and starts a new one on the indicator: after a 3000 ms delay, alpha
     * animates from 1 to 0 over 50 ms. Scrolling cancels the fade and restores alpha to 1, so the
     * indicator stays visible while the user swipes.
     */
    fun fadeOutIndicator() {
        hideIndicatorAnimator?.cancel()
        hideIndicatorAnimator = ObjectAnimator.ofFloat(binding.stockText, "alpha", 1f, 0f)
            .apply {
                startDelay = 3000
                duration = 50
                start()
            }
    }

    // Places the view below the anchor view with the given top margin in dp.
    private fun setMargins(viewId: Int, anchorViewId: Int, marginDp: Int, layout: ConstraintLayout) {
        // Converts the margin with the application context, then clones the layout's current
        // constraints. It reconnects only the view's top to the anchor's bottom and applies the
        // result back, so the view's other constraints stay as they were.
        val px = DimensionUtils.dpToPx(AppContextHolder.appContext, marginDp.toFloat())
        ConstraintSet().run {
            clone(layout)
            connect(viewId, ConstraintSet.TOP, anchorViewId, ConstraintSet.BOTTOM, px)
            applyTo(layout)
        }
    }

    /**
     * Makes the shipping info text visible. A later call in the same bind replaces the earlier
     * text.
     */
    fun showShippingInfo(text: String) {
        binding.infoText.visibility = View.VISIBLE
        binding.infoText.text = text
    }

    /**
     * Follows the same pattern as showShippingInfo, for the shipping type label.
     */
    fun showShippingType(text: String) {
        binding.footerText.visibility = View.VISIBLE
        binding.footerText.text = text
    }
}
