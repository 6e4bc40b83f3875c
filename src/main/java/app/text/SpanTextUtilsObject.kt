/*
 * Forwards each call to the top-level span functions and patterns of app.text without adding any
 * logic, so Java can call them as static members.
 */
package app.text

import android.text.SpannableStringBuilder
import java.util.regex.Pattern

/**
 * Static entry points to the span helpers of SpanTextUtils.kt, for callers that write
 * `SpanTextUtils.xxx(...)`.
 */
object SpanTextUtils {

    @JvmField
    val URL_PATTERN: Pattern = app.text.URL_PATTERN

    @JvmField
    val EMAIL_PATTERN: Pattern = app.text.EMAIL_PATTERN

    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, string: String, vararg spans: Any) =
        builder.appendWithSpans(string, *spans)

    /**
     * Calls the same appendWithSpans as the method above; the two names behave alike.
     */
    @JvmStatic
    fun appendWithSpan(builder: SpannableStringBuilder, string: String, vararg spans: Any) =
        builder.appendWithSpans(string, *spans)

    @JvmStatic
    fun formatSpanned(string: String, vararg args: CharSequence?): SpannableStringBuilder =
        string.formatSpanned(*args)

    /**
     * Same call as formatSpanned.
     */
    @JvmStatic
    fun formatWithSpans(string: String, vararg args: CharSequence?): SpannableStringBuilder =
        string.formatSpanned(*args)
}
