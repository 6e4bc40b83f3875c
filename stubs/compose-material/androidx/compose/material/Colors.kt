// Stand-in for androidx.compose.material.Colors, lightColors and primarySurface (compose-material M2,
// not served): the M2 colour set the app reads and copies, with the M2 baseline light values.
package androidx.compose.material

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Each colour here is a fixed val. In M2 each one is snapshot state with an internal setter, which
 * lets MaterialTheme update one remembered set in place.
 */
@Stable
class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean,
) {
    fun copy(
        primary: Color = this.primary,
        primaryVariant: Color = this.primaryVariant,
        secondary: Color = this.secondary,
        secondaryVariant: Color = this.secondaryVariant,
        background: Color = this.background,
        surface: Color = this.surface,
        error: Color = this.error,
        onPrimary: Color = this.onPrimary,
        onSecondary: Color = this.onSecondary,
        onBackground: Color = this.onBackground,
        onSurface: Color = this.onSurface,
        onError: Color = this.onError,
        isLight: Boolean = this.isLight,
    ): Colors = Colors(
        primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
        onPrimary, onSecondary, onBackground, onSurface, onError, isLight,
    )

    override fun toString(): String =
        "Colors(primary=$primary, primaryVariant=$primaryVariant, secondary=$secondary, " +
            "secondaryVariant=$secondaryVariant, background=$background, surface=$surface, error=$error, " +
            "onPrimary=$onPrimary, onSecondary=$onSecondary, onBackground=$onBackground, " +
            "onSurface=$onSurface, onError=$onError, isLight=$isLight)"
}

fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White,
): Colors = Colors(
    primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    onPrimary, onSecondary, onBackground, onSurface, onError, true,
)

/** Primary in a light theme, surface in a dark one (as M2). */
val Colors.primarySurface: Color get() = if (isLight) primary else surface

/** The M2 content colour for a background colour of this set; Unspecified when none matches. */
fun Colors.contentColorFor(backgroundColor: Color): Color = when (backgroundColor) {
    primary, primaryVariant -> onPrimary
    secondary, secondaryVariant -> onSecondary
    background -> onBackground
    surface -> onSurface
    error -> onError
    else -> Color.Unspecified
}

/** M2 content alpha levels (light theme). */
internal object ContentAlphaLevels {
    /**
     * These are fixed light-theme values. M2's ContentAlpha picks its levels per use and gives 1f
     * and 0.74f instead for high-contrast content.
     */
    const val high = 0.87f
    const val medium = 0.6f
    const val disabled = 0.38f
}
