/*
 * Fetches the member's notify settings, stores them on the shared helper, then picks the next
 * back-in-stock step. With no email on file it shows the back-in-stock dialog. Otherwise it
 * launches the over-limit check, which later reads the email from those stored settings.
 */
package app.backinstock.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.rx.ErrorHandler
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import kotlinx.coroutines.launch

class CheckEmailCoroutine(private val logErrors: Boolean,
                          private val helper: BackInStockHelper,
                          private val productId: String,
                          private val specId: String) {
    suspend fun run() {
        try {
            val ctx = helper.memberInfo.getStringPreference("com.torlanix.app.guid")
            helper.notifySettings = helper.api.getNotifySettings(ctx)
        
            val email = helper.notifySettings?.emailNotification?.email
            if (email == null || email.isEmpty()) {
                helper.showBackInStockDialog(productId, specId)
                return
            }
        
            // Without an AppCompatActivity there is no lifecycle scope, so the flow stops silently
            // here.
            val context = helper.context as? AppCompatActivity ?: return
            // The launched check is given false for logErrors, so its failures are never reported.
            context.lifecycleScope.launch {
                CheckOverLimitCoroutine(false,
                        helper,
                        productId,
                        specId).run()
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        }
    }
}
