/*
 * Menu entry that opens its own options as a nested list.
 */
package app.debugmenu

class SubmenuItem(
    override val title: String,
    val options: List<DebugMenuItem>
) : DebugMenuItem
