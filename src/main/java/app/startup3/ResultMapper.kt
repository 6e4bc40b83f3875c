/*
 * RxJava mapping function whose behaviour depends on type. For 0, the input is passed to source as
 * a function and the result is cast to List. For any other value, source is a
 * CouponDetailPresenter, the input is its coupon data, and a Single is returned.
 */
package app.startup3

import app.coupon5.CouponDetailPresenter
import io.reactivex.Single
import io.reactivex.functions.Function

class ResultMapper(private val source: Any, private val type: Int) : Function<Any?, Any?> {
    override fun apply(p0: Any): Any? {
        return when(type) {
            0 -> {
                (source as Function1<Any?, Any?>).invoke(p0) as List<*>
            }
            else -> {
            val pp0 = p0
            val p = source as CouponDetailPresenter
            val presenter = pp0 as CouponDetailPresenter.CouponDetailData
            val ll = presenter.status
            val exchangeLocationId = ll?.ExchangeLocationId
            // Only a positive exchange location id leads to a location-detail lookup, whose result
            // is mapped through ResultMapper2 with the data. Otherwise the data is wrapped
            // unchanged.
            if (ll != null && exchangeLocationId != null && exchangeLocationId > 0) {
                val locationIds = ArrayList<Int?>()
                locationIds.add(exchangeLocationId)

                val locationDetailList = p.service.getLocationDetailList(locationIds)

                locationDetailList.map(ResultMapper2(presenter, 1))
            } else {
                Single.just(presenter)
            }
        } }
    }
}
