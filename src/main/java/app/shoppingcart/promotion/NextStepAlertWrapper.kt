/*
 * Bundles an alert message, a popup flag and two buttons, each with a name, action type and
 * optional path.
 */
package app.shoppingcart.promotion

data class NextStepAlertWrapper(
    val message: String,
    val leftButton: ButtonAction,
    val rightButton: ButtonAction,
    val isShowPopup: Boolean,
) {
    data class ButtonAction(
        val name: String,
        val type: NextStepAction,
        val path: String?,
    )
}
