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
}
