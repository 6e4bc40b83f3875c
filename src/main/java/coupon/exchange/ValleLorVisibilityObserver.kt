/*
 * Turns the result of a single VIP display settings request into a show or hide call on the
 * presenter's view.
 */
package coupon.exchange

import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.observers.DisposableSingleObserver

class ValleLorVisibilityObserver(private val presenter: ValleLorPresenterImpl) :
    DisposableSingleObserver<VIPMemberDisplaySettingsData>() {

    override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
        // Shown only when the exchange flag is set and the coupon type is not SHIPPING_COUPON, so
        // a shipping coupon with the flag true is still hidden.
        if (vipMemberDisplaySettings != null && vipMemberDisplaySettings.IsShowPointExchangeCyteRo && presenter.type != LegacyCouponType.SHIPPING_COUPON) {
            presenter.mView.show()
        } else {
            presenter.mView.hide()
        }
    }

    /**
     * Any failure hides the entry.
     */
    override fun onError(e: Throwable) {
        presenter.mView.hide()
    }
}
