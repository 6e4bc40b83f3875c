/*
 * Holds the entry view, a disposable helper, the coupon service and the coupon type, which
 * ValleLorVisibilityObserver reads to decide visibility.
 */
package coupon.exchange

import app.rx.CompositeDisposableHelper
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.module.coupon.service.CouponService

class ValleLorPresenterImpl(
    val mView: ValleLorEntryView,
    val mCompositeDisposableHelper: CompositeDisposableHelper,
    val repo: CouponService,
    val type: LegacyCouponType
) : ValleLorEntryPresenter {
}
