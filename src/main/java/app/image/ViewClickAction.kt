/*
 * Adapts a lambda to DebouncedClickListener and invokes it on each debounced click.
 */
package app.image

import android.view.View

class ViewClickAction(val action: ((view: View) -> Unit)) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        action.invoke(v)
    }
}
