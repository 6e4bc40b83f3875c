/*
 * Loads a shop's coupon history and hands it to the view as a flat list of display items. It reads
 * shopId from couponService and fetches a location list and a CyteRo usage list in parallel.
 * CouponVerificationMerger combines the two results. On success, startCreateViewItems turns the
 * merged verifications into view types for view.setItems, and errors are routed to the view by
 * their type. The subscription is stored in disposables.
 */
package app.coupon.history

import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CyteroUsingMapper
import com.torlanix.module.coupon.service.GetCouponHistoryException
import com.torlanix.retrofit.TorlaNixApiClient
import vallelor.CouponVerification
import vallelor.CouponVerificationMerger
import app.coupon.callback.LocationListMapper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import app.rx.CompositeDisposableHelper
import app.startup3.FlowableTransformers
import app.itemtype.ItemType as ViewType
import app.viewtype.ViewTypeOne
import app.viewtype.ViewTypeTwo
import app.viewtype.ViewTypeZero
import java.util.ArrayList
import java.util.Calendar

class CouponHistoryPresenter : CouponHistoryContract.Presenter {
    /**
     * view, disposables and couponService are lateinit, so all three must be assigned before
     * loadCouponHistory runs, or it throws UninitializedPropertyAccessException.
     */
    lateinit var view: CouponHistoryContract.View

    lateinit var disposables: CompositeDisposableHelper
    lateinit var couponService: CouponService

    override fun loadCouponHistory() {
        view.showLoading()

        val shopId = couponService.shopId

        // Both sources fall back to an empty list if they complete with no item. Only the location
        // source also replaces its errors with an empty list. A usage-list error therefore still
        // fails the zip and reaches onError, after it has been passed to the status repository's
        // errorConsumer.
        val disposable: Disposable = Single.zip(
            FlowableTransformers.applySchedulers(
                TorlaNixApiClient.getWebApiService().getLocationList(shopId, null, null, null)
            )
                .map(LocationListMapper)
                .single(ArrayList())
                .onErrorReturnItem(ArrayList()),

            FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.cyteRoService.getCyteroUsingList(shopId, couponService.memberId)
            )
                .doOnError(couponService.statusRepository.errorConsumer)
                .map(CyteroUsingMapper)
                .single(ArrayList()),
        ) { locationList, usedList ->
            CouponVerificationMerger.merge(locationList, usedList)
        }
            .subscribeWith(object : DisposableSingleObserver<List<CouponVerification>>() {
                override fun onSuccess(data: List<CouponVerification>) {
                    view.setItems(ArrayList(startCreateViewItems(data)))
                }

                // GetCouponHistoryException is handled by its error type; any other error hides the
                // loading indicator.
                override fun onError(e: Throwable) {
                    if (e is GetCouponHistoryException) {
                        when (e.errorType) {
                            GetCouponHistoryException.GetHistoryErrorType.EMPTY -> {
                                view.hideLoading()
                            }

                            GetCouponHistoryException.GetHistoryErrorType.UNKNOWN -> {
                                view.showMessage(e.errorMessage)
                            }
                        }
                    } else {
                        view.hideLoading()
                    }
                }
            })

        disposables.add(disposable)
    }

    private fun startCreateViewItems(
        usedList: List<CouponVerification>
    ): List<ViewType> {
        val viewItems = mutableListOf<ViewType>()
        // Each verification becomes a ViewTypeZero, with a ViewTypeOne between neighbours but not
        // after the last. For example, three verifications give Zero, One, Zero, One, Zero,
        // followed by the trailing Two, which is six items. An empty list yields only the Two.
        usedList.forEachIndexed { index, used ->
            val historyItem = ViewTypeZero()
            historyItem.item = used

            viewItems.add(historyItem)

            if (index < usedList.size - 1) {
                viewItems.add(ViewTypeOne())
            }
        }

        // The current time in milliseconds gives the trailing item a stableId that differs on each
        // load.
        viewItems.add(ViewTypeTwo().apply { stableId = Calendar.getInstance().time.time })

        return viewItems
    }
}
