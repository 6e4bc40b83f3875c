package theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed colors of the Compose screens that do not follow the CMS theme.
 */
object AppColors {
    /** Background of the index bubble, dark so its white hint text stays readable. */
    val surface = Color(0xCC333333)

    /** Text color of an index label that is not the current one (grey). */
    val fallback = Color(0xFF999999)

    /** Background behind a brand banner image while it loads (light grey). */
    val brandImageBackground = Color(0xFFF5F5F5)

    /** Bottom end of the shade laid over a brand banner, so white text on it stays readable. */
    val gradientBottom = Color(0x99000000)

    /** Icon and text color on the opaque brand toolbar (dark grey). */
    val contentDark = Color(0xFF333333)

    /** Default color of a brand tab bar menu entry that can be clicked (dark grey). */
    val disabled = Color(0xFF333333)

    /** Color of a brand tab bar menu entry that cannot be clicked (light grey). */
    val normal = Color(0xFFCCCCCC)

    /** Divider line between list rows (light grey). */
    val divider = Color(0xFFEEEEEE)

    /** Title text of the brand pages (dark grey). */
    val titleText = Color(0xFF333333)

    /** Secondary message text of the brand pages (grey). */
    val messageText = Color(0xFF999999)

    /** Opaque brand toolbar background, used when there is no banner image. */
    val toolbarColor = Color.White

    /** Opaque status bar color once the brand header is collapsed (light icons are drawn on it). */
    val statusBarColor = Color(0xFF333333)
}
