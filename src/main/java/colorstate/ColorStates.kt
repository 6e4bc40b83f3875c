package colorstate

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * Builds the two-state colour lists of the toolbar action buttons.
 */
object ColorStates {

    /**
     * [pressedColor] while pressed, [normalColor] otherwise; the pressed colour's alpha is scaled
     * by [scale] (1.0 keeps it as given).
     */
    @JvmStatic
    fun createPressedColors(scale: Float, normalColor: Int, pressedColor: Int): ColorStateList {
        val alpha = (Color.alpha(pressedColor) * scale).toInt().coerceIn(0, 255)
        val pressed = Color.argb(alpha, Color.red(pressedColor), Color.green(pressedColor), Color.blue(pressedColor))
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressed, normalColor)
        )
    }
}
