/*
 * Turns a string callback into a view click handler that always passes the fixed value.
 */
package app.text

import android.view.View

internal class ButtonClickLambda(
    val callback: (String) -> Unit,
    val value: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback.invoke(value)
    }
}
