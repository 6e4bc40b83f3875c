/*
 * Wraps an InputDebugItem so the confirm listener can reach it.
 */
package app.debugmenu

import android.content.Context

internal class InputItemHolder(
    val item: InputDebugItem,
    context: Context
)
