/*
 * Drives a promotion's date-range text and its last-day countdown from detail. Each refresh()
 * reads the end time against the current time, splits what is left into days, hours, minutes and
 * seconds, and picks a state. The hh:mm:ss block is shown only when under a day remains, and
 * reaching zero fires onCountDownFinish and hides it. Nothing here schedules ticks, so the caller
 * must set detail and keep calling refresh().
 */
package promotion.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.datetime.DateFormats
import app.datetime.DateRangeFormatter
import app.promotion.ViewIds
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import java.util.concurrent.TimeUnit

class PromotionCountDownHolder(
    itemView: LinearLayout,
    private val onCountDownFinish: PromotionEventAction
) {

    var detail: PromotionEngineDetailData? = null
    private val hourView: TextView = itemView.findViewById(ViewIds.promote_count_down_hour_value)
    private val minuteView: TextView = itemView.findViewById(ViewIds.promote_count_down_min_value)
    private val secondView: TextView = itemView.findViewById(ViewIds.promote_count_down_sec_value)
    private val rootView: View = itemView.findViewById(ViewIds.promote_count_down_root)
    private val timeBetweenView: TextView = itemView.findViewById(ViewIds.promote_time_between)

    /**
     * Hours stay in 0..23, and minutes and seconds in 0..59, because each larger unit is
     * subtracted before the next is taken.
     */
    class RemainingTime(
        val days: Long,
        val hours: Long,
        val minutes: Long,
        val seconds: Long
    )

    enum class CountDownState { OVER_24_HOUR, FROM_24_HOUR_TO_FINISH, FINISH }

    /**
     * Days are checked first so that an exact multiple of a day, such as 86,400,000 ms giving 1
     * day and zeros, counts as over 24 hours rather than finished.
     */
    private fun resolveState(remainingTime: RemainingTime): CountDownState {
        return when {
            remainingTime.days >= 1 -> CountDownState.OVER_24_HOUR
            // Reached with days at 0, so all zeros means under one second is left or the end has
            // passed.
            remainingTime.hours == 0L && remainingTime.minutes == 0L && remainingTime.seconds == 0L -> CountDownState.FINISH
            else -> CountDownState.FROM_24_HOUR_TO_FINISH
        }
    }

    fun refresh() {
        val now = DateFormats.now()!!
        // A null detail or end time gives 0, so the remaining time goes negative and the state
        // resolves to FINISH.
        val endTimeMillis = detail?.EndDateTime?.timeLong ?: 0L
        val remainingTime = endTimeMillis - now

        // A past end time is clamped to all zeros rather than producing negative parts.
        val time = if (remainingTime < 0) {
            RemainingTime(0L, 0L, 0L, 0L)
        } else {
            val days = TimeUnit.MILLISECONDS.toDays(remainingTime)
            val hours = TimeUnit.MILLISECONDS.toHours(remainingTime - TimeUnit.DAYS.toMillis(days))
            // Example: 3,723,500 ms gives 0 days, 1 hour, then 123,500 ms leaves 2 minutes and
            // 3,500 ms leaves 3 seconds, the 500 ms being dropped.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) -
                    TimeUnit.MINUTES.toMillis(minutes))
            RemainingTime(days, hours, minutes, seconds)
        }

        val state = resolveState(time)
        with(timeBetweenView) {
            // The range text is rewritten on every refresh, whatever the state.
            text = DateRangeFormatter.formatDateRange(
                context,
                detail?.StartDateTime?.timeLong ?: 0L,
                detail?.EndDateTime?.timeLong ?: 0L,
                detail?.extraDateTimeText ?: "",
                true
            )
        }

        when (state) {
            CountDownState.OVER_24_HOUR -> rootView.visibility = View.GONE
            CountDownState.FROM_24_HOUR_TO_FINISH -> {
                rootView.visibility = View.VISIBLE
                when (state) {
                    CountDownState.FROM_24_HOUR_TO_FINISH -> {
                        // Zero-pads each part, so 5 shows as "05".
                        hourView.text = "%02d".format(time.hours)
                        minuteView.text = "%02d".format(time.minutes)
                        secondView.text = "%02d".format(time.seconds)
                    }
                    else -> {}
                }
            }
            CountDownState.FINISH -> {
                // Each refresh that lands in FINISH calls the finish action again, not only the
                // first one.
                onCountDownFinish()
                rootView.visibility = View.GONE
            }
        }
    }
}
