/*
 * Posts a reminder notification that opens an HTTPS link on the dynamic link domain and carries a
 * route to the hot-sale ranking screen in its extras. The steps run in order: channels, then the
 * route bundle, the pending intent and the notification. Any exception fails the work without a
 * retry.
 */
package com.torlanix.base.work

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification.NotificationBuilder
import app.notification.NotificationChannels
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn

class HibernationRemindWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            NotificationChannels.createNotificationChannels(applicationContext)
            val myWalletActivityRoute = RouteMetaFactory.hotSaleRankingActivityRoute()
            val bundle = Bundle()
            // The route goes under the instantDestination key, so whatever handles the link can
            // read it from the intent extras.
            putArgIn(RouteMeta::class.java, bundle, myWalletActivityRoute, "instantDestination")
            // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an earlier matching
            // pending intent instead of keeping the old ones.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.Builder()
                        .scheme("https")
                        .authority(applicationContext.getString(StringRes2.dynamic_link_domain))
                        .build()
                    // Clearing the task starts the handler in a fresh task rather than on top of
                    // an existing back stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtras(bundle)
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationBuilder.buildNotification(applicationContext)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(applicationContext.getString(StringRes2.hibernation_reminder_title) + "\uD83D\uDE0D")
                .setContentText(applicationContext.getString(StringRes2.hibernation_reminder_message))
                .setContentIntent(pendingIntent)
            with(NotificationManagerCompat.from(applicationContext)) {
                // Because the id is fixed, a later reminder replaces the one already shown instead
                // of stacking beside it.
                notify(HIBERNATION_NOTIFICATION_ID, builder.build())
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        private const val HIBERNATION_NOTIFICATION_ID = 281
    }
}
