/*
 * Sizes the dialog window to the container's width and height and covers it with a blank view that
 * cancels on click. It then hides the detail, alarm and hint texts and refreshes the redeem price
 * from the typed text and maxDiscountPrice.
 */
package app.ui.listeners

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class DialogSetupRunnable(
    container: ConstraintLayout,
    private val dialog: LoyaltyPointDialog
) : Runnable {

    override fun run() {
        val contentUI = View(dialog.context)
        dialog.window?.setLayout(dialog.container.width, dialog.container.height)
        dialog.window?.addContentView(
            contentUI,
            ViewGroup.LayoutParams(dialog.container.width, dialog.container.height)
        )
        contentUI.setOnClickListener(CancelClickListener(dialog))

        dialog.detailText.visibility = View.GONE
        dialog.redeemAlarmText.visibility = View.GONE
        dialog.redeemHintText.visibility = View.GONE
        dialog.updateRedeemPrice(dialog.redeemPriceEditText.text.toString(), dialog.data.maxDiscountPrice)
        // Set last, so the visibility changes above are not animated.
        dialog.container.layoutTransition = LayoutTransition()
    }
}
