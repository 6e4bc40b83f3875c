/*
 * Menu entry that asks for text, prefilled with defaultValue, then calls execute.
 */
package app.debugmenu

class InputDebugItem(
    override val title: String,
    val defaultValue: String,
    val execute: (String) -> Unit
) : DebugMenuItem
