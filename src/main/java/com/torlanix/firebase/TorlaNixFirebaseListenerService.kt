/*
 * Turns each incoming Firebase push into either a hand-off to a third-party SDK or a notification
 * built by the app. onMessageReceived first offers the message to the enabled SDKs in a fixed
 * order. Only when none claims it does the method copy the data into a Bundle, build a tap intent
 * into the welcome screen, load an optional picture, style text through buildStyledText from the
 * data's colour, size and bold keys, and post the notification. After posting, it sets a shared
 * preference flag, posts a bus event and reports received and displayed analytics. onNewToken
 * sends a refreshed token to the backend only for a logged-in user with Play Services.
 */
package com.torlanix.firebase

import analytics.AnalyticsTracker
import analytics.TrackEventDispatcher
import analytics.EventTracker
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import de.greenrobot.event.EventBus
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.utils.AppUtils
import com.torlanix.utils.CookieUtils
import com.torlanix.utils.NotifyMessageParser
import com.torlanix.utils.RedirectIntentBuilder
import com.quantumgraph.sdk.QG
import com.useinsider.insider.Insider
import device.status.NetworkStatusProvider
import firebase.FirebaseServiceTokenUpdater
import firebase.updateFirebaseToken
import app.image.CrashLogger
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import app.startup3.MipmapIds
import app.order2.NotifyTargetType
import app.notification.NotificationBuilder
import app.notification.NotificationChannels
import app.prefs.NotifyMessagePrefs
import app.resources.ResourceProviderHolder
import app.sdkinit.EmarsysSdkManager
import app.sdkinit.InsiderSdkManager
import app.sdkinit.QuantumGraphSdkManager
import app.resource.ids.StringRes
import text.styled.BoldText
import text.styled.ColorText
import text.styled.PlainText
import text.styled.SizedText
import text.styled.TextSource

/**
 * Extends FirebaseMessagingService, so the Firebase library calls onMessageReceived for delivered
 * messages and onNewToken when the registration token changes.
 */
class TorlaNixFirebaseListenerService : FirebaseMessagingService() {

    /**
     * Shared holder whose provider context is used to open the notify-message preferences after a
     * notification is posted.
     */
    @JvmField
    val configHolder: ResourceProviderHolder = ResourceProviderHolder.getInstance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Runs before any branch, on every message, so the channels exist by the time the app's
        // own builder posts.
        NotificationChannels.createNotificationChannels(this)

        // Branches are tried top to bottom and the first true one wins, so a message claimed by QG
        // is never offered to Emarsys or Insider. Short-circuit && means each SDK's handler runs
        // only when that SDK is enabled.
        when {
            // When handleRemoteMessage returns false, QG has not taken the message and evaluation
            // falls through to the next branch.
            QuantumGraphSdkManager.isEnabled
                    && QG.getInstance(this).handleRemoteMessage(remoteMessage) -> {
                AnalyticsTracker.getInstance().trackThirdPartyNotification("Minevel")
            }

            EmarsysSdkManager.isEnabled()
                    && EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage) -> {
                AnalyticsTracker.getInstance().trackThirdPartyNotification("Emarsys")
            }

            // Insider messages are recognised only by a "source" data entry equal to exactly
            // "Insider"; a missing key or any other value goes to the app's own notification.
            InsiderSdkManager.isEnabled()
                    && remoteMessage.data.containsKey("source")
                    && remoteMessage.data["source"] == "Insider" -> {
                Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
                AnalyticsTracker.getInstance().trackThirdPartyNotification("Insider")
            }

            else -> {
                // Copies every data entry into a Bundle as a string, so the parser and every later
                // getString read from one source. For example, data {message: "Hi", t: ""} gives
                // content text "Hi" and a title taken from the app name.
                val bundle = Bundle()
                for (key in remoteMessage.data.keys) {
                    bundle.putString(key, remoteMessage.data[key])
                }

                val builder = NotificationBuilder.buildNotification(this)
                // A missing message yields "", so the notification can still be built with empty
                // text; this plain text is replaced by a styled version further down.
                val message = bundle.getString("message", "")
                builder.setContentText(message)
                // msg4onClick chooses the PendingIntent flags below, while msg4message fills the
                // payload and chooses the intent; both are parsed from the same bundle.
                val msg4onClick = NotifyMessageParser.parseNotifyMessage(bundle)

                val msg4message = NotifyMessageParser.parseNotifyMessage(bundle)
                // Extras handed to the welcome screen: the raw message text, the parsed message
                // object and its Cbd value.
                val payload = Bundle().apply {
                    putString("com.torlanix.gcm.message.text", "$message")
                    putParcelable("com.torlanix.gcm.notify.message", msg4message)
                    putSerializable("com.torlanix.gcm.message.cbd", msg4message.Cbd)
                }
                // Every TargetType case, null included, adds the same frcode and fromwhere extras
                // and builds a welcome intent that redirects to main, so the target type does not
                // change the screen launched here.
                val intentWelcomeToMain = when (msg4message.TargetType) {
                    null -> {
                        payload.putString("com.torlanix.welcomepageactivity.frcode", msg4message.TraceFR)
                        payload.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val builder = RedirectIntentBuilder()
                        builder.createWelcomeIntent(this)
                        builder.setRedirectToMain()
                        builder.intent.apply {
                            putExtras(payload)
                        }
                    }

                    NotifyTargetType.MallHome.name,
                    NotifyTargetType.ShopHome.name -> {
                        payload.putString("com.torlanix.welcomepageactivity.frcode", msg4message.TraceFR)
                        payload.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val builder = RedirectIntentBuilder()
                        builder.createWelcomeIntent(this)
                        builder.setRedirectToMain()
                        builder.intent.apply {
                            putExtras(payload)
                        }
                    }

                    else -> {
                        payload.putString("com.torlanix.welcomepageactivity.frcode", msg4message.TraceFR)
                        payload.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val builder = RedirectIntentBuilder()
                        builder.createWelcomeIntent(this)
                        builder.setRedirectToMain()
                        builder.intent.apply {
                            putExtras(payload)
                        }
                    }
                }
                // Every case uses request code 0, so with FLAG_UPDATE_CURRENT each new push
                // updates the extras of the one existing PendingIntent instead of creating a
                // second. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
                val pendingIntent4main =
                    when (msg4onClick.TargetType) {
                        // null, SalePage, MallHome and ShopHome give a reusable PendingIntent. Any
                        // other target type also adds FLAG_ONE_SHOT, so that PendingIntent can be
                        // sent only once.
                        null ->
                            PendingIntent.getActivity(
                                this,
                                0,
                                intentWelcomeToMain,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        NotifyTargetType.SalePage.name ->
                            PendingIntent.getActivity(
                                this,
                                0,
                                intentWelcomeToMain,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        NotifyTargetType.MallHome.name, NotifyTargetType.ShopHome.name ->
                            PendingIntent.getActivity(
                                this,
                                0,
                                intentWelcomeToMain,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        else ->
                            PendingIntent.getActivity(
                                this,
                                0,
                                intentWelcomeToMain,
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                    }
                builder.setContentIntent(pendingIntent4main)

                // Stays null when there is no image_url or loading throws, and that null selects
                // the text style and the launcher icon below.
                var bitmap: Bitmap? = null
                // A missing image_url and an empty one both compare equal to "", so no loader is
                // created for either.
                if ("" != bundle.getString("image_url", "")) {
                    val imageLoader = ImageLoader.getInstance(this)
                    val imageUrl = bundle.getString("image_url", "")
                    val placeholderResId = imageLoader.placeholderResId
                    val loaderContext = imageLoader.context
                    try {
                        // without a url the placeholder resource is shown instead
                        bitmap = if (imageUrl != null && "" != imageUrl) {
                            // get() blocks until the image arrives. FirebaseMessagingService calls
                            // onMessageReceived on a background thread, so the wait does not stall
                            // the UI.
                            imageLoader.createRequest(placeholderResId, imageUrl, false).get()
                        } else {
                            BitmapFactory.decodeResource(loaderContext.resources, placeholderResId)
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught. It is recorded to the crash logger and
                        // reported with the URL and the device's network status, and the
                        // notification then falls back to the text style.
                        CrashLogger.getInstance()
                            .recordException(Exception("LoadImageSyncException , Url:$imageUrl,Exception:$e"))
                        AgathaLogApi.getInstance(loaderContext)
                            .reportLog(imageUrl, e.toString(), NetworkStatusProvider.getDeviceStatus(loaderContext))
                        e.printStackTrace()
                    }
                }
                // Picture style: the content and summary text take colour from "mc" and bold from
                // "mb". Size is passed as "", so "ms" is ignored whenever an image is shown.
                if (bitmap != null) {
                    val bigPicture = NotificationCompat.BigPictureStyle()
                    bigPicture.bigPicture(bitmap)
                    val colorBitmapStyled =
                        buildStyledText(
                            message,
                            bundle.getString("mc", ""),
                            "",
                            bundle.getString("mb", "")
                        )
                    builder.setContentText(colorBitmapStyled)
                    val colorBitmapStyled2 =
                        buildStyledText(
                            message,
                            bundle.getString("mc", ""),
                            "",
                            bundle.getString("mb", "")
                        )
                    bigPicture.setSummaryText(colorBitmapStyled2)
                    builder.setStyle(bigPicture)
                } else {
                    // Text style: the "ms" size applies here, and the launcher icon becomes the
                    // large icon in place of a picture.
                    val bigText = NotificationCompat.BigTextStyle()
                    val colorStyled =
                        buildStyledText(
                            message,
                            bundle.getString("mc", ""),
                            bundle.getString("ms", ""),
                            bundle.getString("mb", "")
                        )
                    builder.setContentText(colorStyled)
                    val colorStyled2 =
                        buildStyledText(
                            message,
                            bundle.getString("mc", ""),
                            bundle.getString("ms", ""),
                            bundle.getString("mb", "")
                        )
                    bigText.bigText(colorStyled2)
                    builder.setStyle(bigText)
                    bitmap = BitmapFactory.decodeResource(this.resources, MipmapIds.ic_launcher)
                }
                // Receives either the loaded picture or the launcher icon decoded in the text
                // branch.
                builder.setLargeIcon(bitmap)

                // The title takes colour from "tc" and bold from "tb" and is never sized. With t =
                // "Sale", tc = "#FF0000" and tb = "1", both the title and the ticker read "Sale"
                // in bold red.
                val colorTitleStyled =
                    buildStyledText(
                        getMessageTitle(bundle),
                        bundle.getString("tc", ""),
                        "",
                        bundle.getString("tb", "")
                    )
                builder.setContentTitle(colorTitleStyled)
                val colorTitleStyled2 =
                    buildStyledText(
                        getMessageTitle(bundle),
                        bundle.getString("tc", ""),
                        "",
                        bundle.getString("tb", "")
                    )
                builder.setTicker(colorTitleStyled2)
                // On Android 8 and later, the channel's sound setting takes precedence over this
                // call.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

                val notification = builder.build()
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The fixed id 1 means each new notification from this branch replaces the
                // previous one instead of stacking.
                notificationManager.notify(1, notification)

                // Marks that an unread notify message exists; this code only ever sets it to true.
                NotifyMessagePrefs(configHolder.provider.context).prefs.edit()
                    .putBoolean("com.torlanix.notifymessage.has.new.notify.message", true)
                    .apply()

                // Posted after the notification and the flag, so a subscriber reacting to it
                // already sees the flag set.
                EventBus.getDefault().post("onReceiveGcmMessage")

                // Parsed once more for analytics: TargetTypeCode becomes the landing_page value,
                // and Cbd is attached to the GA event.
                val msgParsed = NotifyMessageParser.parseNotifyMessage(bundle)
                val receivedTracker = AnalyticsTracker.getInstance()
                val receivedTitle = getMessageTitle(bundle)
                val receivedLandingPage = msgParsed.TargetTypeCode
                val receivedContent = bundle.getString("message", "")
                val receivedCbd = msgParsed.Cbd
                // notification_received is logged for every app-built notification, whether or not
                // the user allows notifications; each tracker is skipped when it is null.
                val receivedFirebaseTracker = receivedTracker.facebookTracker
                if (receivedFirebaseTracker != null) {
                    val params = Bundle()
                    params.putString("message_title", receivedTitle)
                    params.putString("landing_page", receivedLandingPage)
                    params.putString("content", receivedContent)
                    receivedFirebaseTracker.analytics.logEvent("notification_received", params)
                }
                val receivedEventTracker = receivedTracker.gaTracker
                if (receivedEventTracker != null) {
                    val paramsBuilder = EventTracker.EventBuilder()
                    // addParam takes the value first and the key name second.
                    paramsBuilder.addParam(receivedTitle, "message_title")
                    paramsBuilder.addParam(receivedLandingPage, "landing_page")
                    paramsBuilder.addParam(receivedContent, "content")
                    paramsBuilder.setEventName("notification_received")
                    val params = paramsBuilder.buildStringParams()
                    // Adds Cbd's entries to params through putPrefixedEntries before sending, so
                    // the received and displayed events carry the same extra entries.
                    receivedEventTracker.putPrefixedEntries(params, receivedCbd)
                    TrackEventDispatcher.sendDefault(receivedEventTracker.dispatcher, params)
                }

                val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
                // notification_displayed is sent only when the app's notifications are enabled;
                // otherwise the notify call above shows nothing to the user.
                if (notificationManagerCompat.areNotificationsEnabled()) {
                    val displayedTracker = AnalyticsTracker.getInstance()
                    val displayedTitle = getMessageTitle(bundle)
                    val displayedLandingPage = msgParsed.TargetTypeCode
                    val displayedContent = bundle.getString("message", "")
                    val displayedCbd = msgParsed.Cbd
                    val displayedFirebaseTracker = displayedTracker.facebookTracker
                    if (displayedFirebaseTracker != null) {
                        val params = Bundle()
                        params.putString("message_title", displayedTitle)
                        params.putString("landing_page", displayedLandingPage)
                        params.putString("content", displayedContent)
                        displayedFirebaseTracker.analytics.logEvent("notification_displayed", params)
                    }
                    val displayedEventTracker = displayedTracker.gaTracker
                    if (displayedEventTracker != null) {
                        val paramsBuilder = EventTracker.EventBuilder()
                        paramsBuilder.addParam(displayedTitle, "message_title")
                        paramsBuilder.addParam(displayedLandingPage, "landing_page")
                        paramsBuilder.addParam(displayedContent, "content")
                        paramsBuilder.setEventName("notification_displayed")
                        val params = paramsBuilder.buildStringParams()
                        displayedEventTracker.putPrefixedEntries(params, displayedCbd)
                        TrackEventDispatcher.sendDefault(displayedEventTracker.dispatcher, params)
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // QG is given the new id whenever it is enabled, even when the backend update below is
        // skipped.
        if (QuantumGraphSdkManager.isEnabled) {
            QG.logFcmId(applicationContext)
        }

        val firebaseApplicationContextHolder = FirebaseServiceTokenUpdater(this)
        val context: Context = firebaseApplicationContextHolder.context
        // The backend update is skipped without Play Services or when the user is not logged in,
        // so this method does not send a token refreshed while logged out.
        if (!AppUtils.checkGooglePlayServices(context) || !CookieUtils.isLoggedIn(context)) {
            return
        }
        // Runs the network update on the IO dispatcher in a new scope, so onNewToken returns at
        // once.
        CoroutineScope(Dispatchers.IO).launch {
            updateFirebaseToken(false, firebaseApplicationContextHolder, token)
        }
    }

    /**
     * Returns the "t" entry when it is present and non-empty; a missing or empty "t" falls back to
     * the app_name string.
     */
    fun getMessageTitle(bundle: Bundle): String? =
        if ("" != bundle.getString("t", "")) {
            bundle.getString("t")
        } else {
            getString(StringRes.app_name)
        }

    companion object {
        /**
         * Wraps the text in decorations, each added only when its argument parses: colour
         * innermost, then size, then bold outermost. For example, ("Hi", "#FF0000", "14", "1")
         * gives BoldText(SizedText(ColorText(PlainText("Hi"), red), 14)), while ("Hi", "#ZZ", "x",
         * "") gives plain text only.
         */
        @JvmStatic
        fun buildStyledText(
            text: String?,
            color: String,
            size: String,
            bold: String
        ): CharSequence {
            // Colour is the first layer, so it always wraps the plain text itself.
            val plainText = PlainText(text)
            var textStyled: TextSource = plainText
            // An empty string, which is the default when the key is absent, skips the layer
            // without any parsing.
            if (color.isNotEmpty()) {
                // parseColor accepts forms like "#RRGGBB"; anything else leaves the colour layer
                // off.
                val parsedColor = try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (parsedColor != null) {
                    textStyled = ColorText(plainText, parsedColor)
                }
            }
            if (size.isNotEmpty()) {
                // A non-numeric size, for example "12px", leaves the size layer off.
                val parsedSize = size.toIntOrNull()
                if (parsedSize != null) {
                    textStyled = SizedText(textStyled, parsedSize)
                }
            }

            // Any non-empty value turns bold on, including "0" or "false".
            if (bold.isNotEmpty()) {
                textStyled = BoldText(textStyled)
            }

            // build() turns the layered source into the CharSequence used for the content,
            // summary, big text, title and ticker.
            return textStyled.build()
        }
    }
}
