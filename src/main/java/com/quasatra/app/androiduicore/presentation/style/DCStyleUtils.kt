/*
 * Turns color strings into Compose colors, returning transparent for null, blank, unprefixed or
 * unparsable input. An optional opacity is first folded into the string as a leading alpha byte,
 * and Android's Color.parseColor parses the result.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.graphics.Color

object DCStyleUtils {
    fun parseColorAlpha(opacity: Double?, colorCode: String): String {
        if (opacity == null) return colorCode
        // Opacity 0.5 gives 127.5, truncated to 127, hex 7f, so ff0000 becomes #7fff0000.
        val opacityCode = opacity * 255

        val strippedColorCode = colorCode.replace("#", "")
        val builder = StringBuilder(strippedColorCode)
        // A single hex digit is padded, so opacity 0.02 (value 5) yields #05 rather than #5.
        if (Integer.toHexString(opacityCode.toInt()).length == 1) {
            builder.insert(0, "#0" + Integer.toHexString(opacityCode.toInt()))
        } else {
            builder.insert(0, "#" + Integer.toHexString(opacityCode.toInt()))
        }
        return builder.toString()
    }

    fun getColor(colorString: String?, alpha: Double? = null): Color {
        if (colorString == null) {
            return Color.Transparent
        }
        return try {
            if (alpha != null) {
                // Handle colors with opacity
                Color(android.graphics.Color.parseColor(parseColorAlpha(opacity = alpha, colorCode = colorString)))
            } else {
                if (colorString.isBlank()) {
                    Color.Transparent
                } else {
                    // Without alpha, only strings starting with # are parsed.
                    if (colorString[0] == '#') {
                        Color(android.graphics.Color.parseColor(colorString))
                    } else {
                        Color.Transparent
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure falls back to transparent.
            Color.Transparent
        }
    }
}
