package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Rounded frames of the wallet screens: sections and entries get a thin border or a filled
 * background with corners of the given radius in dp.
 */
object ModifierBorderHelper {
    /** Fills the shape of the given corner radius with the background colour. */
    fun roundedBackground(radius: Float, modifier: Modifier, backgroundColor: Color): Modifier =
        modifier.background(backgroundColor, RoundedCornerShape(radius.dp))

    /** A 1 dp border in the colour, with corners of the given radius. */
    fun border(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.border(1.dp, color, RoundedCornerShape(radius.dp))

    /** The section frame: a 1 dp border with corners of the given radius. */
    fun borderHelper(radius: Int, modifier: Modifier, color: Color): Modifier =
        border(radius.toFloat(), modifier, color)

    /** The frame of a selected entry: a 2 dp border, twice the plain one. */
    fun selectedBorder(radius: Int, modifier: Modifier, color: Color): Modifier =
        modifier.border(2.dp, color, RoundedCornerShape(radius.dp))
}

/** The section frame of the pay-offline screen, as ModifierBorderHelper.borderHelper draws it. */
fun Modifier.withBorder(borderWidth: Int, borderColor: Color): Modifier =
    ModifierBorderHelper.borderHelper(borderWidth, this, borderColor)
