package ui.radio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import app.order2.OrderItem
import app.salepage3.DimenUtils
import app.startup3.StyleResources

/**
 * One sort option of the order bottom sheet, drawn with OrderRadioButtonStyle. [data] is the
 * order the button stands for.
 */
@SuppressLint("AppCompatCustomView")
class OrderRadioButton(context: Context) : RadioButton(
    context,
    null,
    0,
    StyleResources.OrderRadioButtonStyle
) {
    var data: OrderItem? = null

    fun setButtonText(text: String) {
        this.text = text
    }

    init {
        // Full width, fixed 44dp height, like the other order radio buttons.
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPx(44.0f, resources.displayMetrics)
        )
    }
}
