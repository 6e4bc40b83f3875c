/*
 * Extracts a deep link's query parameters into an insertion-ordered map and checks whether any
 * name is a tracked campaign key.
 */
package app.utm

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedHashMap

object UtmParser {

    @JvmStatic
    fun parseQueryParams(deepLink: Uri): LinkedHashMap<String, String>? {

        var query: String? = deepLink.toString()
        if (query?.isEmpty() == true) {
            return null
        }

        // Keeps only the text after the first '?', so a second '?' cuts the query short:
        // "a?x=1?y=2" yields "x=1".
        if (query?.contains("?") == true && query.split("?").size > 1) {
            query = query.split("?").toTypedArray()[1]
        }

        // A query containing '%3D' is URL-decoded first; without it, a query lacking '=' yields
        // null.
        if (query?.contains("%3D") == true) {
            try {
                query = URLDecoder.decode(query, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                return null
            }

        } else if (query?.contains("=") != true) {
            return null
        }

        val params = query?.split("[&;]".toRegex())?.toTypedArray()
        val queryParams = LinkedHashMap<String, String>()
        for (param in params!!) {
            val splitResult = param.split("=").toTypedArray()
            val paramName = splitResult[0]
            // Only pieces with exactly one '=' are kept: "a=1=2" and bare "flag" are dropped, and
            // a repeated name keeps its last value.
            if (splitResult.size == 2) {
                queryParams[paramName] = splitResult[1]
            }
        }
        return queryParams
    }

    @JvmStatic
    fun hasUtmParam(deepLinkUri: Uri): Boolean {
        val params = UtmParser.parseQueryParams(deepLinkUri) ?: return false
        for (key in params.keys) {
            for (utmParam in UtmParam.values()) {
                if (utmParam.key.equals(key)) {
                    return true
                }
            }
        }

        return false
    }
}
