/*
 * Shows a two-digit time value with a unit label, and slides each changed digit between a top
 * label and a below label. The unit is read from the unitType XML attribute at construction. It
 * picks both the label text and where the tens digit wraps. updateTime compares each new digit
 * with the static label, then either starts the slide or restores the static label.
 * setBackgroundColor and setTextColor recolour every part.
 */
package com.torlanix.views.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import countdown2.TimerUnit

/**
 * time format for 01-99
 */
class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and
     * inflate returns this view itself.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.timer_view, this, true)
    private val topTensDigit: TextView by lazy { root.findViewById(R.id.timer_top_tens_digit) }
    private val belowTensDigit: TextView by lazy { root.findViewById(R.id.timer_below_tens_digit) }
    private val tensDigit: TextView by lazy { root.findViewById(R.id.timer_tens_digit) }
    private val topUnitsDigit: TextView by lazy { root.findViewById(R.id.timer_top_units_digit) }
    private val belowUnitsDigit: TextView by lazy { root.findViewById(R.id.timer_below_units_digit) }
    private val unitsDigit: TextView by lazy { root.findViewById(R.id.timer_units_digit) }
    private val timeUnit: TextView by lazy { root.findViewById(R.id.timer_time_unit) }
    private val timerBackground: ConstraintLayout by lazy { root.findViewById(R.id.timer_background) }
    /**
     * One pair of Animation objects serves both the tens labels and the units labels.
     */
    private val pushUpOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_out)
    private val pushUpInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_in)

    /**
     * The attribute holds an index into TimerUnit.values() as a string. If it is absent, index 0
     * is used. A non-numeric or out-of-range value throws, and a view created without attrs throws
     * too.
     */
    private val unitType: TimerUnit = attrs?.run {
        with(context.obtainStyledAttributes(this, R.styleable.TimerView)) {
            val type = TimerUnit.values()[getString(R.styleable.TimerView_unitType)?.toInt()
                ?: 0]
            // The TypedArray is recycled once the value has been read, and the with block then
            // yields the chosen unit.
            recycle()
            type
        }
    } ?: throw RuntimeException("Please provide unit type for this view")

    init {
        // The label is set once here, because unitType never changes afterwards.
        when (unitType) {
            TimerUnit.Day -> {
                timeUnit.text = context.getString(R.string.time_unit_day)
            }
            TimerUnit.Hour -> {
                timeUnit.text = context.getString(R.string.time_unit_hour)
            }
            TimerUnit.Minute -> {
                timeUnit.text = context.getString(R.string.time_unit_minute)
            }
            TimerUnit.Second -> {
                timeUnit.text = context.getString(R.string.time_unit_second)
            }
        }
        // Calls the override below, which needs timerBackground and timeUnit. This works because
        // root is inflated in a property initializer that runs before this block.
        setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColor())
    }

    /**
     * update tow digits time, it shows with animation
     * @param forceUpdate trigger to update time label immediately with given value
     * @param time new digits time, ex: 01, 02, 30 ...etc
     */
    fun updateTime(time: Long, forceUpdate: Boolean) {
        // Zero-padded to two characters, so 7 gives tens "0" and units "7". A value of 100 or more
        // has three characters and only the first two are read, so 123 shows 12.
        val newTime = "%02d".format(time)
        val tensDigitStr = newTime[0].toString()
        val unitsDigitStr = newTime[1].toString()

        // Update current value as the given value
        if (forceUpdate) {
            // The static labels now hold the new digits, so the checks below find no change and
            // take their else branches. A forced update therefore shows no slide.
            tensDigit.text = tensDigitStr
            unitsDigit.text = unitsDigitStr

            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE

            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }

        // The static label's text serves as the previous value. A differing digit hides it and
        // shows the top and below pair instead.
        if (tensDigit.text.toString() != tensDigitStr) {
            tensDigit.visibility = View.GONE
            topTensDigit.visibility = View.VISIBLE
            belowTensDigit.visibility = View.VISIBLE

            // Written while hidden, so the next call compares against this digit.
            tensDigit.text = tensDigitStr

            val currentTensDigit = tensDigitStr.toInt()
            when (unitType) {
                TimerUnit.Day,
                TimerUnit.Minute,
                TimerUnit.Second -> {
                    // The top label gets the digit one above the new one, with 5 wrapping to 0.
                    // New tens 3 gives top "4" and below "3", which matches a count-down step from
                    // 40 to 39.
                    val nextTensDigit = if (currentTensDigit == 5) 0 else currentTensDigit + 1
                    topTensDigit.text = "$nextTensDigit"
                    belowTensDigit.text = "$currentTensDigit"
                }
                // Hours run 0 to 23, so the tens digit wraps 2 to 0. For example, 2 gives top "0".
                TimerUnit.Hour -> {
                    val nextTensDigit = if (currentTensDigit == 2) 0 else currentTensDigit + 1
                    topTensDigit.text = "$nextTensDigit"
                    belowTensDigit.text = "$currentTensDigit"
                }
            }

            // The top label slides out and the below label slides in. The static label stays
            // hidden until a later call finds this digit unchanged.
            topTensDigit.startAnimation(pushUpOutAnimation)
            belowTensDigit.startAnimation(pushUpInAnimation)
        } else {
            // Stops any slide still running from an earlier change before the pair is hidden.
            topTensDigit.clearAnimation()
            belowTensDigit.clearAnimation()
            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE
        }
        if (unitsDigit.text.toString() != unitsDigitStr) {
            unitsDigit.visibility = View.GONE
            topUnitsDigit.visibility = View.VISIBLE
            belowUnitsDigit.visibility = View.VISIBLE

            unitsDigit.text = unitsDigitStr

            val currentUnitsDigit = unitsDigitStr.toInt()
            when (unitType) {
                TimerUnit.Day,
                TimerUnit.Minute,
                TimerUnit.Second -> {
                    // Units wrap 9 to 0. Going from 10 to 09, new units 9 gives top "0" and below
                    // "9".
                    val nextUnitsDigit = if (currentUnitsDigit == 9) 0 else currentUnitsDigit + 1
                    topUnitsDigit.text = "$nextUnitsDigit"
                    belowUnitsDigit.text = "$currentUnitsDigit"
                }
                TimerUnit.Hour -> {
                    // Overwritten by the 9-to-0 assignments that follow. For example, 4 ends as
                    // top "5".
                    val nextUnitsDigit = if (currentUnitsDigit == 4) 0 else currentUnitsDigit + 1
                    topUnitsDigit.text = "$nextUnitsDigit"
                    belowUnitsDigit.text = "$currentUnitsDigit"

                    val nextUnitsDigit2 = if (currentUnitsDigit == 9) 0 else currentUnitsDigit + 1
                    topUnitsDigit.text = "$nextUnitsDigit2"
                    belowUnitsDigit.text = "$currentUnitsDigit"
                }
            }

            // When both digits change, as from 10 to 09, both pairs start the same two Animation
            // objects together.
            topUnitsDigit.startAnimation(pushUpOutAnimation)
            belowUnitsDigit.startAnimation(pushUpInAnimation)
        } else {
            topUnitsDigit.clearAnimation()
            belowUnitsDigit.clearAnimation()
            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }
    }

    /**
     * Replaces the view's own background. The colour goes to the inner background as a new 3 dp
     * rounded rectangle on each call, and to the unit label as a flat fill.
     */
    override fun setBackgroundColor(color: Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DimenUtils.dpToPx(3f, context.resources.displayMetrics).toFloat()
        drawable.setColor(color)
        timerBackground.background = drawable
        timeUnit.setBackgroundColor(color)
    }

    /**
     * The hidden top and below labels are coloured too, so they match when a change shows them.
     */
    fun setTextColor(color: Int) {
        tensDigit.setTextColor(color)
        topTensDigit.setTextColor(color)
        belowTensDigit.setTextColor(color)
        unitsDigit.setTextColor(color)
        topUnitsDigit.setTextColor(color)
        belowUnitsDigit.setTextColor(color)
        timeUnit.setTextColor(color)
    }
}
