package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the HTML text of a CMS module into styled text for a TextView.
 */
class HtmlDecoder {

    /** Parses [html] with the legacy rules (block elements separated by blank lines). */
    fun decode(html: String?): Spanned =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
