/*
 * Shows a countdown for a CMS activity item in four TimerView cells for days, hours, minutes and
 * seconds. bind colours the cells from the item or the theme, applies the space padding and stores
 * the start and end times in milliseconds. It then draws the first frame. updateCountdown turns
 * the stored times into digits or collapses the container, and it depends on bind having set both
 * times first.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.cms.data.ActivityADetailItem
import app.cms.recommend.CmsPaddingUtils
import app.salepage3.ThemeColorManager
import app.startup3.R
import com.torlanix.views.timer.TimerView
import java.util.concurrent.TimeUnit

class CmsTimerViewHolder(itemView: View) : CmsViewHolder<Any?>(itemView) {

    /**
     * Epoch milliseconds from the item's start and end times, compared against
     * System.currentTimeMillis; a missing value becomes 0.
     */
    private var startMillis: Long = 0L
    private var endMillis: Long = 0L

    private val container: ConstraintLayout = itemView.findViewById(R.id.cms_timer)
    private val daysView: TimerView = itemView.findViewById(R.id.cms_timer_days)
    private val hoursView: TimerView = itemView.findViewById(R.id.cms_timer_hours)
    private val minutesView: TimerView = itemView.findViewById(R.id.cms_timer_minutes)
    private val secondsView: TimerView = itemView.findViewById(R.id.cms_timer_seconds)

    override fun bind(data: Any?) {
        val timer = (data as ActivityADetailItem).detail

        val bgColor = timer.backgroundColor
        // A null or empty background colour falls back to the main theme colour for all four
        // cells. Otherwise the string is parsed, and a malformed value throws.
        if (bgColor.isNullOrEmpty()) {
            val primaryColor = ThemeColorManager.getInstance().getMainThemeColor()
            daysView.setBackgroundColor(primaryColor)
            hoursView.setBackgroundColor(primaryColor)
            minutesView.setBackgroundColor(primaryColor)
            secondsView.setBackgroundColor(primaryColor)
        } else {
            val color = Color.parseColor(bgColor)
            daysView.setBackgroundColor(color)
            hoursView.setBackgroundColor(color)
            minutesView.setBackgroundColor(color)
            secondsView.setBackgroundColor(color)
        }

        val textColor = timer.textColor
        // Text colour follows the same rule, with the sub theme colour as the fallback.
        if (textColor.isNullOrEmpty()) {
            val subColor = ThemeColorManager.getInstance().getSubThemeColor()
            daysView.setTextColor(subColor)
            hoursView.setTextColor(subColor)
            minutesView.setTextColor(subColor)
            secondsView.setTextColor(subColor)
        } else {
            val color = Color.parseColor(textColor)
            daysView.setTextColor(color)
            hoursView.setTextColor(color)
            minutesView.setTextColor(color)
            secondsView.setTextColor(color)
        }

        val spaceInfo = (data as ActivityADetailItem).spaceInfo
        // Without space info, the item keeps its current background and padding.
        if (spaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

            // Defaults are 10 dp at the sides and 5 dp top and bottom, and they are used unless
            // custom spacing supplies a value.
            var startSpacing = ViewDimens.dpToPx(itemView, 10f)
            var endSpacing = ViewDimens.dpToPx(itemView, 10f)
            var topSpacing = ViewDimens.dpToPx(itemView, 5f)
            var bottomSpacing = ViewDimens.dpToPx(itemView, 5f)
            val height = itemView.resources.displayMetrics.heightPixels
            val width = itemView.resources.displayMetrics.widthPixels

            if (spaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
                val paddingLeft = spaceInfo.paddingLeft
                if (paddingLeft != null) {
                    // Side paddings come from CmsPaddingUtils.calculatePadding, given the
                    // percentage field, the screen width and 100. Bottom padding uses the screen
                    // height the same way.
                    startSpacing = CmsPaddingUtils.calculatePadding(
                        paddingLeft.toInt(),
                        width,
                        100
                    )
                }

                val paddingRight = spaceInfo.paddingRight
                if (paddingRight != null) {
                    endSpacing = CmsPaddingUtils.calculatePadding(
                        paddingRight.toInt(),
                        width,
                        100
                    )
                }

                val paddingBottom = spaceInfo.paddingBottom
                if (paddingBottom != null) {
                    bottomSpacing = CmsPaddingUtils.calculatePadding(
                        paddingBottom.toInt(),
                        height,
                        100
                    )
                }

                val paddingTop = spaceInfo.paddingTop
                // Top padding applies only when the item is not enabled, and it is computed inline
                // as a percentage of the screen height: 2 on a 2400 px screen gives 48 px.
                if (paddingTop != null && !(data as ActivityADetailItem).enabled) {
                    topSpacing = paddingTop.toInt() * height / 100
                }
            }

            itemView.setPadding(startSpacing, topSpacing, endSpacing, bottomSpacing)
        }

        val startTimeStr = timer.startTime
        startMillis = startTimeStr?.toLong() ?: 0L

        val endTimeStr = timer.endTime
        endMillis = endTimeStr?.toLong() ?: 0L

        // The first frame after binding is drawn for the current time with animation on.
        updateCountdown(System.currentTimeMillis(), true)
    }

    /**
     * Public, so it can be called again with a later time. A start in the future, or an end at or
     * before currentTime, collapses the container to height 0, so an end of 0 always hides it.
     * Otherwise the remaining time is split unit by unit: 90,061,000 ms gives 1 day, 1 hour, 1
     * minute and 1 second.
     */
    fun updateCountdown(currentTime: Long, animate: Boolean) {
        if (startMillis > currentTime) {
            // Event has not started yet - hide the timer
            val layoutParams = container.layoutParams
            layoutParams.height = 0
            container.layoutParams = layoutParams
        } else {
            val remainingTime = endMillis - currentTime
            if (remainingTime > 0) {
                // Show timer and update countdown
                val layoutParams = container.layoutParams
                // WRAP_CONTENT restores the height after an earlier call has collapsed it.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                container.layoutParams = layoutParams

                val days = TimeUnit.MILLISECONDS.toDays(remainingTime)
                val remainingAfterDays = remainingTime - TimeUnit.DAYS.toMillis(days)
                val hours = TimeUnit.MILLISECONDS.toHours(remainingAfterDays)
                val remainingAfterHours = remainingAfterDays - TimeUnit.HOURS.toMillis(hours)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingAfterHours)
                val remainingAfterMinutes = remainingAfterHours - TimeUnit.MINUTES.toMillis(minutes)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingAfterMinutes)

                daysView.updateTime(days, animate)
                hoursView.updateTime(hours, animate)
                minutesView.updateTime(minutes, animate)
                secondsView.updateTime(seconds, animate)
            } else {
                // Event has ended - hide the timer
                val layoutParams = container.layoutParams
                layoutParams.height = 0
                container.layoutParams = layoutParams
            }
        }
    }
}
