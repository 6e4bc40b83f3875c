/*
 * Holds one process-wide ConfigInterface; reading it before assignment throws.
 */
package app.config

object LoginComponentHolder {
    lateinit var loginComponent: ConfigInterface
}
