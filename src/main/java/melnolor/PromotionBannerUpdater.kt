/*
 * Shows whether checkout is blocked: an enabled event restyles the confirm button as a primary
 * button and hides the bubble hint, while a disabled one greys the button and may show the block
 * message in the bubble.
 */
package melnolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class PromotionBannerUpdater(
    private val popup: MelnoLorOrderInfoPopup,
) : Function1<ShowCheckoutBlockMessage, Unit> {

    override fun invoke(event: ShowCheckoutBlockMessage) {
        popup.run {
            val bannerLayoutBinding = binding.bubbleHint
            // In the disabled branch the fixed colour applies only when the button background is a
            // GradientDrawable; the as? cast turns any other background into a no-op.
            if (event.isEnable) {
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(
                    popup.binding.confirmCheckoutBtn,
                )
                bannerLayoutBinding.root.visibility = View.GONE
            } else {
                (binding.confirmCheckoutBtn.background as? GradientDrawable)?.setColor(
                    Color.parseColor("#D8D8D8"),
                )
                event.message.let {
                    // A blank message leaves the bubble's visibility as it was before this call.
                    if (!it.isBlank()) {
                        bannerLayoutBinding.root.visibility = View.VISIBLE
                        bannerLayoutBinding.bottomRightBubbleHintMessage.apply {
                            text = it
                            textSize = DimenUtils.dpToSp(
                                14f,
                                resources.displayMetrics,
                            ).toFloat()
                        }
                    }
                }
            }
        }
    }
}
