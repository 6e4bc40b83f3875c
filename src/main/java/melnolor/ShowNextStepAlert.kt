/*
 * Data class carrying one NextStepAlert2; its equality follows that wrapped alert.
 */
package melnolor

import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2

data class ShowNextStepAlert(
    val nextStepAlert: NextStepAlert2
)
