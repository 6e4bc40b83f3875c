/*
 * Shows the first screen of a product page as one list: sale-page details arrive as fragment
 * arguments in onCreateView, and the page wrapper, promotions and tags are read from the hosting
 * ProductPageActivity. In onViewCreated, buildProductList registers a view holder for each model
 * class on a FirstScreenAdapter, then appends models in a fixed order, each with a top spacing of
 * 8dp or 32dp. onCreateView must run first, because it creates the lateinit recyclerView and
 * adapter that the list building and every later callback use. Host callbacks are picked up in
 * onAttach and cleared in onDetach. The scroll offset and the cached image-pager height are saved
 * to the instance-state bundle and restored from it, and pageIndex is pushed to all items as a
 * payload on resume and after an activity result.
 */
package com.torlanix.product.firstscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.torlanix.product.data.BundleInfoData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.ProductGroupAdapter.SpacingOffsets
import com.torlanix.product.ProductPageCallback
import com.torlanix.product.ProductUpdateListener
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.SpecChartListener
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.ProductItemDecoration
import product.firstscreen.adapter.FirstScreenAdapter
import product.firstscreen.adapter.FirstScreenObserver
import product.firstscreen.adapter.AddOnsProductMapper
import product.firstscreen.adapter.PositionChangedHandler
import product.firstscreen.adapter.PagerParallaxScrollListener
import product.firstscreen.adapter.ProductScrollListener
import product.firstscreen.adapter.ProductEventHandler
import product.firstscreen.adapter.SpecChartHandler
import product.firstscreen.adapter.StoreStockQueryOpener
import product.firstscreen.adapter.DeliveryPaymentHandler
import product.firstscreen.adapter.LinkOpenHandler
import product.firstscreen.adapter.PageChangeHandler
import product.firstscreen.adapter.ImageClickListener
import product.firstscreen.adapter.ReviewListener
import product.firstscreen.adapter.CouponListener
import product.firstscreen.adapter.OutfitClickListener
import app.product.ProductApplicableActivityDetailHolder
import app.productdisplay.PayProfileHolder
import app.productdisplay.ProductOptionsModel
import app.productdisplay.ProductRecommendProductModel
import app.productdisplay.ProductDescriptionModel as SpecChartModel
import app.productdisplay.ProductSmartTagsModel
import app.productdisplay.RelatedWorksModel
import app.productdisplay.ProductDetailInfo
import app.productdisplay.BundleInfoModel
import app.productdisplay.ProductTitleModel
import app.productdisplay.ProductActivityHolder
import app.productdisplay.ProductBrandTagsModel
import app.productdisplay.ProductTextHolder
import app.productdisplay.ProductPlaceholderModel
import app.productdisplay.ProductPageListModel as AddOnsModel
import app.productdisplay.PleasePullUpModel
import product.items.TextItem as SimpleHeaderModel
import product.items.NullableTextItem
import app.productdisplay.ProductDescriptionModel
import product.viewholder.TextViewHolder as SimpleHeaderViewHolder
import product.viewholder.ProductDottedTextViewHolder as DottedTextViewHolder
import product.firstscreen.viewholder.OptionsBarViewHolder
import product.firstscreen.viewholder.SelraRelViewHolder
import product.firstscreen.viewholder.ProductOptionsBarViewHolder
import product.firstscreen.viewholder.ApplicableActivityHeaderViewHolder
import product.firstscreen.viewholder.DeliveryViewHolder
import product.firstscreen.viewholder.ApplicableActivityViewHolder
import product.firstscreen.viewholder.TextViewHolder
import product.firstscreen.viewholder.ProductBrandTagViewHolder
import product.firstscreen.viewholder.ProductEmptyViewHolder
import product.firstscreen.viewholder.PleasePullUpViewHolder
import product.firstscreen.viewholder.ProductOptionsTitleViewHolder
import product.firstscreen.viewholder.SmartTagViewHolder
import product.firstscreen.viewholder.ProductRecommendViewHolder
import product.firstscreen.viewholder.AddOnsViewHolder
import product.firstscreen.viewholder.IxroRixViewHolder
import product.firstscreen.viewholder.ProductPagerViewHolder
import productcard4.ProductCardViewModel
import ixrorix.IxroRixCardData
import app.promotion.ViewIds
import app.startup3.LayoutIds
import app.login.StringIds
import app.salepage3.ElevationLevel
import app.salepage3.DimenUtils
import app.payment2.ProductSaleStatus
import sale.page.info.PromotionInfo
import java.util.Collections
import java.util.stream.Collectors
import kotlin.math.max
import kotlin.math.min

class ProductFirstScreenFragment : ActionBarFragment() {
    /**
     * Bundle keys: the first eleven are read from the fragment arguments in onCreateView, and the
     * last two are written in onSaveInstanceState and read back in onViewStateRestored.
     */
    companion object {
        @JvmField
        val KEY_IS_SHOPPING_CART: String = "ProductFirstScreenFragment.is.shoppingcart"
        @JvmField
        val KEY_SALE_PAGE_ID: String = "ProductFirstScreenFragment.sale.page.id"
        @JvmField
        val KEY_TAGS: String = "ProductFirstScreenFragment.tags"
        @JvmField
        val KEY_DESCRIPTIONS: String = "ProductFirstScreenFragment.descriptions"
        @JvmField
        val KEY_ADS: String = "ProductFirstScreenFragment.ads"
        @JvmField
        val KEY_REVIEW_PREVIEW: String = "ProductFirstScreenFragment.review_preview"
        @JvmField
        val KEY_STOCK_QTY: String = "ProductFirstScreenFragment.stock.qty"
        @JvmField
        val KEY_REGULAR_ORDER_PROVIDER: String = "ProductFirstScreenFragment.regular.order.provider"
        @JvmField
        val KEY_SPEC_CHART_VIEW_DATA: String = "ProductFirstScreenFragment.spec.chart.view.data"
        @JvmField
        val KEY_ADD_ONS_INFO: String = "ProductFirstScreenFragment.add.ons.info"
        @JvmField
        val KEY_BUNDLE_INFO: String = "ProductFirstScreenFragment.bundle.info"
        @JvmField
        val KEY_SCROLL_Y: String = "ProductFirstScreenFragment.scrollY"
        @JvmField
        val KEY_VIEWPAGER_HEIGHT: String = "ProductFirstScreenFragment.viewpager.height"
    }

    override fun getActionBarLevel(): ElevationLevel = ElevationLevel.DontChange

    /**
     * Image pager index, passed as the payload of notifyItemRangeChanged in onResume and replaced
     * by the value returned to onActivityResult.
     */
    var pageIndex = 0
    var isShoppingCart = false
    var regularOrderProvider: RegularOrderProvider? = null

    /**
     * Both view models come from requireActivity(), so they are scoped to the activity and shared
     * with anything else that asks the same provider; they are set in onCreateView.
     */
    lateinit var productViewModel: ProductPageViewModel
    lateinit var sharedViewModel: ProductCardViewModel

    /**
     * recyclerView and adapter are assigned in onCreateView, and reading them earlier throws
     * UninitializedPropertyAccessException, which is why isPagerScrolledPastThreshold checks
     * isInitialized first.
     */
    lateinit var recyclerView: ProductRecyclerView
    var deliveryPaymentDialog: DeliveryPaymentDialogFragment? = null
    lateinit var adapter: FirstScreenAdapter
    var salePageId: Int = 0
    var salePageWrapper: SalePageWrapper? = null
    var recommendedOutfits: List<IxroRixCardData>? = null
    var staffOutfits: List<IxroRixCardData>? = null
    var smartTagData: SalePageSmartTagData? = null
    /**
     * Set in buildProductList from the wrapper's statusDef and then used to decide whether SKU
     * options can be selected.
     */
    lateinit var saleStatus: ProductSaleStatus
    var shareToBuy = false
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel> = arrayListOf()
    var tags: ArrayList<String>? = null
    var descriptions: Array<String>? = null
    var ads: Array<String>? = null
    /**
     * Starts as the empty preview and is replaced only when the arguments carry a non-null
     * preview.
     */
    var reviewPreview: SalePageReviewPreview = SalePageReviewPreview.SalePageReviewPreviewFactory.empty()
    var stockQty: Int = 0
    /**
     * Holds the options model added in buildProductList, and stays null when the sale page has no
     * SKU.
     */
    var skuSection: ProductOptionsModel? = null
    /**
     * These three callbacks are non-null only while attached to a context that implements the
     * matching interface.
     */
    var productCallback: ProductPageCallback? = null
    var pageCallback: ProductUpdateListener? = null
    var specChartCallback: SpecChartListener? = null
    var specChart: SpecChartViewData? = null
    var addOnsInfo: SalePageAddOnsInfo? = null
    var bundleInfo: ArrayList<BundleInfoData?>? = null

    // True once the list has scrolled past two thirds of the image pager's height.
    fun isPagerScrolledPastThreshold(): Boolean {
        // Threshold is two thirds of the pager height, with integer division: a 600 px pager gives
        // 400, so a scroll of 400 returns true and a scroll of 399 returns false.
        val pagerThreshold = if (::adapter.isInitialized && ::recyclerView.isInitialized) {
            // findViewByPosition returns null when the pager row is not laid out, for example when
            // it has scrolled off screen, and the else branch then falls back to the cached
            // height.
            val position = adapter.indexOfType(ProductDetailInfo::class.java)
            val itemView = recyclerView.layoutManager!!.findViewByPosition(position)
            if (itemView != null) {
                val pagerView = itemView.findViewById<View>(ViewIds.viewholder_product_pager_pager)
                if (pagerView != null) {
                    val height = pagerView.measuredHeight
                    // Caches the measured height so later calls still have a threshold once the
                    // pager row is off screen; this value is also saved in onSaveInstanceState.
                    recyclerView.viewPagerCacheHeight = height
                    max(height * 2 / 3, 0)
                } else 0
            } else {
                val cachedHeight = recyclerView.viewPagerCacheHeight
                if (cachedHeight > 0) {
                    max(cachedHeight * 2 / 3, 0)
                } else 0
            }
        } else 0

        // When no height is known the threshold is 0, and the method returns true before dividing.
        return if (pagerThreshold <= 0) true else (if (::recyclerView.isInitialized) recyclerView.computedScrollY else 0).toFloat() / pagerThreshold >= 1f
    }

    /**
     * Does nothing when the activity has no salePageWrapper, in which case no adapter is set on
     * the list; otherwise it registers the holders, appends the items, wires listeners and
     * attaches the adapter.
     */
    fun buildProductList() {

        // The fragment must be hosted by ProductPageActivity, because this unchecked cast throws
        // ClassCastException for any other host.
        val productPageActivity = activity as ProductPageActivity
        if (productPageActivity.salePageWrapper != null) {

            salePageWrapper = productPageActivity.salePageWrapper
            recommendedOutfits = productPageActivity.promotionList
            staffOutfits = productPageActivity.secondaryPromotionList
            smartTagData = productPageActivity.smartTagData

            applicableActivities.clear()
            // The ArrayList constructor copies the activity's list, and a null list becomes empty.
            applicableActivities = ArrayList(productPageActivity.applicableActivities ?: arrayListOf())
            // statusDef must be non-null and must exactly match the name of a ProductSaleStatus
            // constant, or valueOf throws.
            saleStatus = ProductSaleStatus.valueOf(salePageWrapper!!.statusDef!!)
            shareToBuy = salePageWrapper!!.isShareToBuy
            // Each register call maps a model class to a view holder class, a layout and an
            // optional handler built around this fragment; several classes share the options-bar
            // layout with different holders.
            adapter.register(ProductDetailInfo::class.java, ProductPagerViewHolder::class.java, LayoutIds.viewholder_product_pager, null)
            adapter.register(ProductOptionsModel::class.java, OptionsBarViewHolder::class.java, LayoutIds.viewholder_product_options_bar, ProductEventHandler(this))
            adapter.register(BundleInfoModel::class.java, SelraRelViewHolder::class.java, LayoutIds.viewholder_salepage_bundle, null)
            // The spec chart holder is registered only when its model will be added further down,
            // and both steps test specChart.
            if (specChart != null) {
                adapter.register(SpecChartModel::class.java, ProductOptionsTitleViewHolder::class.java, LayoutIds.viewholder_product_options_bar, SpecChartHandler(this))
            }
            adapter.register(ProductTitleModel::class.java, ProductOptionsBarViewHolder::class.java, LayoutIds.viewholder_product_options_bar, StoreStockQueryOpener(this))
            adapter.register(PayProfileHolder::class.java, DeliveryViewHolder::class.java, LayoutIds.viewholder_product_delivery, DeliveryPaymentHandler(this))
            adapter.register(ProductActivityHolder::class.java, ApplicableActivityHeaderViewHolder::class.java, LayoutIds.viewholder_product_applicable_activity_header, null)
            adapter.register(ProductApplicableActivityDetailHolder::class.java, ApplicableActivityViewHolder::class.java, LayoutIds.viewholder_product_applicable_activity_detail, LinkOpenHandler(this))
            adapter.register(ProductTextHolder::class.java, TextViewHolder::class.java, LayoutIds.viewholder_product_ad, null)
            adapter.register(ProductBrandTagsModel::class.java, ProductBrandTagViewHolder::class.java, LayoutIds.viewholder_product_brand_tag, null)
            adapter.register(SimpleHeaderModel::class.java, SimpleHeaderViewHolder::class.java, LayoutIds.viewholder_product_simple_header, null)
            adapter.register(NullableTextItem::class.java, DottedTextViewHolder::class.java, LayoutIds.viewholder_product_dotted_textview, null)
            adapter.register(RelatedWorksModel::class.java, IxroRixViewHolder::class.java, LayoutIds.viewholder_compose_product_board_module, null)
            adapter.register(AddOnsModel::class.java, AddOnsViewHolder::class.java, LayoutIds.viewholder_product_add_ons, null)
            adapter.register(ProductSmartTagsModel::class.java, SmartTagViewHolder::class.java, LayoutIds.viewholder_product_smart_tag_module, null)
            adapter.register(ProductRecommendProductModel::class.java, ProductRecommendViewHolder::class.java, LayoutIds.viewholder_product_recommend_product, null)
            adapter.register(PleasePullUpModel::class.java, PleasePullUpViewHolder::class.java, LayoutIds.viewholder_product_please_pull_up, PageChangeHandler(this))
            adapter.register(ProductPlaceholderModel::class.java, ProductEmptyViewHolder::class.java, LayoutIds.viewholder_product_divider, null)
            val f1 = salePageId
            val g = salePageWrapper!!
            val n = tags
            val q1 = reviewPreview
            val r = stockQty
            val provider = regularOrderProvider
            val list: List<String> = productPageActivity.recommendedIds ?: emptyList()
            val purchaseButtonState = productPageActivity.bottomButtonState
            val loyaltyPointExcluded: Boolean
            val promotionInfoList: List<PromotionInfo>
            var tradesOrderListUrl: String? = null
            if (g.isShowTradesOrderList) {
                val host = ConfigManager.appServer2.host
                val tradesOrderListUri = g.tradesOrderListUri
                tradesOrderListUrl = "https://$host$tradesOrderListUri?shopId=${ConfigManager.getShopId()}"
            }

            // Without a purchase button state, loyalty points count as not excluded and the
            // promotion list is empty.
            if (purchaseButtonState != null) {
                loyaltyPointExcluded = purchaseButtonState.isLoyaltyPointExcluded
                promotionInfoList = purchaseButtonState.promotionInfoList
            } else {
                loyaltyPointExcluded = false
                promotionInfoList = Collections.emptyList()
            }

            // Gathers the wrapper fields together with the argument values (tags, review preview,
            // stock quantity, regular order provider) into the single model drawn by
            // ProductPagerViewHolder.
            val productDetailInfo = ProductDetailInfo(
                salePageId = f1,
                tradesOrderListUrl = tradesOrderListUrl,
                imageList = g.imageList,
                title = g.title,
                price = g.price,
                minPrice = g.minPrice,
                maxPrice = g.maxPrice,
                suggestPrice = g.suggestPrice,
                minSuggestPrice = g.minSuggestPrice,
                statusDef = g.statusDef,
                isDisplayExcludeCyteRoDiscount = g.isDisplayExcludeCyteRoDiscount,
                isShowSoldQty = g.isShowSoldQty,
                soldQty = g.soldQty,
                majorList = g.majorList,
                sellingStartDateTime = g.sellingStartDateTime,
                tags = n,
                firstScreenLeadingYoutubeUrl = g.firstScreenLeadingYoutubeURL,
                firstScreenTailingYoutubeUrl = g.firstScreenTailingYoutubeURL,
                isPurchaseExtra = g.isPurchaseExtra,
                purchaseExtraAmountThreshold = g.purchaseExtraAmountThreshold,
                isHiddenSalePage = g.isHiddenSalePage,
                hasSku = g.hasSKU(),
                isShowStockQty = g.isShowStockQty,
                stockQty = r,
                isPointsPayProduct = g.isPointsPayProduct,
                pointsPayPairs = g.pointsPayPairs,
                isEnableBookingPickupDate = g.isEnableBookingPickupDate,
                prepareDays = g.prepareDays,
                availablePickupStartDateTime = g.availablePickupStartDateTime,
                availablePickupEndDateTime = g.availablePickupEndDateTime,
                locationId = g.locationId,
                skuPropertySetList = g.skuPropertySetList,
                reviewPreview = q1,
                regularOrderProvider = provider,
                displayTagGroups = g.displayTagGroups,
                listingStartDateTime = g.listingStartDateTime,
                isShowSellingStartDateTime = g.isShowSellingStartDateTime,
                enableIsComingSoon = g.enableIsComingSoon(),
                salePageGroup = g.salePageGroup,
                promotionPriceList = g.promotionPriceList,
                recommendedIds = list,
                loyaltyPointExcluded = loyaltyPointExcluded,
                promotionInfoList = promotionInfoList
            )

            // b2 is 8dp and b3 is 32dp, both converted to pixels with the current display metrics;
            // every later item passes one of them as the middle spacing argument.
            val b2 = DimenUtils.dpToPx(8f, requireContext().resources.displayMetrics)
            val b3 = DimenUtils.dpToPx(32f, requireContext().resources.displayMetrics)
            val bundles = bundleInfo
            // The pager model goes in first with no spacing, so it sits at position 0, which is
            // the item that indexOfType(ProductDetailInfo) later finds.
            adapter.addItem(productDetailInfo, 0, 0, 0)
            if (salePageWrapper!!.hasSKU()) {
                // Because && binds tighter than ||, the back-in-stock check applies only to
                // SoldOut. Normal or NoStart yields true, SoldOut yields true only when
                // soldOutActionType matches BACK_IN_STOCK_ALERT ignoring case, any other status
                // yields false, and shareToBuy forces false in every case.
                val canSelectOptions = (ProductSaleStatus.Normal == saleStatus || ProductSaleStatus.NoStart == saleStatus || ProductSaleStatus.SoldOut == saleStatus && salePageWrapper!!.soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) && !shareToBuy
                val optionsModel = ProductOptionsModel(canSelectOptions)
                skuSection = optionsModel
                adapter.addItem(optionsModel, 0, b2, 0)
                // Each section row here is followed by a ProductPlaceholderModel, which is drawn
                // with the divider layout.
                adapter.addItem(ProductPlaceholderModel(), 0, b2, 0)
            }
            // The bundle section appears only for a non-empty list, and the sale page id is passed
            // as a decimal string.
            if (bundles != null && bundles.isNotEmpty()) {
                adapter.addItem(BundleInfoModel(Integer.toString(salePageId), salePageWrapper!!.hiddenCode, bundles, salePageWrapper!!.isShareToBuy), 0, b3, 0)
            }
            val x = specChart
            if (x != null) {
                adapter.addItem(SpecChartModel(x.title), 0, b2, 0)
                adapter.addItem(ProductPlaceholderModel(), 0, b2, 0)
            }
            // The store stock query row depends on a remote config flag and not on sale page data.
            if (ConfigManager.getRemoteConfig().storeStockEnabled) {
                adapter.addItem(ProductTitleModel(getString(StringIds.store_stock_query_title)), 0, b2, 0)
                adapter.addItem(ProductPlaceholderModel(), 0, b2, 0)
            }
            val e1 = adapter
            // The pay profile types are copied into a new list before being handed to the holder.
            val payProfileTypeList: ArrayList<PayProfileType> = ArrayList(salePageWrapper!!.payProfileTypeList)
            val freeShippingTag = salePageWrapper!!.freeShippingTag
            e1.addItem(PayProfileHolder(payProfileTypeList, freeShippingTag), 0, b2, 0)

            if (applicableActivities.size > 0) {
                val size = applicableActivities.size
                val m1 = applicableActivities
                // The header receives the full count and the full list, while the detail rows
                // below are capped.
                adapter.addItem(ProductActivityHolder(size, m1), 0, b3, 0)
                // Only the first five activities are listed, each with its own spacing
                val detailItems = ArrayList<ProductApplicableActivityDetailHolder>()
                val shownCount = min(5, m1.size)
                for (index in 0 until shownCount) {
                    detailItems.add(ProductApplicableActivityDetailHolder(m1[index]))
                }
                // The detail holders are appended straight to delegateAdapter.items, and one
                // SpacingOffsets per holder is appended to adapter.items, so both lists grow by
                // the same count.
                adapter.delegateAdapter.items.addAll(detailItems)
                for (index in 0 until detailItems.size) {
                    adapter.items.add(SpacingOffsets(0, b2, 0))
                }
            }
            // Ads are joined with newlines, and the trailing newline is then dropped, so ["a","b"]
            // gives "a\nb\n" and then "a\nb"; the non-empty check ensures there is a character to
            // delete.
            val p: Array<String>? = ads
            if (p != null && p.isNotEmpty()) {
                val stringBuilder = StringBuilder()
                for (str2 in p) {
                    stringBuilder.append(str2)
                    stringBuilder.append("\n")
                }
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                adapter.addItem(ProductTextHolder(stringBuilder.toString()), 0, b3, 0)
            }
            val y = addOnsInfo
            // Shown only when there are add-on products; each one is converted with
            // AddOnsProductMapper and the model also carries the total count and salePageId.
            if (y != null && y.addOnsProduct.size != 0) {
                adapter.addItem(
                    AddOnsModel(
                        addOnsInfo!!.totalCount,
                        salePageId,
                        addOnsInfo!!.addOnsProduct
                            .stream()
                            .map(AddOnsProductMapper())
                            .collect(Collectors.toList()))
                    , 0, b3, 0
                )
            }
            if (!productPageActivity.bottomButtonList.isEmpty()) {
                val e2 = adapter
                // This local salePageId is a String and shadows the Int property for the rest of
                // this block.
                val salePageId = salePageId.toString()
                val k0 = productPageActivity.bottomButtonList
                e2.addItem(ProductBrandTagsModel(salePageId, k0), 0, b3, 0)
            }
            val o = descriptions
            // One header row, then one dotted text row per description, each 8dp below the
            // previous row.
            if (o != null && o.isNotEmpty()) {
                adapter.addItem(SimpleHeaderModel(getString(StringIds.product_features)), 0, b3, 0)
                for (str1 in o) {
                    adapter.addItem(NullableTextItem(str1), 0, b2, 0)
                }
            }
            val j = smartTagData
            // Smart tags appear only when the tag list is non-empty.
            if (j != null && !j.tags.isEmpty()) {
                adapter.addItem(ProductSmartTagsModel(smartTagData!!.tags, salePageId), 0, b3, 0)
            }
            // The recommend row depends on the repository's enabled flag and shows the
            // repository's recentCache.
            if (productViewModel.repo.recommendProductARepo.isEnabled.value as Boolean) {
                adapter.addItem(ProductRecommendProductModel(productViewModel.repo.recentCache), 0, b3, 0)
            }
            val h = recommendedOutfits
            if (h != null && h.isNotEmpty()) {
                adapter.addItem(
                    RelatedWorksModel(
                        getString(StringIds.jp_staff_recommended_outfits),
                        recommendedOutfits!!,
                        OutfitClickListener(this)
                    )
                    , 0, b3, 0
                )
            }
            // The staff outfits title depends on the remote boardModuleEnabled flag.
            if (staffOutfits!!.isNotEmpty()) {
                adapter.addItem(
                    RelatedWorksModel(
                        if (ConfigManager.getRemoteConfig().boardModuleEnabled) getString(StringIds.tw_staff_recommended_outfits) else getString(
                            StringIds.staff_recommended_outfits
                        ),
                        staffOutfits!!,
                        OutfitClickListener(this)
                    )
                    , 0, b3, 0
                )
            }
            // View holders that need view models get the activity as their store owner, so they
            // share the activity's view models.
            adapter.viewModelStoreOwner = requireActivity()
            // The pull-up row is always last and has no spacing; its PageChangeHandler receives
            // this fragment.
            adapter.addItem(PleasePullUpModel(true), 0, 0, 0)
            // Listeners are set after all items are in place, and each one wraps this fragment.
            adapter.itemCallback = ReviewListener(this)
            adapter.indexSelectedListener = CouponListener(this)
            adapter.itemClickListener = ImageClickListener(this)
            adapter.onIndexChanged = PositionChangedHandler(this)
            // The adapter is attached only once the list is complete, and notifyDataSetChanged
            // then binds every row.
            recyclerView.adapter = adapter
            // Scroll callbacks are added on each build, one for pager parallax and one handled by
            // ProductScrollListener.
            recyclerView.scrollCallbacks.add(PagerParallaxScrollListener())
            recyclerView.scrollCallbacks.add(ProductScrollListener(this))
            recyclerView.addItemDecoration(ProductItemDecoration())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * For request code 1 with RESULT_OK, the chosen pager index comes back under
     * "resultExtraPageIndex" (defaulting to 0), is stored, and is sent as a payload to every item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val selectedIndex = data!!.getIntExtra("resultExtraPageIndex", 0)
            pageIndex = selectedIndex
            adapter.notifyItemRangeChanged(0, adapter.delegateAdapter.itemCount, selectedIndex)
        }
    }

    /**
     * Each interface is checked on its own, so the host may implement any subset of the three.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProductPageCallback) {
            productCallback = context
        }
        if (context is ProductUpdateListener) {
            pageCallback = context
        }
        if (context is SpecChartListener) {
            specChartCallback = context
        }
    }

    /**
     * Missing argument keys give Bundle defaults: false for the boolean, 0 for the ints and null
     * for the arrays and parcelables. The list itself is filled later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        productViewModel = ViewModelProvider(requireActivity()).get(ProductPageViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(ProductCardViewModel::class.java)
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            isShoppingCart = arguments.getBoolean(KEY_IS_SHOPPING_CART)
            salePageId = arguments.getInt(KEY_SALE_PAGE_ID)
            tags = arguments.getStringArrayList(KEY_TAGS)
            descriptions = arguments.getStringArray(KEY_DESCRIPTIONS)
            ads = arguments.getStringArray(KEY_ADS)
            val parcelable = arguments.getParcelable<SalePageReviewPreview>(KEY_REVIEW_PREVIEW)
            if (parcelable != null) {
                reviewPreview = parcelable
            }
            stockQty = arguments.getInt(KEY_STOCK_QTY, 0)
            // Cast to the nullable type so that an absent key yields null.
            regularOrderProvider = arguments.getSerializable(KEY_REGULAR_ORDER_PROVIDER) as RegularOrderProvider?
            specChart = arguments.getParcelable(KEY_SPEC_CHART_VIEW_DATA)
            addOnsInfo = arguments.getParcelable(KEY_ADD_ONS_INFO)
            bundleInfo = arguments.getParcelableArrayList(KEY_BUNDLE_INFO)
        }
        val view = inflater.inflate(LayoutIds.fragment_product_first_screen, group, false)
        recyclerView = view.findViewById<ProductRecyclerView>(ViewIds.fragment_product_first_screen_recyclerview) as ProductRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        // A fresh adapter is made for each new view, so a recreated view registers holders and
        // appends items again from the start.
        adapter = FirstScreenAdapter()
        return view
    }

    /**
     * Clears the references set in onAttach, so code that uses them after detach must handle null.
     */
    override fun onDetach() {
        super.onDetach()
        productCallback = null
        pageCallback = null
        specChartCallback = null
    }

    /**
     * Refreshes the shared product cards, then rebinds every item with the current pageIndex as
     * payload.
     */
    override fun onResume() {
        super.onResume()
        sharedViewModel.refreshProductCards()
        adapter.notifyItemRangeChanged(0, adapter.delegateAdapter.itemCount, pageIndex)
    }

    /**
     * Saves the scroll offset and the cached pager height, so the threshold check works after
     * recreation before the pager is measured again.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val computedScrollY = recyclerView.computedScrollY
        bundle.putInt(KEY_SCROLL_Y, computedScrollY)
        val viewPagerCacheHeight = recyclerView.viewPagerCacheHeight
        bundle.putInt(KEY_VIEWPAGER_HEIGHT, viewPagerCacheHeight)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The list is built after the view exists. The observer is tied to the view's
        // lifecycle, not the activity's.
        buildProductList()
        productViewModel.firstPageLoaded.observe(viewLifecycleOwner, FirstScreenObserver(this))
    }

    /**
     * Fragments call this after onViewCreated, so the restored scroll offset and pager height are
     * written over a list that has already been built.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (bundle != null) {
            recyclerView.computedScrollY = bundle.getInt(KEY_SCROLL_Y)
            recyclerView.viewPagerCacheHeight = bundle.getInt(KEY_VIEWPAGER_HEIGHT)
        }
    }
}
