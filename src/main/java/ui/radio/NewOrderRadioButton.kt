/*
 * Radio button styled by NewOrderRadioButtonStyle that spans its RadioGroup's width at a height of
 * 44dp. It tints its background and can hold an optional OrderItem.
 */
package ui.radio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.widget.RadioButton
import android.widget.RadioGroup
import app.order2.OrderItem
import app.resource.ids.ColorRes
import app.salepage3.DimenUtils
import app.startup3.StyleResources
import app.theme.TintUtils

/**
 * Suppresses the lint check that asks for the AppCompat radio button in place of the platform one.
 */
@SuppressLint("AppCompatCustomView")
class NewOrderRadioButton(context: Context) : RadioButton(
    context,
    null,
    0,
    StyleResources.NewOrderRadioButtonStyle
) {
    /**
     * Re-read from resources on every access, so init converts using the current display density.
     */
    private val metrics: DisplayMetrics
        get() = resources.displayMetrics

    var data: OrderItem? = null
    fun setButtonText(data: String) {
        text = data
    }

    init {
        // A width of -1 is MATCH_PARENT, and the height converts 44dp to pixels through metrics.
        layoutParams = RadioGroup.LayoutParams(
            -1,
            DimenUtils.dpToPx(44.0f, metrics)
        )
        TintUtils.tintViewBackground(context.getColor(ColorRes.cms_color_black_94),
            this, Color.WHITE)
    }
}
