package ui.reusable

import android.view.View

/*
    This is special class used to reuse views
    which are isolated and should not be affected by composition

    Simply use rememberAndroidView method to "rememberView"
    reusing of views is done via viewKey, and will not be reused if null
    a remembered view is only reused while it is not attached to a window
    viewKey can be anything and should change only when new useage needs to appear on screen
    viewFactory is lambda that creates view if it does not exists in composition already
    clearOnCompositionChange clears all remembered views whenever its value changes
*/
class ViewCache {
    /**
     * Entries are only ever added while a key is given; nothing here removes them, so clearing is
     * left to the caller.
     */
    val views = ArrayList<ViewStorage>()

    data class ViewStorage(
        val viewKey: Any,
        val view: View,
    )

    fun <T : View> rememberView(
        viewKey: Any?,
        viewFactory: () -> T,
    ): T {
        // A null key skips both lookup and storage, so every call builds a fresh view.
        if (viewKey != null) {
            val cache =
                views.firstOrNull { (storedKey, view) ->
                    storedKey == viewKey && !view.isAttachedToWindow
                }
            if (cache != null) {
                // Unchecked cast: a key reused with a different view type fails at the caller.
                return cache.view as T
            }
        }

        val newView = viewFactory()
        if (viewKey != null) {
            views.add(ViewStorage(viewKey, newView))
        }

        return newView
    }
}
