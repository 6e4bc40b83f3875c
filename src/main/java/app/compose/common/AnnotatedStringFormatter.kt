package app.compose.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Plain "%s" placeholders take priority; positional "%N$s" ones are looked at only when no "%s"
 * exists. With neither, the text is copied unchanged.
 */
fun AnnotatedString.format(vararg spans: AnnotatedString?): AnnotatedString {
    val parts = this
    return buildAnnotatedString {
        val emptyValue = AnnotatedString("")

        if (parts.contains("%s")) {
            var res: AnnotatedString = parts
            var i = 0
            while (res.contains("%s")) {
                append(res.subSequence(0, res.indexOf("%s")))
                // A null span inserts nothing. More "%s" than spans throws an index error.
                append(spans[i] ?: emptyValue)
                res = res.subSequence(res.indexOf("%s") + 2, res.length)
                i++
            }

            if (res.isNotEmpty()) {
                append(res)
            }
        }
        else if (parts.contains("%1\$s")) {
            var res: AnnotatedString = parts
            // Holds the first offset of "%1$s", "%2$s" and so on up to spans.size, or -1 where
            // absent; placeholders without a span are left as text.
            val valuesPosition = spans.indices.map {
                val pos = parts.indexOf("%${it + 1}\$s")
                if (pos >= 0) pos else -1
            }

            // placeholders are consumed in the order they appear in the text
            valuesPosition.filter { it >= 0 }.sorted().forEachIndexed { posIndex, valuePos ->
                val origPos = valuesPosition.indexOf(valuePos)

                val str = "%${origPos + 1}\$s"
                append(res.subSequence(0, res.indexOf(str)))
                append(spans[origPos] ?: emptyValue)
                val pos = res.indexOf(str)
                res = res.subSequence(pos + str.length, res.length)
                // The remaining text is appended only after the last placeholder has been
                // consumed.
                if (posIndex == valuesPosition.filter { it >= 0 }.sorted().lastIndex) {
                    append(res)
                }
            }
        } else {
            append(parts)
        }
    }
}
