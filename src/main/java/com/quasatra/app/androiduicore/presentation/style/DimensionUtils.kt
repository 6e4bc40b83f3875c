package com.quasatra.app.androiduicore.presentation.style

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Sp depends on the font scale, so at scale 2 the same Dp yields half the Sp.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit {
    with(LocalDensity.current) {
        return dp.toSp()
    }
}

@Composable
fun dpToPx(dp: Dp): Float {
    with(LocalDensity.current) {
        return dp.toPx()
    }
}

@Composable
fun pxToDp(px: Int): Dp {
    with(LocalDensity.current) {
        return px.toDp()
    }
}

/**
 * Uses the system display density, not the composition's LocalDensity, and truncates toward zero:
 * 10 at density 2.625 gives 26.25, returned as 26.
 */
fun dpToPx(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

fun pxToDp(value: Double): Dp {
    val result = (value / Resources.getSystem().displayMetrics.density)
    return Dp(result.toFloat())
}


fun dpToPx(value: Double): Double = value * Resources.getSystem().displayMetrics.density

/** Extension forms of the conversions above, as the element views call them. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("doubleDpToPx")
fun Double.dpToPx(): Double = dpToPx(this)

/** Uses the system display density, like dpToPx(Int); 360.dp at density 3 gives 1080f. */
fun Dp.dpToPx(): Float = this.value * Resources.getSystem().displayMetrics.density
