/*
 * Bottom action button for a shop coupon's detail page that shows either an enabled use action or
 * a grey, disabled state with a reason. bindCoupon compares the current day and time of day
 * against the coupon's use start date. Once the start is reached, it styles the button as primary,
 * picks a text from the shop's verification type and attaches the listener. Before that, it shows
 * the days remaining or a soon-to-use text. The show methods and those earlier-than-start branches
 * all end in setButtonDisable, which replaces the background, disables the button and sets its
 * text.
 */
package com.torlanix.module.coupon.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.resource.ids.ColorRes2
import app.datetime.DateFormats
import app.coupon4.CouponStrings
import barcode.CouponVerifyType
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ShopCouponDetailBottomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs, 0) {

    /**
     * A new drawable is built on each call, with 5 dp corners and a 320 by 44 dp size converted
     * through the application's display metrics rather than the view's.
     */
    private fun getBaseBackgroundSetting(): GradientDrawable {
        val displayMetrics = AppContextHolder.appContext.resources.displayMetrics
        return GradientDrawable().apply {
            cornerRadius = DimenUtils.dpToPx(5f, displayMetrics).toFloat()
            setSize(
                DimenUtils.dpToPx(320f, displayMetrics),
                DimenUtils.dpToPx(44f, displayMetrics)
            )
        }
    }

    /**
     * Resolves the resource through the view's context and hands the text to the String overload.
     */
    private fun setButtonDisable(@StringRes stringResId: Int) {
        val btnText = context.getString(stringResId)
        setButtonDisable(btnText)
    }

    /**
     * These show methods set a fixed reason in the disabled style. None of them removes a listener
     * that bindCoupon attached earlier.
     */
    fun showOutOfLimit() {
        setButtonDisable(StringRes2.btn_coupon_out_of_limit)
    }

    fun showQualificationDenied() {
        setButtonDisable(StringRes2.btn_coupon__qualification_denied)
    }

    fun showUsed() {
        setButtonDisable(StringRes2.btn_coupon_used)
    }

    fun bindCoupon(item: PhpCouponItem, listener: View.OnClickListener) {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val currentDatePatten = DateFormats.DAY_FORMAT
            val currentDate = Date()
            currentDate.time = currentTimeMillis
            val currentDateText = SimpleDateFormat(DateFormats.getPattern(currentDatePatten)).format(currentDate)
            val now =
                SimpleDateFormat(DateFormats.getPattern(currentDatePatten)).parse(currentDateText)!!.time
            val useStartDate =
                SimpleDateFormat(DateFormats.getPattern(currentDatePatten)).parse(item.coupon.use_start_date)!!.time

            // Both values are parsed with the same DAY_FORMAT pattern, the current one from its
            // own formatted text, so fields that the pattern drops are dropped from both. Dividing
            // by the milliseconds in a day gives whole days; for example, values 48 hours apart
            // give 2.
            val days = ((useStartDate - now) / (60 * 60 * 24 * 1000)).toInt()
            val nowMillis = System.currentTimeMillis()
            val nowDate = Date()
            nowDate.time = nowMillis
            val timePattern = DateFormats.TIME_FORMAT
            // The same round trip with TIME_FORMAT reduces the current moment to that pattern's
            // fields, and use_start_date is parsed with the same pattern so the two can be
            // compared.
            val nowText =
                SimpleDateFormat(DateFormats.getPattern(timePattern)).format(nowDate)
            val nowTime =
                SimpleDateFormat(DateFormats.getPattern(timePattern)).parse(nowText)!!.time
            val useStartTime =
                SimpleDateFormat(DateFormats.getPattern(timePattern)).parse(item.coupon.use_start_date)!!.time
            // Once the start time is reached, the day count is not consulted. A verification type
            // other than App or POSScan chooses no text and leaves the button as it was.
            if (nowTime >= useStartTime) {
                val offlineUse =
                    CouponVerifyType.fromTypeDef(item.shop.getVerificationTypeDef())
                val optionalTextRes = when (offlineUse) {
                    CouponVerifyType.App -> CouponStrings.detail_action_use_at_store
                    CouponVerifyType.POSScan -> CouponStrings.coupon_offline_use_barcode_display
                    else -> null
                }
                optionalTextRes?.let {
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
                    setText(it)
                    isEnabled = true
                    setOnClickListener(listener)
                }
            } else if (days > 0) {
                // The start is one or more days ahead, so the count goes into the remain-day text
                // of a disabled button; 3 days fills the string with "3".
                val btnText = context.getString(
                    StringRes2.location_wizard_coupon_remain_day, days.toString()
                )
                setButtonDisable(text = btnText)
            } else if (days == 0) {
                // The start is on the same day but not yet reached. A negative count matches no
                // branch and leaves the button unchanged.
                setButtonDisable(StringRes2.location_wizard_coupon_soon_use)
            }
        } catch (e: ParseException) {
            // A use_start_date that fits neither pattern leaves the button as it was and only logs
            // the exception.
            e.printStackTrace()
        }
    }

    /**
     * The fill comes from ThemeColorManager.resolveColor, given a grey default, a color resource
     * and the regular-color theme key.
     */
    private fun setButtonDisable(text: String) {
        this.background = getBaseBackgroundSetting().apply {
            setColor(
                ThemeColorManager.getInstance().resolveColor(
                    Color.parseColor(
                        "#cccccc"
                    ),
                    ColorRes2.cms_color_black_865,
                    ThemeColorKey.regularColor.name
                )
            )
        }
        this.isEnabled = false
        this.text = text
    }
}
