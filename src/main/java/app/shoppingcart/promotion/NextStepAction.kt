/*
 * Maps action strings to enum values. fromValue matches case-sensitively and returns Unknown for
 * null or unmatched input.
 */
package app.shoppingcart.promotion

enum class NextStepAction(val value: String) {
    Redirect("Redirect"), GoToNext("GoToNext"), Unknown("Unknown");

    companion object {
        fun fromValue(type: String?): NextStepAction {
            return values().find { it.value == type } ?: Unknown
        }
    }
}
