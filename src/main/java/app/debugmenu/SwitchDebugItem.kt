/*
 * Menu entry shown as a two-button dialog; execute receives a Boolean.
 */
package app.debugmenu

class SwitchDebugItem(
    override val title: String,
    val execute: (Boolean) -> Unit
) : DebugMenuItem
