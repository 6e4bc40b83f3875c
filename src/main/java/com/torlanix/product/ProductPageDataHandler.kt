/*
 * Applies a finished sale-page request to ProductPageActivity. It stores the request's page, order
 * and list data on the activity, sets the restriction and loading views, and binds the bottom
 * button. It then derives three things from the page: the applicable-activity list (gifts, then
 * coupons, then promotions), an ordered list of tag labels, and description arrays split out of
 * HTML list markup. Last, it either refreshes the existing first- and second-screen fragments or
 * builds new ones from argument bundles; when the page id changed, it also resets the toolbar and
 * the drag layout. The activity is the shared state that every step reads and writes.
 */
package com.torlanix.product

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import app.coupon.ui.WebViewReloadClickListener
import app.datetime.DateFormats
import app.image.ImageLoader
import app.location.PromotionLabels
import app.payment2.ProductSaleStatus
import app.productdisplay.CyteRoApplicableActivityMapper
import app.productdisplay.CyteRoKnownTypeFilter
import app.productdisplay.SalePagePointsHelper
import app.promotion.PromotionStringRes
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.JaldaBexFragment
import promotion4.DiscountType
import membercollection.StringListMatcher
import sale.page.info.PromotionType
import share.product.ProductType
import share.product.getProductTagText

/**
 * Works as a one-argument callback, so it can be passed wherever a (OnSalePageRequestFinished) ->
 * Unit is expected. It holds no state of its own; every result is written onto the activity passed
 * in.
 */
class ProductPageDataHandler(private val productPageActivity: ProductPageActivity) : Function1<OnSalePageRequestFinished, Unit> {
    /**
     * Runs the whole update in one pass. The order matters: the new wrapper and id are stored
     * before the bottom button, sold-out status and fragments read them, and page tracking runs
     * only at the very end.
     */
    override fun invoke(request: OnSalePageRequestFinished) {

        val salePage = request.salePageWrapper
        val regularOrder = request.regularOrder
        val memberCollectionIds = request.memberCollectionIds
        val salePageListingAdditionalInfo = request.salePageListingAdditionalInfo



        val isSalePageChanged = productPageActivity.salePageWrapper?.let {
            it.salePageId != salePage.salePageId
        } ?: false
        // In effect this always leaves isGaSent false, so each delivered request starts with the
        // flag cleared.
        productPageActivity.isGaSent.let {
            if (it) {
                productPageActivity.isGaSent = false
            }
        }
        productPageActivity.recommendedIds = memberCollectionIds

        // Set the loading spinner to gone.
        productPageActivity.getProgressBar().visibility = View.GONE

        // Set the disable view visibility to gone.
        if (salePage.isRestricted) {
            val restrictedLiveData = RestrictedProductDialogHelper.restrictedLiveData

            // The check is != true, so a null live-data value also shows the blocking view and the
            // dialog; only an explicit true hides the view.
            if (restrictedLiveData.value != true) {
                productPageActivity.disableView.value.visibility = View.VISIBLE

                // The sale page is restricted. Pop up a dialog to tell the user.
                RestrictedProductDialogHelper.showRestrictedDialog(
                    productPageActivity,
                    WebViewReloadClickListener(productPageActivity, 1),
                    ProductPageFinishClickListener(productPageActivity)
                )
            } else {
                productPageActivity.disableView.value.visibility = View.GONE
            }
        } else {
            productPageActivity.disableView.value.visibility = View.GONE
        }
        productPageActivity.maskView.value.visibility = View.GONE

        // Keep the sale page reference.
        productPageActivity.salePageWrapper = salePage

        // Keep the regularOrder reference.
        productPageActivity.regularOrder = regularOrder

        productPageActivity.salePageId = salePage.salePageId
        // Runs after salePageWrapper, regularOrder and salePageId have been stored for this
        // request.
        productPageActivity.refreshSoldOutStatus()
        productPageActivity.promotionList = request.ixroRixRelatedWorks
        productPageActivity.secondaryPromotionList = request.ixroRixCoordinateItems
        productPageActivity.smartTagData = request.smartTagInfo
        productPageActivity.salePageStatus = request.salePageHotList
        productPageActivity.bottomButtonList = request.relatedBrandList
        productPageActivity.getBottomButtonView().bindSalePage(
            productPageActivity.salePageWrapper,
            regularOrder,
            memberCollectionIds,
            salePageListingAdditionalInfo,
            productPageActivity
        )
        val bundleInfoData = request.bundleInfoData
        productPageActivity.bundleInfoList = bundleInfoData
        productPageActivity.updateBottomButtonState(ProductSaleStatus.valueOf(salePage.statusDef))

        productPageActivity.bottomButtonState = salePageListingAdditionalInfo

        // shortDescription must be non-null, because !! throws otherwise. The list tags are
        // stripped and the text is split on closing li tags. For example,
        // "<ul><li>A</li><li>B</li></ul>" becomes "A</li>B</li>", which splits into "A", "B" and a
        // trailing "". The result then goes through ProductPageActivity.removeEmptyStrings.
        val keyPropertyArray = ProductPageActivity.removeEmptyStrings(
            Regex("</li>").split(salePage.shortDescription!!
                .replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", ""))
                .toTypedArray())

        val templateTitleArray = request.layoutTemplateTitles
            .toTypedArray()

        // Same split as keyPropertyArray, but applied to subDescript, which must also be non-null.
        // The result feeds the second screen's SALE_INFO_KEY rather than the first screen.
        val infoArray = ProductPageActivity.removeEmptyStrings(
            Regex("</li>").split(
                salePage.subDescript!!
                    .replace("<ul>", "")
                    .replace("</ul>", "")
                    .replace("<li>", ""))
                .toTypedArray())

        val additionalInfo = request.additionalInfo

        productPageActivity.htmlContent = additionalInfo.moreInfo.saleProductDescContent
            ?.takeIf { !TextUtils.isEmpty(it) && !it.contains("<body></body>", false) }

        val unfilteredPromotions = salePage.promotions
        val normalPromotions = ArrayList<Promotion>()
        val promotionLabelsMap = HashMap<String, ArrayList<Promotion>>()
        // Drops promotions outside their start and end period. A remaining promotion is kept if it
        // is a promotion-engine promotion or matches one of the five PromotionLabels categories;
        // the when has no else branch, so anything else is silently left out.
        unfilteredPromotions?.forEach {
            if (!DateFormats.isDuringPeriod(it.startDateTime.timeLong, it.endDateTime.timeLong)) return@forEach
            val typeName = it.typeDef.name
            val discountTypeName = it.discountTypeDef.name
            when {
                it.isPromotionEngine -> { normalPromotions.add(it) }
                PromotionLabels.isCrmTierTotalPriceRate(typeName, discountTypeName) -> normalPromotions.add(it)
                PromotionLabels.isTotalPriceDiscount(typeName, discountTypeName) -> normalPromotions.add(it)
                PromotionLabels.isTotalQtyDiscount(typeName, discountTypeName) -> normalPromotions.add(it)
                PromotionLabels.isTotalPriceFreeGift(typeName, discountTypeName) -> normalPromotions.add(it)
                PromotionLabels.isReachQtyFixedPrice(typeName, discountTypeName) -> normalPromotions.add(it)
            }
        }

        promotionLabelsMap.put("NormalPromotion", normalPromotions)

        // Reads back the same normalPromotions list stored just above. The map lookup gives it a
        // nullable type, which is why the code below uses ?. and orEmpty.
        val promotionList = promotionLabelsMap.get("NormalPromotion")

        val applicableActivityList = ArrayList<ProductApplicableActivityDetailModel>()
        val labelText = productPageActivity.getString(StringRes2.promotion_type_gift)
        // One gift activity per gift, each sharing the same gift label text. PicUrl is prefixed
        // with "https:" exactly as given, with no separator added. The gift's SalePageId becomes
        // the detail key.
        val applicableActivityGiftList = salePage.gifts.map { giftInfo ->
            ProductApplicableActivityDetailModel().apply {
                activityContent = labelText
                msgContent = "https:" + giftInfo.PicUrl
                activityValue = giftInfo.SellingQty
                activityType = ProductApplicableActivityDetailModel.ApplicableType.Gift
                detailKey = giftInfo.SalePageId.toLong()
                appWording = giftInfo.Title
            }
        }
        applicableActivityList.addAll(applicableActivityGiftList)

        // Pages with points pay get no coupon activities. Otherwise only the first eCoupon entry's
        // CyteRoList is used: it is filtered by known type and by current period, then mapped. A
        // null at any step yields an empty list.
        val applicableActivityCouponList = if (SalePagePointsHelper.hasPointsPay(salePage)) {
            emptyList<ProductApplicableActivityDetailModel>()
        } else {
            salePage.geteCoupons()?.firstOrNull()?.CyteRoList?.asSequence()
                ?.filter(CyteRoKnownTypeFilter.instance)
                ?.filter { DateFormats.isDuringPeriod(it.StartDateTime.timeLong, it.EndDateTime.timeLong) }
                ?.map(CyteRoApplicableActivityMapper(productPageActivity))
                ?.toList()
                ?: emptyList()
        }
        applicableActivityList.addAll(applicableActivityCouponList)

        // A promotion that targets a member collection, has a collection id, and displays only to
        // members is kept only when the user's memberCollectionIds contain that id, ignoring case.
        // On a points-pay page, only FreeGift discount promotions pass. Both checks must hold.
        val applicableActivityPromotionList = promotionList
            ?.filter {
                val bindMemberCollectionId = it.promotionEngineMemberCollectionId
                val bindTargetMemberType = it.promotionEngineTargetMemberType ?: TargetMemberType.Unknown
                val bindDisplaySetting = it.displaySetting ?: PromotionDisplaySetting.Unknown
                val isMemberCollectionEnable =
                    if (bindTargetMemberType == TargetMemberType.MemberCollection &&
                        bindMemberCollectionId != null &&
                        bindDisplaySetting == PromotionDisplaySetting.Member) {
                        StringListMatcher.containsAnyIgnoreCase(memberCollectionIds, listOf(bindMemberCollectionId))
                    } else {
                        true
                    }
                val isPointsSalePage = if (SalePagePointsHelper.hasPointsPay(salePage)) {
                    it.discountTypeDef == DiscountType.FreeGift
                } else {
                    true
                }
                isMemberCollectionEnable && isPointsSalePage }
            ?.map {
                val titleText = it.salePagePromotionLabel
                ProductApplicableActivityDetailModel().apply {
                    activityType = ProductApplicableActivityDetailModel.ApplicableType.Promotion
                    detailKey = it.promotionId.toLong()
                    isBlue = it.isPromotionEngine
                    appWording = it.name
                    activityContent = titleText.orEmpty()
                }
            }
        // Final order of applicableActivityList: gifts, then coupons, then promotions.
        applicableActivityList.addAll(applicableActivityPromotionList.orEmpty())
        productPageActivity.applicableActivities = applicableActivityList

        val promotionLabelText = ArrayList<String>()
        val promotionList2 = salePageListingAdditionalInfo.promotionInfoList
        val giftList = salePage.gifts
        // 目標國家光通卷
        if (salePage.promotions.find {
                // Adds the target-region tag once if any promotion has the country-region target
                // type, however many such promotions there are.
                TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion } != null) {
            promotionLabelText.add(productPageActivity.getString(StringRes2.product_tags_target_region))
        }

        // 會員條件
        promotionList2
            .filter { it.promotionType == PromotionType.RestrictedPurchasesByMember }
            .sortedWith(ListingSortComparator<sale.page.info.PromotionInfo>())
            .forEach { promotionLabelText.add(it.label) }

        // 會員等級折扣
        val memberTierPromotionList =
            salePage.promotions.filter {
                // The !! on the tier list only runs when the target type is MemberTier, because &&
                // short-circuits. Promotions of that type must therefore carry a non-null tier
                // list.
                val bindTargetMemberType = it.promotionEngineTargetMemberType ?: TargetMemberType.Unknown
                val bindPromotionTargetMemberTierList = it.promotionTargetMemberTierList
                (bindTargetMemberType == TargetMemberType.MemberTier &&
                        bindPromotionTargetMemberTierList!!.isNotEmpty())
            }
        val memberCollectionPromotionList =
            salePage.promotions.filter {
                val bindMemberCollectionId = it.promotionEngineMemberCollectionId
                val bindTargetMemberType = it.promotionEngineTargetMemberType ?: TargetMemberType.Unknown
                val bindDisplaySetting = it.displaySetting ?: PromotionDisplaySetting.Unknown
                (bindTargetMemberType == TargetMemberType.MemberCollection &&
                        (bindMemberCollectionId == null ||
                                bindDisplaySetting != PromotionDisplaySetting.Member ||
                                StringListMatcher.containsAnyIgnoreCase(
                                    memberCollectionIds,
                                    listOf(bindMemberCollectionId)
                                )))
            }
        //  無MemberCollection未設定隱藏, 僅1個MemberTier顯示等級, 2個以上just顯示會員優惠
        val memberDiscountText =
            when {
                // The first matching case wins. For example, one collection promotion plus one
                // tier promotion gives the generic loyalty text. No collection promotion and
                // exactly one tier promotion gives that first tier's card-name label. Two or more
                // tier promotions give the generic text again. With none of these, the text is
                // empty and no tag is added.
                memberCollectionPromotionList.isNotEmpty() ->
                    productPageActivity.getString(PromotionStringRes.promotion_member_loyalty,
                        productPageActivity.getString(StringRes2.loyalty)
                    )
                memberTierPromotionList.size == 1 ->
                    productPageActivity.getString(PromotionStringRes.promotion_member_loyalty,
                        PromotionLabels.getLoyaltyLabel(productPageActivity,
                            memberTierPromotionList.first().promotionTargetMemberTierList.first()
                                .crmShopMemberCardName
                        )
                    )
                memberTierPromotionList.size > 1 ->
                    productPageActivity.getString(PromotionStringRes.promotion_member_loyalty,
                        productPageActivity.getString(StringRes2.loyalty)
                    )
                else -> ""
            }
        if (memberDiscountText.isNotEmpty()) {
            promotionLabelText.add(memberDiscountText)
        }

        // 點數兌換
        if (salePage.isPointsPayProduct) {
            promotionLabelText.add(productPageActivity.getString(StringRes2.product_tags_points_pay))
        }

        // APP限定
        if (salePage.isAPPOnlyPromotion) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tags_app_only_promotion)
            )
        }

        // 保密商品
        if (salePage.isHiddenSalePage) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_exclusives)
            )
        }

        // 常態宅配
        val isSalePageRegularProduct = salePage.majorList
            .firstOrNull()
            ?.let {
                // Only the first majorList item is checked, and an empty list gives false. The
                // value 7 is compared exactly as written.
                it.ShippingTypeDef == 7
            } ?: false
        if (isSalePageRegularProduct) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_regular_order)
            )
        }

        // 部分超取/配送
        val isPartialPickupDelivery = salePage.majorList
            .firstOrNull()
            ?.let {
                // Same first-item check as above, but against the value 8, so at most one of these
                // two tags comes from the same item.
                it.ShippingTypeDef == 8
            } ?: false
        if (isPartialPickupDelivery) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_partial_pickup)
            )
        }
        // 滿額贈
        if (giftList!!.isNotEmpty()) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_gift_with_purchase)
            )
        }
        // 優惠運費
        salePage.freeShippingTag?.let { promotionLabelText.add(it) }

        // 加價購
        if (salePage.isPurchaseExtra) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_purchase_extra)
            )
        }

        // 跨境好物
        if (salePage.canOverseaShipping) {
            promotionLabelText.add(
                productPageActivity.getString(StringRes2.product_tag_oversea_shipping)
            )
        }

        // 數位商品
        if (salePage.productType == ProductTypeDef.Virtual) {
            // A tag is added only when the virtual display type maps to a ProductType and that
            // type yields tag text. Either step returning null skips the tag.
            ProductType.fromValue(salePage.majorList.firstOrNull()?.VirtualProductDisplayTypeDef)?.let {
                it.getProductTagText(productPageActivity)?.let { tag -> promotionLabelText.add(tag) }
            }
        }

        // When isProductPlus is set, the applicable-activity list just assigned is cleared again.
        if (productPageActivity.isProductPlus) {
            productPageActivity.applicableActivities?.clear()
        }
        if (productPageActivity.salePageWrapper != null) {
            if (salePage.imageList.isNotEmpty()) {
                // The share URL is "https:" followed by the first image's PicUrl and ".png". The
                // same URL is loaded into the toolbar at once; without images the share URL is
                // empty and no toolbar image load happens here.
                productPageActivity.shareUrl =
                    "https:${salePage.imageList.firstOrNull()?.PicUrl}.png"
                productPageActivity.productToolbarHelper.loadImage(
                    ImageLoader.getInstance(productPageActivity),
                    productPageActivity.shareUrl)
            } else {
                productPageActivity.shareUrl = ""
            }
        } else {
            productPageActivity.shareUrl = ""
        }

        val serviceTye = salePage.serviceType
        val specChartViewData = request.specChartViewData
        // Stored on the activity and also passed to the first-screen bundle below when the
        // fragments are rebuilt.
        productPageActivity.specChartData = specChartViewData

        if (productPageActivity.firstScreenFragment != null &&
            productPageActivity.secondScreenFragment != null &&
            !isSalePageChanged) {
            // Do not recreate the fragments for the same sale page.
            productPageActivity.firstScreenFragment?.buildProductList()
            // In this branch the tags, description arrays and bundles computed above are not
            // passed to the fragments; only these two refresh calls run.
            productPageActivity.secondScreenFragment?.setupContent()
        } else {

            // promotionLabelText goes in under KEY_TAGS in the order built above, which is the
            // order the tags are handed to the first screen.
            val bundleFirstScreen = Bundle().apply {
                putBoolean(ProductFirstScreenFragment.KEY_IS_SHOPPING_CART, productPageActivity.isProductPlus)
                putInt(ProductFirstScreenFragment.KEY_SALE_PAGE_ID, productPageActivity.salePageId)
                putStringArrayList(ProductFirstScreenFragment.KEY_TAGS, promotionLabelText)
                putStringArray(ProductFirstScreenFragment.KEY_DESCRIPTIONS, keyPropertyArray)
                putStringArray(ProductFirstScreenFragment.KEY_ADS, templateTitleArray)
                putParcelable(ProductFirstScreenFragment.KEY_REVIEW_PREVIEW, request.salePageReviewPreview)
                putInt(ProductFirstScreenFragment.KEY_STOCK_QTY, request.stockQty)
                putSerializable(ProductFirstScreenFragment.KEY_REGULAR_ORDER_PROVIDER, regularOrder?.regularOrderProvider)
                putParcelable(ProductFirstScreenFragment.KEY_SPEC_CHART_VIEW_DATA, specChartViewData)
                putParcelable(ProductFirstScreenFragment.KEY_ADD_ONS_INFO, request.addOnsInfo)
                // The list is copied into an ArrayList, because Bundle.putParcelableArrayList
                // accepts only that type.
                putParcelableArrayList(ProductFirstScreenFragment.KEY_BUNDLE_INFO, ArrayList(bundleInfoData))
            }

            // Set up the first screen.
            val firstScreenFragment = ProductFirstScreenFragment().apply {
                arguments = bundleFirstScreen
            }
            productPageActivity.firstScreenFragment = firstScreenFragment

            // Product-plus pages turn off the related-category section, the tabs and the hot-sale
            // section. Tabs also need non-null htmlContent.
            val enableWelneRex = !productPageActivity.isProductPlus
            val enableTabs = productPageActivity.htmlContent != null && !productPageActivity.isProductPlus
            val enableHotSale = !productPageActivity.isProductPlus
            val moreInfoVideoUrl = additionalInfo.moreInfoVideo.videoUrl
            val bundleSecondScreen = Bundle().apply {
                putInt(JaldaBexFragment.SALE_PAGE_ID_KEY, productPageActivity.salePageId)
                putString(JaldaBexFragment.YOUTUBE_URL_KEY, moreInfoVideoUrl)
                putStringArray(
                    JaldaBexFragment.SALE_INFO_KEY,
                    infoArray
                )
                putString(JaldaBexFragment.HTML_CONTENT_KEY, productPageActivity.htmlContent)
                putInt(JaldaBexFragment.SHOP_CATEGORY_ID_KEY, salePage.shopCategoryId)
                putString(JaldaBexFragment.SHOP_CATEGORY_TEXT_KEY, salePage.shopCategoryText)
                putBoolean(JaldaBexFragment.ENABLE_RELATED_CATEGORY_KEY, enableWelneRex)
                putBoolean(JaldaBexFragment.ENABLE_TAB_KEY, enableTabs)
                putBoolean(JaldaBexFragment.ENABLE_HOT_SALE_KEY, enableHotSale)
                putParcelableArrayList(JaldaBexFragment.ENABLE_NOT_KEY_PROPERTY_KEY,
                    ArrayList(additionalInfo.notKeyPropertyList))
                putParcelable(JaldaBexFragment.REVIEW_PREVIEW_KEY, request.salePageReviewPreview)
                putParcelableArrayList(JaldaBexFragment.RELATED_CATEGORY_LIST_KEY,
                    ArrayList(request.welneRexList))
                putBoolean(JaldaBexFragment.RELATED_SALEPAGE_BUNDLE_KEY,
                    salePage.isSelraRel)
            }

            // Set up the second screen.
            val secondScreenFragment = JaldaBexFragment().apply {
                arguments = bundleSecondScreen
            }
            // Both fragment references are set before the transactions below, which read them back
            // with !!.
            productPageActivity.secondScreenFragment = secondScreenFragment

            // When the sale page changed, reset the toolbar and replace the fragments.
            if (isSalePageChanged) {

                // Reset the custom toolbar view.
                productPageActivity.productToolbarHelper.apply {
                    // The custom view is first set on the action bar as a centered wrap-content
                    // view with zero margins. The title is then cleared, the same view is removed
                    // from the toolbar, and the theme is applied again.
                    if (activity.supportActionBar != null) {
                        val params = ActionBar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                        ).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        activity.supportActionBar?.setCustomView(customView, params)
                    }
                    toolbar?.title = ""
                    toolbar?.removeView(customView)
                    applyTheme()
                }

                // Runs after the helper reset, so the toolbar is rebuilt from that reset state.
                productPageActivity.setupToolbar()

                // Load the new toolbar image into the toolbar view.
                productPageActivity.productToolbarHelper.loadImage(
                    ImageLoader.getInstance(productPageActivity),
                    productPageActivity.shareUrl)

                // Replace the new fragments of both screens in activity's FragmentManager.
                productPageActivity.supportFragmentManager
                    .beginTransaction()
                    .replace(
                        IdResources.product_first_screen_framelayout,
                        productPageActivity.firstScreenFragment!!
                    )
                    .replace(
                        IdResources.product_second_screen_framelayout,
                        productPageActivity.secondScreenFragment!!
                    )
                    .commitAllowingStateLoss()
                // Forces the replacement to run now, so the drag layout reset below happens after
                // the new fragments are in place.
                productPageActivity.supportFragmentManager.executePendingTransactions()

                // Reset drag layout state.
                productPageActivity.dragLayout.value.apply {
                    // Both lookup states go back to -1 and the page index to 0, so the drag layout
                    // starts again from the first screen for the new page.
                    firstRecyclerViewLookupState = -1
                    secondRecyclerViewLookupState = -1
                    currentPageIndex = 0
                    requestLayout()
                }
            } else {
                // Add fragments to activity's FragmentManager.
                productPageActivity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        IdResources.product_first_screen_framelayout,
                        productPageActivity.firstScreenFragment!!
                    )
                    .add(
                        IdResources.product_second_screen_framelayout,
                        productPageActivity.secondScreenFragment!!
                    )
                    .commitAllowingStateLoss()
            }
        }
        // Runs on every path, whether the fragments were refreshed, added or replaced.
        productPageActivity.trackSalePageView()
    }
}
