/*
 * A Runnable that does one of three jobs, picked by a: 0 runs the invalidation client's setup
 * runnable, 1 sets the app-events user ID from b, and any other value treats b as the welcome
 * activity and routes it onward. On that route a deep-link type is chosen once by priority and
 * then used twice: first to hand the matching URL to DeepLinkHandler, then to build the intent for
 * the next screen. An app-open event is recorded between the two steps. The run ends by starting
 * the chosen intent through MainActivityIntentHolder and finishing the activity. The type of b
 * must match a, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.room

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.core.app.NotificationManagerCompat
import app.image.RefereeLinkHandler
import app.location.AccountGate
import app.modules.ModuleRegistry
import app.order2.NotifyTargetType
import app.resource.ids.R
import com.facebook.appevents.AppEventsLogger
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.utils.CookieUtils
import java.lang.ref.WeakReference
import welcomepage.DeepLinkHandler
import welcomepage.MainActivityIntentHolder

class d_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> (b as MultiInstanceInvalidationClient).setUpRunnable.run()
            1 -> AppEventsLogger.setUserID(b as String)
            else -> {
                val activity = b as WelcomePageActivity

                // Built before the type is chosen because its host feeds the notification check
                // and its url feeds the login args further down.
                val deepLinkHandler = DeepLinkHandler(activity, activity.viewModel.rawDeepLinkUrl, activity.viewModel.facebookAppLinkRawUrl?.toString(), activity.viewModel.appsLinkUrl)
                // Checks run in priority order so exactly one type wins. For example, when the
                // adult censor is required, ShouldLogin is chosen even if rawDeepLinkUrl is set,
                // and a redirect extra beats every link URL.
                val state = if (AccountGate.isAdultCensorRequired())
                    DeepLinkHandler.DeepLinkType.ShouldLogin
                else if (activity.intent?.extras?.containsKey("com.torlanix.redirect.activity") == true)
                    DeepLinkHandler.DeepLinkType.Redirect
                else if (activity.viewModel.rawDeepLinkUrl != null)
                    DeepLinkHandler.DeepLinkType.DynamicLink
                else if (activity.viewModel.facebookAppLinkRawUrl != null)
                    DeepLinkHandler.DeepLinkType.FacebookAppLink
                else if (activity.viewModel.appsLinkUrl != null)
                    DeepLinkHandler.DeepLinkType.AppsLink
                else
                    DeepLinkHandler.DeepLinkType.Other

                // ShouldLogin falls to else and dispatches nothing here; its URL reaches the login
                // screen through args later.
                when (state) {
                    DeepLinkHandler.DeepLinkType.DynamicLink -> activity.viewModel.rawDeepLinkUrl?.let {
                        DeepLinkHandler.handleDeepLink(it)
                    }
                    DeepLinkHandler.DeepLinkType.Redirect -> {
                        // If no message is stored, tracking and the full-URL step are skipped, but
                        // rawDeepLinkUrl is still handled below.
                        activity.intent?.extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")?.let {

                            // pass the message's custom data on as a query string
                            val tracker = AnalyticsTracker.getInstance()
                            val queryBuilder = Uri.Builder()
                            // Entries with null values are skipped, and an entry that throws while
                            // being appended is dropped, so the remaining entries still go in.
                            it.Cbd?.entries?.forEach { entry ->
                                if (entry.value != null) {
                                    try {
                                        queryBuilder.appendQueryParameter(entry.key, Uri.encode(entry.value))
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // A null or empty query means no entries were added, so no campaign
                            // hit is sent. For example, Cbd {a=1} gives the query "a=1" and sends
                            // dl "?a=1".
                            val query = queryBuilder.build().query?.takeUnless { q -> q.isEmpty() }
                            if (query != null) {
                                // If gaTracker is null, the hit is skipped without error.
                                tracker.gaTracker?.let { campaignTracker ->
                                    val params = HashMap<String, String>()
                                    params["dl"] = "?$query"
                                    campaignTracker.dispatcher.sendV2(params, "")
                                }
                            }

                            // The open is tracked with source "push" for every message read,
                            // whether or not a query was built.
                            AnalyticsTracker.getInstance().trackNotificationOpened(
                                it.Title,
                                it.Content,
                                "push",
                                it.TargetTypeCode,
                                it.Cbd
                            )

                            // Only FullUrl targets pass CustomField1 to the deep-link handler.
                            val notifyTargetType = NotifyTargetType.from(it.TargetType)
                            if (notifyTargetType == NotifyTargetType.FullUrl) {
                                DeepLinkHandler.handleDeepLink(it.CustomField1)
                            }
                        }
                        // This runs after the message handling, so a redirect that also has a raw
                        // link dispatches both URLs.
                        activity.viewModel.rawDeepLinkUrl?.let {
                            DeepLinkHandler.handleDeepLink(it)
                        }
                    }
                    DeepLinkHandler.DeepLinkType.FacebookAppLink -> activity.viewModel.facebookAppLinkRawUrl?.toString()?.let {
                        DeepLinkHandler.handleDeepLink(it)
                    }

                    DeepLinkHandler.DeepLinkType.AppsLink -> activity.viewModel.appsLinkUrl?.let {
                        DeepLinkHandler.handleDeepLink(it)
                    }
                    // Other reads its URL from the intent extras, not from the view model.
                    DeepLinkHandler.DeepLinkType.Other -> activity.intent.extras?.getString("com.torlanix.welcomepageactivity.url")?.let {
                        DeepLinkHandler.handleDeepLink(it)
                    }
                    else -> Unit
                }

                // A user who is not logged in gets the first-open event name and a logged-in user
                // gets the app-open name; both events report whether notifications are enabled for
                // the handler's host.
                if(!CookieUtils.isLoggedIn(activity)) {
                    AnalyticsTracker.getInstance().trackAppOpen(activity.getString(R.string.fa_first_open), NotificationManagerCompat.from(deepLinkHandler.host).areNotificationsEnabled())
                } else {
                    AnalyticsTracker.getInstance().trackAppOpen(activity.getString(R.string.fa_app_open), NotificationManagerCompat.from(deepLinkHandler.host).areNotificationsEnabled())
                }

                // The weak reference keeps the holder from making the activity reachable once it
                // is finished below.
                val intentHolder = MainActivityIntentHolder(
                    WeakReference(activity)
                )
                intentHolder.put(
                    "com.torlanix.welcomepageactivity.from.welcomepage",
                    true
                )

                // A non-null result is a separate intent to start; null means the branch edited
                // the holder's main activity intent instead.
                val launchIntent: Intent? =
                    when (state as DeepLinkHandler.DeepLinkType) {
                        // Clears login data, then builds a login intent. The referee link is
                        // handled while the intent is built, and the args carry
                        // deepLinkHandler.url with their first value left null.
                        DeepLinkHandler.DeepLinkType.ShouldLogin -> {
                            ModuleRegistry.couponService.getEnabledState().clearLoginData()
                            Intent(activity, LoginMainActivity::class.java).apply {
                                activity.viewModel.rawDeepLinkUrl?.let {
                                    RefereeLinkHandler(activity).handleUrl(it)
                                }
                                val args: LoginMainActivityArgs = LoginMainActivityArgs(
                                    null,
                                    deepLinkHandler.url,
                                )

                                putExtras(args.buildBundle())
                            }
                        }
                        DeepLinkHandler.DeepLinkType.Redirect -> {
                            // With hasparent present, the class stored under the redirect.activity
                            // extra is launched and gets all of this intent's extras. That extra
                            // must hold a Class, or the cast fails.
                            if (activity.intent?.extras?.containsKey("com.torlanix.redirect.hasparent") == true) {

                                Intent(
                                    activity,
                                    activity.intent.extras!!.get("com.torlanix.redirect.activity")!! as Class<*>
                                ).apply {
                                    putExtras(activity.intent)
                                }
                            } else {
                                // Without hasparent, the extras are copied onto the main activity
                                // intent and null is returned, so no separate intent is built.
                                activity.intent.extras?.let {
                                    intentHolder.getMainActivityIntent()?.apply {
                                        putExtras(it)
                                    }
                                }

                                null
                            }
                        }
                        DeepLinkHandler.DeepLinkType.DynamicLink -> {
                            // Marks the main intent as opened from a dynamic link, sets its data
                            // to the raw URL and replaces its flags with NEW_TASK or CLEAR_TOP.
                            // getMainActivityIntent is called for each step, so these edits only
                            // combine if it returns the same instance each time.
                            val bundle = Bundle()
                            bundle.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
                            intentHolder.getMainActivityIntent()?.putExtras(bundle)
                            // rawDeepLinkUrl was non-null when this type was chosen, which is why
                            // it is parsed here without a check.
                            intentHolder.getMainActivityIntent()?.data = Uri.parse(activity.viewModel.rawDeepLinkUrl)
                            intentHolder.getMainActivityIntent()?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            null // 因為有一個 intent 可以開，所以這邊回 null
                        }
                        DeepLinkHandler.DeepLinkType.FacebookAppLink -> {
                            // The app-link URL was non-null when this type was chosen, so toString
                            // yields its text rather than null.
                            intentHolder.getMainActivityIntent()?.data = Uri.parse(activity.viewModel.facebookAppLinkRawUrl?.toString())
                            null // 因為有一個 intent 可以開，所以這邊回 null
                        }

                        DeepLinkHandler.DeepLinkType.AppsLink -> {

                            // Mirrors DynamicLink with its own from-appslink flag, but leaves the
                            // intent flags unchanged.
                            val bundle = Bundle()
                            bundle.putBoolean("com.torlanix.welcomepageactivity.from.appslink", true)
                            intentHolder.getMainActivityIntent()?.putExtras(bundle)

                            intentHolder.getMainActivityIntent()?.data = Uri.parse(activity.viewModel.appsLinkUrl)
                            null // 因為有一個 intent 可以開，所以這邊回 null
                        }

                        DeepLinkHandler.DeepLinkType.Other -> {
                            // All extras are copied to the main intent, and if a url extra exists
                            // it also becomes the intent's data.
                            activity.intent.extras?.let {
                                intentHolder.getMainActivityIntent()?.apply {
                                    putExtras(it)
                                }
                            }
                            activity.intent?.extras?.getString("com.torlanix.welcomepageactivity.url")?.let {
                                intentHolder.getMainActivityIntent()?.data = Uri.parse(it)
                            }
                            null
                        }
                    }

                // Called for every type; launchIntent is null unless the type is ShouldLogin, or
                // Redirect with hasparent.
                intentHolder.startActivityWithIntent(launchIntent)

                // The welcome activity is finished after the start request, so it does not stay on
                // the back stack.
                activity.finish()
            }
        }
    }
}
