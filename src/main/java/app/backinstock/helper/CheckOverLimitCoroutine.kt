/*
 * Checks the member's current back-in-stock subscription count before adding another. At 100 or
 * more it shows a cancelable dialog whose button leads to subscription management. Below that, it
 * adds the subscription using the email from the notify settings stored on the helper, which may
 * be null.
 */
package app.backinstock.helper

import app.dialogs.AlertDialogHelper
import app.rx.ErrorHandler
import app.promotion.StringRes2
import com.torlanix.backinstockalert.dialog.BackInStockHelper

class CheckOverLimitCoroutine(private val logErrors: Boolean,
                              private val helper: BackInStockHelper,
                              private val productId: String,
                              private val specId: String) {
    suspend fun run() {
        try {
            val memCode = helper.memberInfo.getMemberCode()
        
            val subscribedCount = helper.api.getBackInStockSubscribedCount(memCode)
            // Example: 99 existing subscriptions proceeds to add; 100 shows the limit dialog.
            if (subscribedCount >= 100) {
                val context = helper.context
                // DialogClickRouter action 0 opens the trace list tab, where subscriptions are
                // managed.
                AlertDialogHelper.showCancelableDialog(context,
                        context.resources.getString(StringRes2.over_limit_and_goto_management),
                        true,
                        context.resources.getString(StringRes2.goto_management),
                        DialogClickRouter(helper, 0))
                return
            }
        
            val email = helper.notifySettings?.emailNotification?.email
            // Thrown errors land in the catch below and are reported only when logErrors is true.
            helper.addBackInStock(productId, specId, email)
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        }
    }
}
