/*
 * Shared base for coupon rows in a RecyclerView list. It binds the common expiry line and exposes
 * the child views that subclasses fill in their bind. bindExpireTime either registers this holder
 * with the CountdownObserver, after which each onTick rewrites the expiry text, or writes a fixed
 * date. onTick unregisters once the tick value exceeds the stored expiry. Child views are held as
 * View and cast where used, so the layout must supply the matching widget types.
 */
package app.cart.coupon

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.countdown.CountdownListener
import app.countdown.CountdownObserver
import app.coupon.tag.ExpireCountdownFormatter
import app.datetime.DateFormats
import app.image.lazyFindView
import app.salepage3.ThemeColorManager
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.promotion.StringRes2
import java.lang.ref.WeakReference

abstract class BaseCouponViewHolder(view: View, protected val countdownManager: CountdownObserver) : CouponViewHolder(view), CountdownListener {

    protected val context = view.context
    /**
     * Holds the expiry timestamp passed to bindExpireTime while a countdown runs; onTick reads it.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Typed as View and cast where used, so a different widget type in the layout makes that cast
     * throw.
     */
    private val checkBoxView by lazyFindView<View>(IdResources.coupon_selector_item_checkbox, itemView)
    protected val typeIcon by lazyFindView<View>(IdResources.coupon_selector_item_type_icon, itemView)
    protected val typeText by lazyFindView<View>(IdResources.coupon_selector_item_type_text, itemView)
    protected val titleText by lazyFindView<View>(IdResources.coupon_selector_item_title_text, itemView)
    protected val tagText by lazyFindView<View>(IdResources.coupon_selector_item_tag_text, itemView)
    protected val displayText by lazyFindView<View>(IdResources.coupon_selector_item_display_text, itemView)
    protected val ruleText by lazyFindView<View>(IdResources.coupon_selector_item_rule_text, itemView)
    protected val expireText by lazyFindView<View>(IdResources.coupon_selector_item_expire_text, itemView)

    private val unusableAlarmView by lazyFindView<View>(IdResources.coupon_selector_item_unusable_alarm, itemView)
    protected val alarmText by lazyFindView<View>(IdResources.coupon_selector_item_alarm_text, itemView)

    protected val checkDetailText by lazyFindView<View>(IdResources.coupon_selector_item_check_detail_text, itemView)

    /**
     * The same WeakReference instance is passed to every register and unregister call, so
     * unregister gets exactly what register received.
     */
    protected val countdownListener: WeakReference<CountdownListener> = WeakReference(this)

    init {
        // Styled once per holder at construction, not on each bind.
        ThemeColorManager.getInstance().applyGeneralTagStyle((tagText as TextView))
    }

    override fun onTick(tick: Long) {
        (expireText as TextView).text = ExpireCountdownFormatter.formatExpireCountdown(context, lastUpdateTime, System.currentTimeMillis())
        // Example: a stored expiry of 1000 and a tick of 1001 unregisters, so the text written
        // just above is the last update.
        if (lastUpdateTime < tick) {
            countdownManager.unregister(countdownListener)
        }
    }

    fun getCheckBox(): CheckBox {
        return checkBoxView as CheckBox
    }

    fun getUnusableAlarmLayout(): ConstraintLayout {
        return unusableAlarmView as ConstraintLayout
    }

    fun bindExpireTime(couponExpireTS: Long) {
        // Cleared first because a recycled holder may still be registered for the previous
        // coupon's countdown, which would keep overwriting this row's text.
        countdownManager.unregister(countdownListener)

        // Either a live countdown or the fixed expiry date, as DateFormats.isWithinCountdown decides
        if (DateFormats.isWithinCountdown(1, couponExpireTS)) {
            lastUpdateTime = couponExpireTS
            countdownManager.register(countdownListener)
            (expireText as TextView).text = ExpireCountdownFormatter.formatExpireCountdown(context, lastUpdateTime, System.currentTimeMillis())
        } else {
            (expireText as TextView).text = context.getString(StringResourceIds.shoppingcart_coupon_selector_expire_time) + DateFormats.formatDate(couponExpireTS, context.getString(StringRes2.date_format_yyyy_mm_dd))
        }
    }
}
