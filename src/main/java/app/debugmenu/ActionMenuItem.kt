/*
 * Menu entry whose execute runs at once when its row is tapped.
 */
package app.debugmenu

class ActionMenuItem(
    override val title: String,
    val execute: () -> Unit
) : DebugMenuItem
