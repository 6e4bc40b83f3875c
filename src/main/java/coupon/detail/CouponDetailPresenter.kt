/*
 * Drives the coupon detail screen's take-coupon request and formats the dates it returns.
 * takeCoupon shows the retry view, subscribes to the repository's take call and keeps that
 * subscription in disposables. On success, the callback clears the view, copies the returned ids,
 * statuses, use dates and duration type into the given item's coupon, and shows its summary. On
 * failure it shows the server message, and for first-download coupons it also records the pick
 * when the return code is APIC2001. Both date helpers return the input string unchanged when
 * parsing fails.
 */
package coupon.detail

import androidx.compose.runtime.internal.StabilityInferred
import app.coupon4.CouponHelper
import app.rx.SubscriberFactory
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
internal class CouponDetailPresenter(
    val view: CouponDetailView,
    repository: NetworkCouponRepository,
    val couponId: Long,
) {
    val repository: CouponRepository = repository

    val state = lazy { Job() }

    val disposables = CompositeDisposable()
    var item: PhpCouponItem? = null
    var taking = false

    companion object {
        /**
         * Parses with the date_format_yyyy_mm_dd_t_hh_mm_ss resource pattern and formats with
         * date_format_yyyy_mm_dd_hh_mm_ss; a ParseException returns the input as is.
         */
        private fun formatDateWithSeconds(dateString: String): String {
            return try {
                val fromFormat = SimpleDateFormat(
                    AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd_t_hh_mm_ss),
                    Locale.getDefault(),
                )
                val toFormat = SimpleDateFormat(
                    AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault(),
                )
                toFormat.format(fromFormat.parse(dateString))
            } catch (e: ParseException) {
                dateString
            }
        }
    }

    /**
     * Drops the seconds by parsing with the seconds pattern and formatting with the minutes
     * pattern; a ParseException returns the input as is.
     */
    fun formatDateMinutes(dateString: String): String {
        return try {
            val fromFormat = SimpleDateFormat(
                AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault(),
            )
            val toFormat = SimpleDateFormat(
                AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm),
                Locale.getDefault(),
            )
            toFormat.format(fromFormat.parse(dateString))
        } catch (e: ParseException) {
            dateString
        }
    }

    fun takeCoupon(item: PhpCouponItem) {
        view.showRetry()
        val disposable = repository.takeCoupon2(this.couponId)
            .subscribeWith(
                SubscriberFactory.createActionSubscriber { response: PhpCouponTakeResponse? ->
                    view.clear()
                    // A null response only clears the view and shows nothing else.
                    if (response != null) {
                        // Status must equal "success" exactly; any other value, including a
                        // different letter case, takes the failure branch.
                        if (response.status == "success") {
                            val coupon: PhpCouponElement = item.coupon
                            // When data is null, the coupon keeps its old fields, but the summary
                            // is still shown.
                            response.data?.let {
                                coupon.user_coupon_id = it.userCouponId
                                coupon.user_take_status = it.isTaken
                                coupon.user_usage_status = it.isUsed
                                coupon.use_start_date = formatDateWithSeconds(it.useStartDate)
                                coupon.use_end_date = formatDateWithSeconds(it.useEndDate)
                                coupon.location_coupon_use_duration_type = it.locationCouponUseDurationType
                            }

                            view.showCouponSummary(item)
                            // A null coupon kind becomes an empty string before the first-download
                            // check.
                            val couponKind = item.coupon?.kind ?: ""
                            if (CouponHelper.isAppFirstDownloadKind(couponKind)) {
                                repository.markFirstDownloadPicked(item)
                            }
                        } else {
                            val couponKind = item.coupon?.kind ?: ""
                            // APIC2001 matches case-insensitively; only then are the pick recorded
                            // and the use button shown, while the message is shown on every
                            // failure, as empty text when null.
                            if (CouponHelper.isAppFirstDownloadKind(couponKind) &&
                                "APIC2001".equals(response.returnCode, ignoreCase = true)
                            ) {
                                repository.markFirstDownloadPicked(item)
                                view.showUseButton()
                            }
                            view.showMessage(response.message ?: "")
                        }
                    }
                },
            )
        // Keeping the subscription in the composite lets it be disposed of together with the
        // presenter's other subscriptions.
        this.disposables.add(disposable)
    }
}
