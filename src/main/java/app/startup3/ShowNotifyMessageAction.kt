/*
 * Reads a parcelled NotifyMessage from a bundle and hands it, with the module registry, to
 * NotifyMessageHandler.handleNotify for the owner's activity.
 */
package app.startup3

import android.os.Bundle
import app.modules.ModuleHolder
import com.torlanix.data.model.NotifyMessage

class ShowNotifyMessageAction(
    private val bundle: Bundle,
    private val owner: NotifyMessageHandler
) : () -> Any {
    override fun invoke(): Any {
        // Without the key or an activity nothing is dispatched; true is returned either way.
        if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
            val notifyMessage: NotifyMessage? =
                bundle.getParcelable("com.torlanix.gcm.notify.message")
            val module = ModuleHolder.registry
            owner.activity?.let {
                NotifyMessageHandler.handleNotify(module, notifyMessage, it)
            }
        }
        return true
    }
}
