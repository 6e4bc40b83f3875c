/*
 * Lets a payment supply a redirect handler for a URL, or null.
 */
package app.pay

interface RedirectHandlerFactory {
    fun createRedirectHandler(url: String): TalsaRoRedirectHandler?
}
