/*
 * Declares three display-mode constants that carry no data or behaviour.
 */
package productbrand.category.ui

enum class DisplayMode {
    Grid,
    Big,
    List
}
