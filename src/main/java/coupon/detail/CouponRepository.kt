/*
 * Defines the data operations the coupon detail presenter relies on: fetching details, taking a
 * coupon, and reading or setting the first-download-picked flag.
 */
package coupon.detail

import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.Flowable

internal interface CouponRepository {
    fun fetchCouponDetail(couponId: Long): Flowable<PhpCouponList>
    fun takeCoupon2(couponId: Long): Flowable<PhpCouponTakeResponse>
    fun isFirstDownloadPicked(): Boolean
    fun markFirstDownloadPicked(item: PhpCouponItem)
}
