package app.widget.toggle

/**
 * Something that opens and closes (an expandable section); toggleOnClick says whether a click on
 * its trigger should switch it.
 */
interface ToggleController {
    val toggleOnClick: Boolean
    val isOpen: Boolean
    fun open()
    fun close()
}
