/*
 * Common type for debug menu entries; title is each row's label.
 */
package app.debugmenu

interface DebugMenuItem {
    val title: String
}
