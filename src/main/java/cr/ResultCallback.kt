package cr

import app.backpress.BackPressedResult

/**
 * Receives the page's answer to OnBackPressed; null when the page returned nothing.
 */
fun interface ResultCallback {
    fun invoke(result: BackPressedResult?)
}
