/*
 * Sends a click to one of three targets by an integer kind, casting the untyped target to the
 * class that kind expects. Kind 0 runs the popup's OK callback. Kind 1 switches a promotion view
 * holder between collapsed and expanded. Any other kind dismisses the wallet dialog and finishes
 * its activity with a result once the back stack is empty.
 */
package app.bundle

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicks.DesignatePromotionViewHolder
import app.clicks.ExpandChildrenAction
import app.clicks.TransitionListener
import app.wallet.ui.finishWithResult
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.garravio.sdk.wallet.WalletDialogFragment

class PopupClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BindForgottenMemberCardSuccessPopup).let { popup ->
                popup.onOkClick?.invoke()
            }

            1 -> (target as DesignatePromotionViewHolder).let { holder ->
                val wrapper = holder.wrapper
                // A null wrapper always takes the expand branch; it just isn't marked
                // expanded.
                if (wrapper != null && wrapper.isExpanded) {
                    holder.collapse()
                } else {
                    wrapper?.isExpanded = true
                    (holder.expandIcon.value as TextView).animate().rotation(180f).setDuration(250L).start()
                    val expandHolder = ExpandChildrenAction(holder)
                    val transition = AutoTransition()
                    transition.addListener(TransitionListener(holder))
                    transition.setDuration(100L)

                    // The delayed transition records the current layout, so the changes the expand
                    // action makes next animate over 100 ms with the listener attached.
                    TransitionManager.beginDelayedTransition(holder.itemView as ViewGroup, transition)
                    expandHolder.invoke()
                    TransitionManager.endTransitions(holder.transitionRoot())
                }
            }

            else -> (target as WalletDialogFragment).let { fragment ->
                fragment.dismiss()
                val activity = fragment.requireActivity()
                // The activity is finished only when the fragment back stack holds no entries;
                // otherwise it stays open after the dialog is dismissed.
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    activity.finishWithResult()
                }
            }
        }
    }
}
