/*
 * Declares a single callback, onTriggered, which takes no arguments and returns nothing.
 */
package app.questionmenu

interface MenuActionListener {
    fun onTriggered()
}
