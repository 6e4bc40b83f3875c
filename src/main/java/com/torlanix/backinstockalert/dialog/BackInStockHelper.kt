/*
 * Drives the back-in-stock alert flow from a given Context. For a guest, requestBackInStock shows
 * a login prompt; for a logged-in user it stores the finish callback and hands off to
 * CheckEmailCoroutine. showBackInStockDialog opens the email dialog, whose confirm path calls
 * addBackInStock to run SubscribeBackInStockCoroutine. deleteBackInStock removes a subscription
 * directly through the repository. Each coroutine runs in the activity's lifecycleScope, so it
 * starts only when the context is an AppCompatActivity.
 */
package com.torlanix.backinstockalert.dialog

import app.location.AccountGate
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.backinstock.helper.AppSettingsLambda
import app.backinstock.helper.BackInStockRepo
import app.backinstock.helper.CheckEmailCoroutine
import app.backinstock.helper.DialogClickHandler
import app.backinstock.helper.SubscribeBackInStockCoroutine
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import com.torlanix.postnotification.PostNotificationDialog
import app.startup3.AppPreferences
import core.R
import app.dialogs.AlertDialogHelper
import app.rx.ErrorHandler
import com.apollographql.apollo.api.Input as GraphQlInput
import kotlinx.coroutines.launch
import notification.PostNotificationType
import shared.R as SharedR
import app.image.ToastHelper

class BackInStockHelper(val context: Context) {
    var productId: String? = null
    var productName: String? = null
    val api = BackInStockRepo()
    val memberInfo = AppPreferences()
    /**
     * Stays null until assigned from outside this class; while null, buildNotificationInput sends
     * empty switch lists and no language type.
     */
    var notifySettings: Android_notifySettingsQuery.NotifySettings? = null

    fun showPostNotificationDialog(): Unit {
        // The prompt appears only on Android 13 or newer when app notifications are off, and only
        // if the context is a FragmentActivity that can host it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            val postNotificationDialog = PostNotificationDialog()
            postNotificationDialog.viewType = PostNotificationType.TO_SETTING
            postNotificationDialog.setCancelable(false)
            postNotificationDialog.onDismissCallback = AppSettingsLambda(this)
            (context as? FragmentActivity)?.let { postNotificationDialog.show(it.supportFragmentManager, "PostNotification") }
        }
    }

    /**
     * Copies each stored switch with its type and state, but forces the trace-list push switch and
     * the price-reduction email switch on. For example, push switches TRACELIST=false and another
     * type=false become TRACELIST=true and that type=false. A non-null email replaces the stored
     * address, and null keeps it. Apollo's optional turns null into an absent input, so missing
     * settings are left out of the request.
     */
    fun buildNotificationInput(email: String?): NotificationInput {
        val appPushNotificationSwitches = arrayListOf<AppPushNotificationSwitchInput>()
        notifySettings?.appPushNotification?.notificationSwitches?.forEach {
            // The trace list switch is always sent as enabled
            appPushNotificationSwitches.add(
                AppPushNotificationSwitchInput(
                    GraphQlInput.optional(it?.type),
                    GraphQlInput.optional(if (it?.type == AppPushNotificationEnum.TRACELIST) true else it?.isEnable)
                )
            )
        }

        val emailNotificationSwitches = arrayListOf<EmailNotificationSwitchInput>()
        notifySettings?.emailNotification?.notificationSwitches?.forEach {
            // The price reduction switch is always sent as enabled
            emailNotificationSwitches.add(
                EmailNotificationSwitchInput(
                    GraphQlInput.optional(it?.type),
                    GraphQlInput.optional(if (it?.type == EmailNotificationEnum.PRICEREDUCTION) true else it?.isEnable)
                )
            )
        }

        return NotificationInput(
            GraphQlInput.optional(
                AppPushNotificationInput(
                    GraphQlInput.optional(appPushNotificationSwitches)
                )
            ),
            GraphQlInput.optional(
                EmailNotificationInput(
                    GraphQlInput.optional(emailNotificationSwitches),
                    GraphQlInput.optional(notifySettings?.emailNotification?.languageType),
                    GraphQlInput.optional(email ?: notifySettings?.emailNotification?.email)
                )
            )
        )
    }

    /**
     * Holds the callback from the latest logged-in requestBackInStock call, or null when none was
     * given, so the callback outlives that call. Guest calls leave it untouched.
     */
    var onFinishHandler: OnFinishHandler? = null

    @JvmName("requestBackInStock")
    fun requestBackInStock(salePageId: String, skuId: String, onFinish: (() -> Unit)?) {

        if (AccountGate.hasLoginSession()) {
            onFinishHandler = onFinish?.let { OnFinishHandler(it) }
            // First argument: whether a failure gets reported
            (context as? AppCompatActivity)?.lifecycleScope?.launch {
                CheckEmailCoroutine(false, this@BackInStockHelper, salePageId, skuId).run()
            }
        } else {
            // Guests only get a cancelable login prompt: no request is sent, and onFinish is
            // neither stored nor called.
            AlertDialogHelper.showCancelableDialog(
                context,
                context.resources.getString(R.string.login_and_open_notification),
                true,
                context.resources.getString(R.string.ok),
                DialogClickHandler(this, 0)
            )
        }
    }

    fun showBackInStockDialog(salePageId: String, skuId: String): Unit {
        // Without a FragmentActivity context, the dialog is built but never shown.
        BackInStockAlertDialogFragment().also { dialog ->
            dialog.listener = BackInStockAlertClickListener(dialog, dialog, this, salePageId, skuId)
            (context as? FragmentActivity)?.let { dialog.show(it.supportFragmentManager, "BackInStock") }
        }
    }

    fun addBackInStock(salePageId: String, skuId: String, emailText: String?) {
        // First argument: whether a failure gets reported
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            SubscribeBackInStockCoroutine(true, this@BackInStockHelper, salePageId, skuId, emailText).run()
        }
    }

    @JvmName("deleteBackInStock")
    fun deleteBackInStock(salePageId: String, skuId: String, listener: OnFinishListener?) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            runCatching {
                val result = api.deleteBackInStock(memberCode = memberInfo.memberCode, salePageId = salePageId, id = skuId)
                when {
                    // Only "success", in any letter case, counts as removed. Any other reply shows
                    // the retry toast without calling the listener.
                    result.equals("success", true) -> {
                        // The listener runs before analytics and the toast, so an exception from
                        // it skips both and goes to ErrorHandler.
                        listener?.onFinish()
                        AnalyticsTracker
                            .getInstance()
                            .trackSideBarItemClick(
                                context.getString(SharedR.string.fa_remove_back_in_stock_alert),
                                salePageId,
                                (context as AppCompatActivity).resources.getString(SharedR.string.fa_back_in_stock_alert_button_cancel_wording),
                                productName,
                                productId,
                                null
                            )
                        ToastHelper.showToast(context, context.getString(R.string.back_in_stock_management_page_remove_success))
                    }

                    else -> {
                        ToastHelper.showToast(context, context.getString(SharedR.string.retry_message))
                    }
                }
            }.onFailure {
                // Catches exceptions from the call, the listener, tracking or the toasts, so the
                // coroutine does not crash.
                ErrorHandler.handleError(it)
            }
        }
    }

    /**
     * Used by deleteBackInStock; OnFinishHandler has the same single method and wraps the
     * requestBackInStock callback.
     */
    fun interface OnFinishListener {
        fun onFinish()
    }

    fun interface OnFinishHandler {
        fun onFinish()
    }
}
