package app.backinstock.helper

import analytics.AnalyticsTracker
import app.image.ToastHelper
import baseres.BaseStrings
import app.rx.ErrorHandler
import app.promotion.StringRes2
import com.torlanix.backinstockalert.dialog.BackInStockHelper

/**
 * Subscribes the member to a back-in-stock alert for one product and spec. It sends the member
 * code, the stored guid preference as channel type, and notification input built from the email.
 * Any response other than "success" shows a retry toast and stops. On success it calls the
 * helper's finish handler, logs an analytics event, shows a confirmation toast, then opens the
 * post-notification dialog. Exceptions are swallowed and reported only when logErrors is true.
 */
class SubscribeBackInStockCoroutine(private val logErrors: Boolean,
                                    private val helper: BackInStockHelper,
                                    private val productId: String,
                                    private val specId: String,
                                    private val email: String?) {
    suspend fun run() {
        try {
            val memCode = helper.memberInfo.getMemberCode()
        
            val ctx = helper.memberInfo.getStringPreference("com.torlanix.app.guid")
        
            val input = helper.buildNotificationInput(email)
        
            val response = helper.api.subscribeBackInStock(memberCode = memCode,
                    salePageId = productId,
                    skuId = specId,
                    channeltype = ctx,
                    notifySettings = input)
        
            // The comparison ignores case. Example: "Success" passes, while "failed" shows the
            // retry toast.
            if (!response.equals("success", ignoreCase = true)) {
                val context = helper.context
                ToastHelper.show(context, context.getString(BaseStrings.retry_message))
                return
            }
        
            // Success
            val finishHandler = helper.onFinishHandler
            // A null finish handler is skipped, and the remaining success steps still run.
            finishHandler?.onFinish()
        
            val context = helper.context
            AnalyticsTracker.getInstance().trackSideBarItemClick(context.getString(BaseStrings.fa_back_in_stock_alert),
                    productId,
                    context.getString(BaseStrings.fa_back_in_stock_alert_button_default_wording),
                    helper.productName,
                    helper.productId,
                    null)
        
            ToastHelper.show(context, context.getString(StringRes2.subscribe_back_in_stock_alert))
        
            // Runs last, so it only appears after a successful subscription.
            helper.showPostNotificationDialog()
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        }
    }
}
