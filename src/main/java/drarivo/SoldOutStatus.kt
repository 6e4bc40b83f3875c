/*
 * Whether all, some, or none of a list of sale pages is sold out.
 */
package drarivo

enum class SoldOutStatus {
    All, Partial, NoSoldOut
}
