/*
 * Returns a notification builder preset with the current time, default vibration and lights, a 300
 * ms vibration, a green light on 300 ms and off 1000 ms, and auto-cancel; callers add content.
 */
package app.notification

import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import app.resource.ids.DrawableRes2

object NotificationBuilder {
    @JvmStatic
    fun buildNotification(context: Context): NotificationCompat.Builder {
        // Targets the "torlanix-notification" channel, which NotificationChannels must have created
        // first.
        val builder = NotificationCompat.Builder(context, "torlanix-notification")
            .setWhen(System.currentTimeMillis())
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setVibrate(longArrayOf(0, 300))
            .setLights(Color.GREEN, 300, 1000)
            .setAutoCancel(true)
        // Android rejects notifications without a small icon, so every builder returned here
        // carries one.
        builder.setSmallIcon(DrawableRes2.ic_notification)
        return builder
    }
}
