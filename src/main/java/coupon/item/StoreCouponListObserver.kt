/*
 * Reacts to new coupon lists for its fragment. A null list is ignored. For the default coupon
 * type, the feed goes through two filters driven by stored preference flags, is written back onto
 * the list it was given, and is shown. For the my-store type, the feed is shown unchanged. Any
 * other type shows nothing.
 */
package coupon.item

import androidx.lifecycle.Observer
import app.coupon4.CouponHelper
import app.shophome.CyteRoPreferences
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import java.util.ArrayList

class StoreCouponListObserver(
    private val fragment: StoreCouponListFragment,
) : Observer<PhpCouponList?> {
    override fun onChanged(couponList: PhpCouponList?) {
        if (couponList == null) {
            return
        }

        when (this.fragment.couponType) {
            StoreCouponListFragment.DEFAULT_COUPON_TYPE -> {
                val cyteRoPreferences = CyteRoPreferences(this.fragment.context)
                // Read only so that an uninitialized view model fails here
                val viewModel = this.fragment.viewModel
                // This flag defaults to true, so the first filter is skipped until the flag is
                // stored as false.
                val isFirstDownload = cyteRoPreferences.prefs.getBoolean("com.is.show.firstdownload", true)
                val isNeedFilter = !isFirstDownload
                val couponHelper = CouponHelper
                // Once the flag is false, every first-download coupon is removed here, so the next
                // filter has none of that kind left to judge.
                if (isNeedFilter) {
                    val feedList = couponList.feed.filterTo(ArrayList<PhpCouponItem>()) {
                        !couponHelper.isAppFirstDownloadKind(it.coupon.kind)
                    }

                    // This changes the list object that was received, so anything else holding it
                    // sees the shorter feed.
                    couponList.feed = feedList
                }

                // First-download coupons stay when taken, or when not picked yet and inside their period
                val feedList = couponList.feed.filterTo(ArrayList<PhpCouponItem>()) {
                    !couponHelper.isAppFirstDownloadKind(it.coupon.kind) ||
                        (couponHelper.isAppFirstDownloadKind(it.coupon.kind) && it.coupon.user_take_status) ||
                        (couponHelper.isAppFirstDownloadKind(it.coupon.kind) &&
                            !cyteRoPreferences.prefs.getBoolean("com.coupon.is.firstdownload.picked", false) &&
                            couponHelper.isWithinPeriod(
                                it.start_date_timestamp,
                                it.end_date_timestamp
                            ))
                }

                // Example: an untaken first-download coupon inside its period is kept while the
                // picked flag is false, and dropped once that flag is true.
                couponList.feed = feedList
                this.fragment.showCoupons(feedList)
            }

            StoreCouponListFragment.MY_STORE_TYPE -> {
                this.fragment.showCoupons(couponList.feed)
            }
        }
    }
}
