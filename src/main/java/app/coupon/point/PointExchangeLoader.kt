/*
 * Loads the point exchange screen's data by fetching the loyalty point balance and the coupon
 * point list for the shop and merging them with PointBalanceCombiner. The merged value goes to a
 * PointBalanceObserver built with the presenter and a LoadListener for this loader, and the
 * subscription is added to the presenter's dataSource. view must be a
 * CouponPointExchangeListActivity, or the cast at the start of loadPoints throws.
 */
package app.coupon.point

import android.view.View
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.service.PointBalanceCombiner
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AsyncFlowableTransformer
import app.startup3.FlowableTransformers
import io.reactivex.Flowable
import java.math.BigDecimal
import pointexchange.PointExchangeView
import vallelor.CyteRoModel

class PointExchangeLoader {
    @JvmField
    var pointBalance: BigDecimal? = null
    @JvmField
    var view: PointExchangeView? = null
    /**
     * Must be assigned before loadPoints; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PointExchangeContract

    // Loads the loyalty point balance together with the e-coupon point list
    fun loadPoints() {
        (view as CouponPointExchangeListActivity).progressBar4.visibility = View.VISIBLE

        val errorListener = LoadListener(this)

        val couponServiceForPointData = presenter.couponService
        val statusRepository = couponServiceForPointData.statusRepository
        val shopId = couponServiceForPointData.shopId
        // combineLatest emits only once both requests have emitted, pairing the latest value of
        // each through the combiner.
        val pointBalanceObs = Flowable.combineLatest(
            TorlaNixApiClientV2.webApiService.getLoyaltyPoints(shopId, null).compose(
                AsyncFlowableTransformer()
            ),
            FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.cyteRoService.getCyteRoPointList(shopId)
            ).doOnError(statusRepository.errorConsumer),
            PointBalanceCombiner(couponServiceForPointData)
        )
        // single emits the one combined value, substitutes the empty PointExchangeData if nothing
        // was emitted, and signals an error if more than one value arrives.
        val disposable = pointBalanceObs
            .single(PointExchangeData(TotalBalancePointData(), ArrayList<CyteRoModel>()))
            .subscribeWith(PointBalanceObserver(presenter, errorListener))
        presenter.dataSource.add(disposable)
    }

    /** Error listener of one load; PointBalanceObserver reaches the loader (and its view) through it. */
    class LoadListener(@JvmField val loader: PointExchangeLoader) : PointExchangeContract.ExchangeErrorListener
}
