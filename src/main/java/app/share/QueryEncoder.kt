/*
 * URL-encodes a string as UTF-8 form data, for example each comma-separated tag in a share link.
 */
package app.share

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal object QueryEncoder : (String) -> String {

    override fun invoke(value: String): String {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name())
    }
}
