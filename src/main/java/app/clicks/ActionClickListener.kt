/*
 * Turns one click into one of three actions, chosen by the source code fixed at construction. The
 * target carries whatever that action needs and is cast to the matching type only when a click
 * arrives, so a target that does not match its source fails at click time, not when the listener
 * is built.
 */
package app.clicks

import android.content.Intent
import android.view.View
import com.garravio.sdk.wallet.WalletDialogFragment
import lanlevio.LanleVioHeaderView

/**
 * Click listener whose action depends on [source]:
 * 0 runs a function, 1 opens the notification settings, any other value triggers the wallet action.
 */
class ActionClickListener(
    private val target: Any,
    private val source: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when {
            source == 0 -> {
                val function = target as () -> Unit
                function()
                return
            }
            source == 1 -> {
                val notificationHeaderView = target as LanleVioHeaderView
                val context = notificationHeaderView.context
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // The package comes from the header view's own context. The channel extra is
                    // added only when the header has a channel id; otherwise only the package is
                    // sent.
                    putExtra("android.provider.extra.APP_PACKAGE", notificationHeaderView.context.packageName)
                    notificationHeaderView.channelId?.let { channelId ->
                        putExtra("android.provider.extra.CHANNEL_ID", channelId)
                    }
                    // Lets the settings screen start even when the header's context is not an
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            else -> {
                val dialogFragment = target as WalletDialogFragment
                dialogFragment.viewModel.sendViaSms()
            }
        }
    }
}
