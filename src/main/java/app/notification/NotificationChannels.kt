package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.promotion.StringRes2

object NotificationChannels {
    /**
     * Creates the app's two notification channels.
     */
    @JvmStatic
    fun createNotificationChannels(context: Context) {
        // Channel IDs must match the IDs builders pass in; "torlanix-notification" is the one
        // NotificationBuilder uses, so renaming it here leaves those notifications without a
        // channel.
        val channelName = context.getString(StringRes2.channel_name)
        val channel = NotificationChannel("torlanix-notification", channelName, NotificationManager.IMPORTANCE_DEFAULT)

        val emarsysChannel = NotificationChannel(
            "emarsys-notification",
            context.getString(StringRes2.emarsys_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // Re-creating an existing channel is a no-op for importance, so calling this on every
        // start is harmless.
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
        notificationManager.createNotificationChannel(emarsysChannel)
    }
}
