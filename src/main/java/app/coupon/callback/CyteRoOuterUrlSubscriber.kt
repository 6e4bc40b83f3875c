package app.coupon.callback

import app.rx.ErrorHandler
import api.CouponApi
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.module.coupon.service.CouponService
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up a single member coupon by id and emits its offline outer URL and code, either possibly
 * null.
 */
class CyteRoOuterUrlSubscriber (
    val couponId : Long
) : SingleOnSubscribe<Pair<String?, String?>> {
    override fun subscribe(emitter: SingleEmitter<Pair<String?, String?>>) {
        val isReportError = false
        // Each subscription starts its own scope, which is cancelled when the Single is
        // disposed.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        emitter.setCancellable { coroutineScope.cancel() }
        coroutineScope.launch {
            try {
                val shopId = ConfigManager.getShopId()
                // A page size of one with a single id returns at most this coupon. Arguments go by
                // position: shop, support version, offset, limit, type, custom type, channel,
                // catalog, sort and the coupon ids.
                val response = CouponApi.getMemberCouponList(
                    shopId,
                    CouponService.SUPPORT_VERSION,
                    0,
                    1,
                    CouponType.All,
                    0L,
                    CouponChannel.All,
                    0L,
                    CouponSort.UsingFarToClose,
                    listOf(couponId)
                )

                val list = response.data?.list
                var coupon: MemberCoupon? = null
                if(list?.isNotEmpty() == true){
                    coupon = list[0]
                }

                // Success is delivered on the main thread; the error path below emits from the
                // background dispatcher.
                withContext(Dispatchers.Main) {
                    emitter.onSuccess(Pair(coupon?.offlineUseOuterUrl,coupon?.offlineUseOuterCode))
                }
            } catch (tr: Throwable) {
                // isReportError is fixed to false, so the handler is never called.
                if (isReportError) {
                    ErrorHandler.handleError(tr)
                }

                emitter.tryOnError(tr)
            }
        }
    }
}
