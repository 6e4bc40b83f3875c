/*
 * Drives a coupon detail screen. It loads the member's collection ids, then member status and
 * coupon detail, turns them into a coupon model and pushes it to an attached view. From there it
 * may collect the coupon automatically or load the coupon's category and product lists. All Rx
 * work is registered with disposableHelper, and every UI update goes through the nullable view, so
 * results that arrive with no view attached change only presenter state. The detail, category and
 * product loads each own one of three failure flags, and refreshViewState picks one of two view
 * callbacks from them; sharing builds a short link on an IO coroutine tied to a lazily created
 * Job.
 */
package app.coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.coupon.callback.CategoryListMapper
import app.coupon.callback.CyteRoProductListMapper
import app.metafield.TimestampDate
import app.promotion.StringRes2
import app.rx.CompositeDisposableHelper
import app.share.ShareContent
import app.shophome.CouponUtils
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoProductList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import vallelor.CyteRoModel
import promotion2.PromotionType as CouponType
import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup3.FlowableTransformers
import salepage.SalePage as SalePage2

/**
 * couponService (a CouponStatusHelper) only builds the coupon model from fetched data, while
 * couponRepository supplies the requests, preferences, shop id and error consumer.
 */
class CouponProductPresenter(
    val couponService: CouponStatusHelper,
    val disposableHelper: CompositeDisposableHelper,
    val source: String?,
    val couponId: Long,
    val memberId: Long,
    val couponRepository: CouponService
) {

    /**
     * One Job is created on the first share and reused as the parent of every later share
     * coroutine, so cancelling it would stop all running shares.
     */
    val jobLazy = lazy(JobFactory)

    /**
     * Every callback uses a safe call, so while this is null results update presenter fields but
     * reach no screen.
     */
    var view: CouponView? = null

    /**
     * Placeholder with status PRE_LOAD until handleCouponDetail replaces it; loadProductList reads
     * this field for canCollect, so a product result that arrives before the detail is judged
     * against the placeholder.
     */
    var coupon: CyteRoModel = CyteRoModel(CyteRoModel.CyteRoModelBuilder().apply {
        scalarFields = CyteRoModel.CyteRoStatus.PRE_LOAD
    })

    /**
     * Each flag belongs to one load; any single true flag sends refreshViewState to the failure
     * callback even when the other loads succeeded.
     */
    var listLoadFailed = false
    var productLoadFailed = false
    var detailLoadFailed = false

    /**
     * Value emitted by getCouponDetail and consumed by handleCouponDetail, which forwards all
     * three fields to createCouponInfo.
     */
    class CouponDetailBundle(
        val detail: CyteRoDetail,
        val status: CyteRoMemberCyteRoStatusList,
        val collectionIds: List<String>
    )

    /**
     * Passes isLoadMore as true to handleCouponDetail, so a coupon that canCollect rejects also
     * starts the category list load.
     */
    fun loadCouponDetail(isRefresh: Boolean) {
        view?.showContent()
        disposableHelper.add(
            couponRepository
                .collectionIdsSingle
                .flatMap {
                    view?.showMemberCollectionIds(it)
                    fetchCouponDetails(it)
                }
                .subscribe(
                    {
                        detailLoadFailed = false
                        refreshViewState()
                        handleCouponDetail(it, true, isRefresh)
                    },
                    { throwable ->
                        if (throwable is GetCouponDetailException && throwable.errorType == GetCouponDetailException.CouponDetailErrorType.EMPTY) {
                            detailLoadFailed = false
                            refreshViewState()
                            view?.onCollect()
                        } else if (throwable is GetCouponDetailException && throwable.errorType == GetCouponDetailException.CouponDetailErrorType.MESSAGE) {
                            view?.showMessage(throwable.errorMessage)
                        } else {
                            detailLoadFailed = true
                            refreshViewState()
                        }
                        // Runs after every error branch, so the loading content is hidden
                        // whichever way the request failed.
                        view?.hideContent()
                    }
                )
        )
    }

    @VisibleForTesting
    fun refreshViewState() {
        if (detailLoadFailed || listLoadFailed || productLoadFailed) {
            view?.onLoadMore2()
        } else {
            view?.onDismiss()
        }
    }

    /**
     * The result of getMemberCollectionIds is discarded; the flatMap only orders the detail
     * request after it and skips the detail request if it fails.
     */
    internal fun fetchCouponDetails(collectionIds: List<String>) =
        couponRepository.getMemberCollectionIds(couponId, memberId)
            .flatMap { handleMemberIds(collectionIds) }

    private fun handleMemberIds(collectionIds: List<String>) =
        couponRepository.getCouponDetail(couponId, collectionIds)

    /**
     * isRefresh allows the automatic collect, and isLoadMore allows the category list request;
     * collectCoupon passes false for both, so re-rendering after a collect never collects again or
     * reloads categories.
     */
    private fun handleCouponDetail(couponDetail: CouponDetailBundle, isLoadMore: Boolean, isRefresh: Boolean) {
        val couponInfo = couponService
            .createCouponInfo(
                couponDetail.detail,
                couponDetail.status,
                Date(),
                source,
                null,
                null,
                couponDetail.collectionIds
            )
        // Compared without case, so "GIFT" also matches.
        if ("gift".equals(couponInfo.discountTypeDef, true)) {
            view?.setLoading(couponInfo.isDisabled)
        }
        // Stored before any view call so later product loads test canCollect against the fresh
        // model.
        coupon = couponInfo

        view?.showBindingDetail(couponInfo)

        val couponCode = couponInfo.code
        val couponStatus = couponInfo.scalarFields

        // Both checks must hold: the code may not be open-card-or-birthday yet must be
        // draw-out-or-open-card-or-birthday, the CODE type or first download, and the screen must
        // not come from the shopping cart.
        if (!CouponStatusHelper.isOpenCardOrBirthday(couponCode) && !couponInfo.isDisabled &&
            (CouponStatusHelper.isDrawOutOrOpenCardOrBirthday(couponCode) ||
                    couponCode.lowercase(Locale.getDefault()) == CouponType.CODE.typeDef ||
                    CouponStatusHelper.isFirstDownload(couponCode)) &&
            "arg_from_shopping_cart_cytero" != source
        ) {
            view?.hideError()
        }

        // These two sources get showError instead of the selected-detail view.
        if ("arg_from_shopping_cart_cytero" == source || "arg_from_point_exchange" == source) {
            view?.showError()
        } else {
            view?.showSelectedDetail(couponInfo)
        }

        // && binds tighter than ||: either a usable coupon that is not COLLECTED, or an unusable
        // one whose status is none of BEFORE_USE_TIME, AFTER_COLLECT_TIME and COLLECTED.
        if (isRefresh && (couponStatus != CyteRoModel.CyteRoStatus.COLLECTED && !couponInfo.isNotUsable ||
                    couponInfo.isNotUsable && couponStatus != CyteRoModel.CyteRoStatus.BEFORE_USE_TIME &&
                    couponStatus != CyteRoModel.CyteRoStatus.AFTER_COLLECT_TIME &&
                    couponStatus != CyteRoModel.CyteRoStatus.COLLECTED)
        ) {
            // A not yet usable coupon skips the automatic collect once after its first download.
            val preferences = couponRepository.preferenceHelper.preferences
            if (couponInfo.isNotUsable &&
                preferences.getBoolean("com.cytero.is.firstdownload.can.auto.draw", false)
            ) {
                // commit writes synchronously, so the skip applies once; the return also bypasses
                // the bottom button and category list steps below.
                preferences.edit()
                    .putBoolean("com.cytero.is.firstdownload.can.auto.draw", false)
                    .commit()
                view?.hideContent()
                return
            }
            collectCoupon(couponInfo)
        }

        // A collectable coupon shows only the bottom button; otherwise the category list loads,
        // but only when isLoadMore is true.
        if (canCollect(couponInfo)) {
            view?.updateBottomButton(couponInfo)
            view?.hideBottomButtonLoading()
            view?.hideContent()
        } else {
            if (!isLoadMore) {
                return
            }
            view?.showContent()
            val statusRepository = couponRepository.statusRepository
            // Requests page 0 of categories; single(emptyList()) turns an empty stream into an
            // empty list, and more than one item ends in the error branch.
            disposableHelper.add(
                FlowableTransformers.applySchedulers(
                    TorlaNixApiClient.instance.cyteRoService
                        .getCyteRoProductCategoryList(couponRepository.shopId, couponId, 0)
                )
                    .doOnError(statusRepository.errorConsumer)
                    .map { CategoryListMapper(it) }
                    .single(emptyList())
                    .flatMap { categoryList -> CategoryListHandler(this)(categoryList) }
                    .subscribe(
                        {
                            listLoadFailed = false
                            refreshViewState()
                            view?.hideContent()
                            CouponReloadLambda(this)(it)
                        },
                        {
                            listLoadFailed = true
                            refreshViewState()
                            view?.hideContent()
                        }
                    )
            )
        }
    }

    /**
     * True only for offline custom coupons that are not gift type; such coupons show the bottom
     * button instead of product lists.
     */
    fun canCollect(coupon: CyteRoModel): Boolean {
        return coupon.isOfflineCustom && !coupon.isGiftType
    }

    /**
     * tokenType falls back to CYTERO when getDiscountType returns null; each value the collect
     * flowable emits triggers a fresh id and detail reload that re-renders the screen.
     */
    fun collectCoupon(coupon: CyteRoModel) {
        view?.showEmpty()
        val tokenType = CouponUtils.getDiscountType(coupon.discountTypeDef) ?: LegacyCouponType.CYTERO
        disposableHelper.add(
            couponRepository
                .getCollectFlowable(couponId, coupon.isNotUsable, tokenType)
                .flatMapSingle {
                    // An empty message means there is nothing to toast.
                    if ("" != it) {
                        view?.showToast(it)
                    }
                    couponRepository.collectionIdsSingle
                        .flatMap { id ->
                            fetchCouponDetails(id)
                        }
                }
                .subscribe(
                    {
                        handleCouponDetail(it, false, false)
                        view?.hideLoading()
                        view?.showLoading()
                        view?.hideContent()
                    },
                    { throwable ->
                        if (throwable is CollectCouponException) {
                            // Only CollectCouponException gets a specific message; every error
                            // still runs the two callbacks below.
                            view?.showCollectError(throwable)
                        }
                        view?.showLoading()
                        view?.hideContent()
                    }
                )
        )
    }

    /**
     * Pages by startIndex and maxCount in orderBy order; a null result or a null product list
     * yields no items.
     */
    fun loadProductList(orderBy: Int, startIndex: Int, maxCount: Int, isNextPage: Boolean) {
        view?.showContent()
        val shopId = couponRepository.shopId
        val statusRepository = couponRepository.statusRepository
        disposableHelper.add(
            FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.cyteRoService
                    .getCyteRoProductList(shopId, couponId, orderBy, startIndex, maxCount, 0)
            )
                .doOnError(statusRepository.errorConsumer)
                .map { CyteRoProductListMapper(it) }
                .subscribe(
                    { result ->
                        val cyteRoProduct = result as CyteRoProductList?
                        var items: List<SalePage2> = emptyList()
                        cyteRoProduct?.let {
                            items = it.productList?.map { responseModel ->
                                val priceDisplayType = responseModel.priceDisplayType ?: PriceDisplayType.Price
                                val pairsPoints = responseModel.pairsPoints?.toInt() ?: 0
                                val pairsPrice = responseModel.pairsPrice ?: BigDecimal.ZERO
                                val displayTags = responseModel.displayTags ?: emptyList()
                                val pricePromotions = (responseModel.promotionPriceList
                                    ?.map { PricePromotion.from(it) }
                                    ?: emptyList())
                                val metafields = responseModel.metafields ?: emptyMap()
                                val metaFieldModel = MetaFieldModel(metafields)
                                SalePage2(
                                    salePageId = responseModel.salePageId,
                                    title = responseModel.title,
                                    price = responseModel.price,
                                    isDynamicPic = false,
                                    dynamicPicUrl = null,
                                    picList = responseModel.picList,
                                    picUrl = responseModel.picUrl,
                                    suggestPrice = responseModel.suggestPrice,
                                    isSoldOut = responseModel.isSoldOut,
                                    isComingSoon = false,
                                    sellingStartDateTime = TimestampDate(BigDecimal.valueOf(responseModel.sellingStartDateTime.timeLong)),
                                    soldOutActionType = responseModel.soldOutActionType,
                                    priceDisplayType = priceDisplayType,
                                    pairsPrice = pairsPrice,
                                    pairsPoint = pairsPoints,
                                    displayTags = displayTags,
                                    pricePromotion = pricePromotions,
                                    isRestricted = responseModel.isRestricted,
                                    listingStartDateTime = TimestampDate(BigDecimal.valueOf(responseModel.listingStartDateTime.timeLong)),
                                    isShowSellingStartDateTime = responseModel.isShowSellingStartDateTime,
                                    enableIsComingSoon = responseModel.enableIsComingSoon,
                                    metafields = metaFieldModel
                                )
                            } ?: emptyList()
                        }

                        // Example: a first page with zero items, or any page when canCollect is
                        // true, shows the bottom button; an empty next page still reaches
                        // showItems with an empty list.
                        if (items.isEmpty() && !isNextPage || canCollect(coupon)) {
                            view?.updateBottomButton(coupon)
                        } else {
                            view?.showItems(items, isNextPage)
                        }
                        // A null result reports a count of 0.
                        view?.showCount(cyteRoProduct?.totalCount ?: 0)
                        productLoadFailed = false
                        refreshViewState()
                        view?.hideContent()
                    },
                    {
                        productLoadFailed = true
                        refreshViewState()
                        view?.hideContent()
                    }
                )
        )
    }

    /**
     * The couponId parameter shadows the presenter's field, so the analytics label uses the
     * argument, e.g. 42 gives the coupon-detail string followed by "[-42]".
     */
    fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.onRefresh()
        CoroutineScope(jobLazy.value + Dispatchers.IO).launch {
            try {
                val sharedLink = ShortLinkCreator.createShortLink(
                    DynamicLinkParameters(
                        link,
                        AnalyticsInfo(
                            context.getString(StringRes2.fa_utm_app_sharing),
                            context.getString(StringRes2.fa_utm_cpc),
                            context.getString(StringRes2.fa_coupon_detail) + "[-$couponId]"
                        )
                    )
                )

                // The view callback and the share intent run on the main thread after the link is
                // built off it.
                withContext(Dispatchers.Main) {
                    view?.onRetry()
                    ShareContent.ShareContentBuilder().apply {
                        subject = description
                        body = sharedLink
                    }
                        .build()
                        .share(context)
                }
            } catch (exception: Exception) {
                // The share is dropped when it fails.
                withContext(Dispatchers.Main) {
                    // onRetry is called on failure as on success, so the view leaves its sharing
                    // state either way.
                    view?.onRetry()
                }
            }
        }
    }

    /**
     * Returns a new Job on each call; lazy invokes it at most once, so jobLazy holds a single Job.
     */
    private object JobFactory : () -> Job {
        override fun invoke(): Job {
            return Job()
        }
    }
}
