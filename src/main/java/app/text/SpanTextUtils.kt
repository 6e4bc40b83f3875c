/*
 * Holds regex patterns for URL-like and e-mail-like text, plus helpers that build spannable text.
 * One helper appends a string with spans over exactly that range. The other fills %s or %n$s
 * placeholders with char sequences into a SpannableStringBuilder, so any spans on the arguments
 * are kept.
 */
package app.text

import android.text.Spannable
import android.text.SpannableStringBuilder
import java.util.regex.Pattern

/**
 * The protocol and the www prefix are optional, so bare text such as "example.com" also matches.
 */
val URL_PATTERN: Pattern = Pattern.compile(
    "((http(s)?)://)?"                              // protocol
    + "(www.)?"                                     // prefix
    + "[\\w@:%.+~#?&/=]{2,256}"                     // domain
    + "\\.[a-z]{2,6}\\b([-\\w@:%.+~#?&/=]*)"        // TLD and path
,       Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

val EMAIL_PATTERN: Pattern = Pattern.compile(
    "[\\w|\\-_.]+@[\\w|\\-.]+"
,       Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

/**
 * Appends [string] and applies each of [spans] to the appended range.
 */
fun SpannableStringBuilder.appendWithSpans(string: String, vararg spans: Any) {
    val start = length
    append(string)
    val end = length

    spans.forEach {
        // INCLUSIVE_EXCLUSIVE means text inserted at the start joins the span, while text added
        // after the end does not.
        setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Replaces `%s` or positional `%n$s` placeholders with [args], keeping any spans they carry.
 */
fun String.formatSpanned(vararg args: CharSequence?): SpannableStringBuilder {
    var string = this
    val builder = SpannableStringBuilder()
    when {
        // Sequential placeholders are filled in order, so "a %s b %s" with ("x", "y") gives "a x b
        // y". A null argument adds nothing, and having fewer args than placeholders throws.
        string.contains("%s") -> {
            var index = 0
            while (string.contains("%s")) {
                val text = string.substring(
                    startIndex = 0,
                    endIndex = string.indexOf("%s")
                )
                builder.append(text)
                builder.append(args[index] ?: "")
                string = string.substring(string.indexOf("%s") + 2)
                index++
            }
            if (string.isNotEmpty()) {
                builder.append(string)
            }
        }
        // Positional mode is chosen only when %1$s appears. Each argument records the first
        // position of its key, or -1 if the key is absent.
        string.contains("%1\$s") -> {
            val argIndexes = ArrayList<Int>().apply {
                args.indices.forEach {
                    val i = string.indexOf("%" + (it + 1) + "\$s")
                    if (i >= 0) {
                        add(i)
                    } else {
                        add(-1)
                    }
                }
            }

            // Placeholders are emitted in text order, not by argument number. For "%2$s-%1$s" with
            // ("a", "b"), the positions are [5, 0] and sorted they are [0, 5], which gives "b-a".
            val sorted = ArrayList<Int>().apply {
                addAll(argIndexes.filter { it >= 0 })
                sort()
            }

            sorted.forEachIndexed { sortedIndex, i ->
                val argIndex = argIndexes.indexOf(i)
                val key = "%" + (argIndex + 1) + "\$s"
                val text = string.substring(
                    startIndex = 0,
                    endIndex = string.indexOf(key)
                )
                builder.append(text)
                builder.append(args[argIndex] ?: "")
                // Only the first occurrence of each key is replaced, and later repeats stay as
                // literal text in the tail.
                string = string.substring(string.indexOf(key) + key.length)
                // The remaining tail is appended once, after the last placeholder.
                if (sortedIndex == sorted.lastIndex) {
                    builder.append(string)
                }
            }
        }
        else -> builder.append(string)
    }
    return builder
}
