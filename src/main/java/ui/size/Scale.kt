/*
 * Lists two scaling modes that carry no attached logic.
 */
package ui.size

enum class Scale {

    FILL,

    FIT
}
