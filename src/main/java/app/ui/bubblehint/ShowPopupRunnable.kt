/*
 * When run, shows the host popup as a drop-down from anchorView with the given offsets and bottom,
 * horizontally centered gravity.
 */
package app.ui.bubblehint

import android.view.Gravity
import android.view.View

class ShowPopupRunnable (
    val host: BubbleHintPopup,
    val anchorView: View,
    val xOffset: Int,
    val yOffset: Int
    ) : Runnable {
    override fun run() {
        host.popup.showAsDropDown(anchorView, xOffset, yOffset, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }
}
