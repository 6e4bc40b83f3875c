package app.dialog2

import android.net.Uri
import ok.LogFilter
import ok.WebViewEvent
import ok.WebViewEvent.RequestErrorEvent
import ok.WebViewEvent.RequestEvent

/**
 * ## Purpose
 * Filter for the cookie domains within RequestEvent and RequestErrorEvent.
 */
internal class CookieDomainFilter(private val cookieDomains: List<String>) : LogFilter {
    /**
     * ## Purpose
     * Whether the log is accepted by this filter.
     *
     * ## Details
     * - RequestEvent & RequestErrorEvent:
     *   Return true only if any of the request host matches the
     *   cookie domains.
     * - Other logs: Return true always.
     *
     * @param log Target log to be evaluated.
     * @return true = accepted; false = not accepted.
     */
    override fun accept(log: WebViewEvent): Boolean {
        // Only request events carry a URL to check; every other event type maps to null.
        val uri = when (log) {
            is RequestEvent -> Uri.parse(log.url)
            is RequestErrorEvent -> Uri.parse(log.url)
            else -> null
        }
        // A null uri means the event is not a request, so it falls through to true below.
        return uri?.let { requestUri ->
            // If any of the given domains matches the url's host, return true.
            cookieDomains.any { domain ->
                domain.isNotEmpty() &&
                        // Can't do domain.contains(it.host.orEmpty()) because the request host might be a
                        // sub domain of the cookie domain
                        requestUri.host?.endsWith(domain, IGNORE_CASE) == true
            }
        } ?: true // Pass the check for all other cases
    }

    companion object {
        /**
         * Passed as endsWith's ignoreCase flag, so "Shop.Example.com" matches "example.com".
         */
        private const val IGNORE_CASE = true
    }
}
