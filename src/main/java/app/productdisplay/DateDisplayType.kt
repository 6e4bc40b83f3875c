/*
 * Chooses whether validity text shows a date range or a day count.
 */
package app.productdisplay

enum class DateDisplayType {
    RANGE,
    EARLY
}
