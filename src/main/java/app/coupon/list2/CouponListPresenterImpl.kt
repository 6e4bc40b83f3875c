package app.coupon.list2

import android.content.Context
import app.coupon.callback.CouponPreferences
import app.itemtype.CouponAction
import app.itemtype.CouponActionItem
import app.itemtype.ItemType
import app.location.AccountGate
import app.route.login.AppRoutes
import app.rx.CompositeDisposableHelper
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import coupon.display.CouponItemFactory
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import vallelor.CyteRoModel

/**
 * Presenter of the coupon list of one coupon type (CouponListFragment): loads the member's coupons
 * into the list view, and collects or opens a coupon when its ticket button is used.
 */
class CouponListPresenterImpl(
    val context: Context,
    val statusHelper: CouponStatusHelper,
    @JvmField val view: CouponListViewContract,
    val disposables: CompositeDisposableHelper,
    val couponPreferences: CouponPreferences,
    private val listType: LegacyCouponType?,
    @JvmField val couponService: CouponService,
) : CouponListPresenter {

    /** The items last shown; null until the first load has finished. */
    @JvmField
    var couponList: List<ItemType>? = null

    /** True while a collect request is running, so a second tap does not start another one. */
    private var loading = false

    /** True after onStop has cleared the subscriptions, until onResume adds them again. */
    private var stopped = false

    init {
        // Every successful collect (here or on another screen) reloads the list.
        disposables.add(statusHelper.collectSubject.subscribe { fetchCoupons(false) })
    }

    /**
     * Loads the coupons of this list's type (all types when it has none); showLoading shows the
     * progress bar first (pull-to-refresh passes false, as it has its own indicator).
     */
    fun fetchCoupons(showLoading: Boolean) {
        if (showLoading) {
            view.showLoading()
        }
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            couponService.getMemberCyteRoList(listType?.value)
                .doOnSuccess(CouponListLoadConsumer(this) as Consumer<in List<CyteRoModel>>)
                .subscribe({ coupons ->
                    val itemFactory = CouponItemFactory(context)
                    val items = coupons.map { coupon ->
                        CouponActionItem(actionOf(coupon), coupon, itemFactory) as ItemType
                    }
                    couponList = items
                    view.hideLoading()
                    view.setCouponList(items)
                    // Shows the list, or the empty view when there are no items.
                    view.showClaimAllDialog()
                }, {
                    view.hideLoading()
                    view.showRetry()
                })
        )
    }

    /** Collectable coupons get the take button, collected ones the use button. */
    private fun actionOf(coupon: CyteRoModel): CouponAction = when (coupon.scalarFields) {
        CyteRoModel.CyteRoStatus.AVAILABLE -> CouponAction.Collect
        CyteRoModel.CyteRoStatus.COLLECTED -> CouponAction.Use
        else -> CouponAction.NoAction
    }

    /** True when the list holds at least one coupon that can still be collected. */
    override fun isClaimable(): Boolean =
        couponList?.any { it is CouponActionItem && it.action == CouponAction.Collect } == true

    override fun getType(): LegacyCouponType? = listType

    override fun refresh() {
        fetchCoupons(true)
    }

    /** Back to the idle state (after a collect dialog is dismissed). */
    override fun reset() {
        loading = false
        view.hideLoading()
    }

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun onResume() {
        if (stopped) {
            stopped = false
            disposables.add(statusHelper.collectSubject.subscribe { fetchCoupons(false) })
        }
        // The progress bar is shown only for the first load; later loads keep the list visible.
        fetchCoupons(couponList == null)
    }

    override fun onStop() {
        loading = false
        disposables.clear()
        stopped = true
    }

    /**
     * Collects a collectable coupon (login first), otherwise opens its detail.
     */
    override fun showCoupon(cyteRoModel: CyteRoModel) {
        if (actionOf(cyteRoModel) != CouponAction.Collect) {
            AppRoutes.couponDetailRoute(cyteRoModel.totalCount, cyteRoModel.pointCost ?: 0L, "arg_from_other")
                .navigate(context)
            return
        }
        if (!AccountGate.hasLoginSession()) {
            view.showClaimDialog()
            return
        }
        if (loading) return
        loading = true
        view.showLoading()
        val typeDef = cyteRoModel.alternateCode ?: cyteRoModel.code
        @Suppress("UNCHECKED_CAST")
        val showResult = CollectCouponMapper(this, cyteRoModel.totalCount) as Function<String, Publisher<String>>
        disposables.add(
            couponService.getCollectFlowable(
                cyteRoModel.totalCount,
                CouponStatusHelper.isFirstDownload(typeDef),
                listType ?: LegacyCouponType.All,
            )
                .flatMap(showResult)
                .subscribe({ message ->
                    loading = false
                    view.hideLoading()
                    // The mapper has shown the server message; without one the success toast shows.
                    if (message.isEmpty()) {
                        view.dismissDialog()
                    }
                }, { error ->
                    loading = false
                    view.hideLoading()
                    // A null message shows the system-busy text.
                    view.showTitle((error as? CollectCouponException)?.message)
                })
        )
    }
}
