/*
 * Declares a single no-argument callback for reporting an error.
 */
package app.error

interface ErrorListener {
    fun onError()
}
