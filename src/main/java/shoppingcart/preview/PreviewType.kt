/*
 * Lists the known preview types with their string values. fromValue matches case-insensitively and
 * maps any unmatched string to UnKnown.
 */
package shoppingcart.preview

enum class PreviewType(val value: String) {
    PartialPickup("PartialPickup"),
    Normal("Normal"),
    PreOrder("PreOrder"),
    RetailStore("RetailStore"),
    UnKnown("UnKnown");

    companion object {
        fun fromValue(type: String): PreviewType =
            values().firstOrNull { elem -> elem.value.equals(type, true) } ?: UnKnown
    }
}
