/*
 * Adapts a no-argument click action into a callback that takes a Context; the context is ignored.
 */
package zenmetix

import android.content.Context
import app.navigation.sidebar.ClickAction

class ContextActionLambda(private val callback: ClickAction) : (Context) -> Unit {
    override fun invoke(context: Context) {
        callback.invoke()
    }
}
