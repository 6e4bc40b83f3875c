/*
 * Backs the coupon detail repository with the API client and app preferences. Detail and take
 * requests pass through the default transformer, and the take request sends the shop id that is
 * read once from ConfigManager at construction. The first-download flag lives under a single
 * boolean preference key and reads false until it is marked.
 */
package coupon.detail

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.shophome.CyteRoPreferences
import common.applyDefaultTransformer
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
internal class NetworkCouponRepository(context: FragmentActivity) : CouponRepository {
    private val context: Context = context
    private val shopId: Int = ConfigManager.getShopId()

    override fun fetchCouponDetail(couponId: Long): Flowable<PhpCouponList> =
        TorlaNixApiClient.instance.api2Service
            .couponDetail(couponId)
            .applyDefaultTransformer()

    override fun takeCoupon2(couponId: Long): Flowable<PhpCouponTakeResponse> {
        return TorlaNixApiClient.instance.api2Service
            .takeCoupon(couponId, shopId)
            .applyDefaultTransformer()
    }

    override fun isFirstDownloadPicked(): Boolean {
        return CyteRoPreferences(context).prefs
            .getBoolean("com.coupon.is.firstdownload.picked", false)
    }

    /**
     * commit writes the flag synchronously, so a following isFirstDownloadPicked call returns
     * true.
     */
    override fun markFirstDownloadPicked(item: PhpCouponItem) {
        val editor = CyteRoPreferences(context).prefs.edit()
        editor.putBoolean("com.coupon.is.firstdownload.picked", true)
        editor.commit()
    }
}
