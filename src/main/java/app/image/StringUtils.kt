@file:JvmName("StringUtilsKt")

package app.image

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import java.util.Locale

fun toHtmlBulletList(list: List<String>): Spanned {
    return Html.fromHtml(buildString {
        list.forEach { s ->
            append("&#8226;  $s")
            append("<br/>")
        }
    })
}

@Throws(IllegalArgumentException::class)
fun String.findPlaceholderIndices(vararg input: String): ArrayList<Int> {
    val placeHolderPlaceholders = "%\\d+\\\$s".toRegex()
        .findAll(this)
        .toList()

    // Throws rather than returning an empty list when the string has no "%n$s" placeholder.
    if (placeHolderPlaceholders.isEmpty()) {
        throw IllegalArgumentException("cannot find any %n\$s")
    }

    if (placeHolderPlaceholders.size != input.size) {
        throw IllegalArgumentException("input count not match")
    }

    // Shift of the following placeholders once the earlier ones are replaced by their inputs
    var offset = 0
    return placeHolderPlaceholders
        .mapTo(ArrayList(placeHolderPlaceholders.size)) { range ->
            val index = "\\d+".toRegex().find(range.value)?.value?.toInt()
                ?: throw IllegalArgumentException()

            // Start is shifted by the net length change of earlier replacements, e.g. "%1$s" (4
            // chars) replaced by "Tom" moves later starts by -1.
            val start = range.range.first + offset
            offset += input[index - 1].length - range.value.length
            start
        }
}

/**
 * Blank strings count as empty here, so "  " also yields defaultValue.
 */
fun String?.orEmpty(defaultValue: String = ""): String = when (this) {
    null -> defaultValue
    else -> if (isEmpty() || isBlank()) defaultValue else this
}

fun String?.isNullOrBlank() = this === null || isBlank()

fun CharSequence?.isValidEmail(): Boolean {
    return this != null && isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.maskSensitive(): String {
    return try {
        val builder = StringBuilder(this)

        // Longer values keep the first four characters and mask the next four, e.g. "0912345678"
        // becomes "0912****78".
        if (length > 7) {
            builder.replace(4, 8, "****")
        } else {
            // Shorter values mask the last three characters; with fewer than three the replace
            // throws and the original string is returned unchanged.
            builder.replace(length - 3, length, "***")
        }
        builder.toString()
    } catch (e: Exception) {
        this
    }
}

/**
 * Returns true if [this] matches the given [regex].
 *
 * @param regex [String] to compile
 *
 * @throws IllegalArgumentException if [regex] is not a valid regular expression
 */
fun CharSequence.matchesRegex(regex: String) =
    regex.toRegex().matches(this)

/**
 * Parse HTML string and return item list
 */
fun parseHtmlList(htmlString: String): List<String> {
    // Splitting on "</li>" leaves a trailing empty item when the list ends with "</li>".
    return htmlString
        .replace("<ul>", "")
        .replace("</ul>", "")
        .replace("<li>", "")
        .split("</li>")
}

/**
 * Given a string, return a new string with all characters
 * converted to lower case using [Locale] of the current default locale
 */
fun String.toLowerCaseLocale(): String {
    val current = Locale.getDefault()
    return this.lowercase(current)
}

/**
 * Prefixes a URL string with "https:" unless it already has a scheme.
 *
 * Handles these cases:
 * - If URL already starts with "https:", return it unchanged
 * - If URL starts with "http://", return it unchanged
 * - If URL is empty/blank, return empty string
 * - Otherwise, add "https:" prefix
 *
 * Examples:
 * "http://example.com" -> "http://example.com"
 * "//example.com" -> "https://example.com"
 * "https://example.com" -> "https://example.com"
 *
 * @return The URL with a scheme ensured
 */
fun String.ensureHttps(): String = when {
    // Plain "http:" without "//" is not treated as having a scheme and would get "https:"
    // prepended.
    startsWith("https:") || startsWith("http://") -> this
    isBlank() -> ""
    else -> "https:" + this
}
