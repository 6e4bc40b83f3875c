/*
 * Api2Service that makes no network calls and returns fixed results. Suspend methods return a
 * successful Response; where a body is given, it is a model built by its no-argument constructor.
 * Flowable methods complete at once without emitting, so subscribers get neither items nor an
 * error.
 */
package coupon.api

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import com.torlanix.retrofit.apiservice.Api2Service
import io.reactivex.Flowable
import retrofit2.Response

class EmptyApi2Service : Api2Service {
    override suspend fun getShopCouponDetail(couponId: Long): Response<PhpCouponList> {
        return Response.success(PhpCouponList())
    }

    override fun takeCoupon(couponId: Long, userId: Int): Flowable<PhpCouponTakeResponse> {
        return Flowable.empty()
    }

    override suspend fun getMyCoupon(apiVersion: Int): Response<PhpCouponList> {
        // The body is null here, unlike the other suspend methods, so callers must cope with a
        // missing body.
        return Response.success(null)
    }

    override suspend fun useShopCoupon(couponId: Long, latitude: Double?, longitude: Double?): Response<PhpCouponUseStatus> {
        return Response.success(PhpCouponUseStatus())
    }

    override fun couponList(apiVersion: Int): Flowable<PhpCouponList> {
        return Flowable.empty()
    }

    override fun couponDetail(couponId: Long): Flowable<PhpCouponList> {
        return Flowable.empty()
    }

    override fun articleList(shopId: Int, pagesize: Int, pageno: Int): Flowable<PhpInfomoduleList> {
        return Flowable.empty()
    }
}
