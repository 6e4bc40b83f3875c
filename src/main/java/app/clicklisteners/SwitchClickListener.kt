package app.clicklisteners

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.ui.ProductBottomButton

// Shared click listener; action selects which kind of target handles the click.
public class SwitchClickListener(val target: Any?, val action: Int) : View.OnClickListener {
    /**
     * Target is cast unchecked per action, so a mismatched target and action pair throws
     * ClassCastException at click time.
     */
    public override fun onClick(view: View?) {
        when (this.action) {
            // Action 0 expects a LineLoginButton target.
            0 -> LineLoginButton.onLoginClick(this.target as LineLoginButton)
            1 -> {
                val welcomeOfflineView = this.target as WelcomeOfflineView
                // A null clickAction makes the click a no-op.
                welcomeOfflineView.clickAction?.invoke()
            }
            2 -> {
                val unbindAndTransferPointMemberCardPopup = this.target as UnbindAndTransferPointMemberCardPopup
                // Action 2 closes the popup without any other work.
                unbindAndTransferPointMemberCardPopup.dismiss()
            }
            // Any other action is the cancel back-in-stock alert button of a ProductBottomButton.
            else -> (this.target as ProductBottomButton).onButtonClickListener.onDismissClick()
        }
    }
}
