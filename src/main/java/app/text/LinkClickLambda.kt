/*
 * Wraps a string callback as a click handler that always passes the stored value.
 */
package app.text

import android.view.View

internal class LinkClickLambda(
    val callback: (String) -> Unit,
    val value: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback.invoke(value)
    }
}
