/*
 * Provides an editable field for the number of times a regular order repeats, kept in step with a
 * shared LiveData value. bindPeriodTimes stores the limit and the LiveData, observes the value to
 * refresh the field and the alarm text, and then installs the text watcher. The watcher is
 * switched off while the observer writes, so programmatic text changes are not read back as user
 * input. The keyboard is dismissed whenever the layout is detached or stops being visible.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.livedata.NonNullDefaultLiveData
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.sku.view.HideRegularOrderTimesAction
import app.sku.view.RegularOrderTimesTextWatcher
import app.sku.view.ShowRegularOrderAlarmAction
import viewscope.runInViewScope
import viewscope.viewScope
import app.image.ToastHelper
import app.image.lazyFindView

class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val periodTimesLazy = lazyFindView<EditText>(IdRes.sku_regular_order_times_edit_text, this)
    private val alarmTextLazy = lazyFindView<TextView>(IdRes.sku_regular_order_period_times_alarm, this)

    internal lateinit var periodTimes: NonNullDefaultLiveData<Int>

    internal val alarmText by alarmTextLazy
    internal val periodTimesEditText by periodTimesLazy
    private val textWatcher = RegularOrderTimesTextWatcher(this)

    /**
     * A value of 0 means no upper limit when checking the observed value.
     */
    private var maxTimes: Int = 0

    init {
        inflate(context, LayoutIds.sku_regular_order_times_layout, this)
    }

    fun bindPeriodTimes(lifecycleOwner: LifecycleOwner, maxTimes: Int, periodTimes: NonNullDefaultLiveData<Int>) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes
        this.periodTimes.observe(lifecycleOwner) { value ->
            textWatcher.enabled = false
            // A value that came from the text watcher itself is not written back to the field.
            if (textWatcher.resetPending) {
                textWatcher.resetPending = false
            } else {
                periodTimesEditText.setText(value.toString())
                // With maxTimes 12, a value of 5 hides the alarm, while 1 or 13 shows it. With
                // maxTimes 0, any value of 2 or more hides it.
                if (value >= 2 && (this.maxTimes == 0 || value <= this.maxTimes)) {
                    runInViewScope(viewScope(this), HideRegularOrderTimesAction(this))
                } else {
                    runInViewScope(viewScope(this), ShowRegularOrderAlarmAction(this, this.maxTimes))
                }
            }
            // The cursor moves to the end on both paths, including when the write-back is skipped.
            moveCursorToEnd()
            textWatcher.enabled = true
        }
        periodTimesEditText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        ToastHelper.hideKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any state other than VISIBLE, whether INVISIBLE or GONE, dismisses the keyboard.
        if (visibility != View.VISIBLE) {
            ToastHelper.hideKeyboard(context, periodTimesEditText)
        }
    }

    companion object {
        private fun RegularOrderTimesLayout.moveCursorToEnd() {
            periodTimesEditText.setSelection(periodTimesEditText.length())
        }

        /**
         * Inside these getters, the name resolves to the class member, because members take
         * precedence over extensions of the same name.
         */
        val RegularOrderTimesLayout.periodTimesEditText: EditText
            get() = periodTimesEditText

        val RegularOrderTimesLayout.alarmText: TextView
            get() = alarmText
    }
}
