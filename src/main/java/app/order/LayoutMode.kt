/*
 * Layout choices that ModeAndTabListener maps to a decoration and a display mode.
 */
package app.order

enum class LayoutMode {
    LARGE,
    GRID,
    LIST
}
