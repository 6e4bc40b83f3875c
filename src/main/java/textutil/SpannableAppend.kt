package textutil

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Appends [text] with [span] set over exactly the appended part.
 */
fun SpannableStringBuilder.append(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
