package app.image

import android.text.Spanned
import java.util.Locale

/**
 * Static entry points to the string helpers of StringUtils.kt, for callers that write
 * `StringUtils.xxx(value)` (Java and Kotlin alike).
 */
object StringUtils {

    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun orEmpty(value: String?, defaultValue: String = ""): String = value.orEmpty(defaultValue)

    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean = value.isValidEmail()

    @JvmStatic
    fun maskSensitive(value: String): String = value.maskSensitive()

    @JvmStatic
    fun ensureHttps(url: String): String = url.ensureHttps()

    @JvmStatic
    fun toLowerCaseLocale(value: String): String = value.toLowerCaseLocale()

    /** Lower-cases with the default locale; null stays null. */
    @JvmStatic
    fun toLowerCase(value: String?): String? = value?.lowercase(Locale.getDefault())

    /** Trimmed, lower-cased value for comparisons; null becomes "". */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim()?.lowercase(Locale.getDefault()) ?: ""

    @JvmStatic
    fun matchesRegex(value: CharSequence, regex: String): Boolean = value.matchesRegex(regex)

    @JvmStatic
    fun findPlaceholderIndices(value: String, vararg input: String): ArrayList<Int> =
        value.findPlaceholderIndices(*input)

    @JvmStatic
    fun parseHtmlList(htmlString: String): List<String> = app.image.parseHtmlList(htmlString)

    @JvmStatic
    fun toHtmlBulletList(list: List<String>): Spanned = app.image.toHtmlBulletList(list)
}
