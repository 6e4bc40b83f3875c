package com.torlanix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.junit.AfterClass
import org.junit.BeforeClass
import shopserver.ShopServer
import talvirel.CookieStore
import java.time.Duration
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric creates none of the manifest's content providers; on a device they run before any
 * activity: androidx.startup's (WorkManager, ProcessLifecycleOwner) and the Facebook SDK's. Tests
 * start them the same way.
 */
fun startManifestProviders() {
    // The test device has no Google Play services: their advertising-id service can't be bound.
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torlanix.androidx-startup")
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.torlanix.FacebookInitProvider")
}

/**
 * Gives the test device Google Play services, as a phone with them has: the Play services and Play Store packages,
 * system apps signed with Google's certificate (the one the app's play-services library knows Google's packages by),
 * at the version that library asks for. GoogleApiAvailability checks these.
 */
fun installPlayServices(context: Context) {
    val google = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzc").apply { isAccessible = true }.get(null)
    val certificate = Class.forName("com.google.android.gms.common.zzl").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(google) as ByteArray
    for (name in listOf("com.google.android.gms", "com.android.vending")) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(certificate))
            applicationInfo = ApplicationInfo().apply { packageName = name; flags = ApplicationInfo.FLAG_SYSTEM; enabled = true }
        })
    }
}

/** Robolectric's active network has no internet capability; this gives it one. */
fun connectToInternet(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * A shop https [link] opened as the system opens it: resolved through the manifest's intent filters (to the welcome
 * page, checked) and started there; returns the intent the welcome page starts the main screen with.
 */
fun openShopLink(link: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    startManifestProviders()
    connectToInternet(app)
    val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
    org.junit.Assert.assertEquals(WelcomePageActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)
    return awaitStartedActivity(Robolectric.buildActivity(WelcomePageActivity::class.java, view).setup().get())!!
}

/** Runs the main looper while the app works on other threads, until [activity] starts another activity. */
fun awaitStartedActivity(activity: Activity, timeoutMillis: Long = 20_000): Intent? {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The Compose roots under [view]. */
fun composeRoots(view: View): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

/** [node] and the semantics nodes under it, in order. */
fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

/** The texts of the Compose screens under [view], laid out first (lazy lists compose their items while measuring). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun composeTexts(view: View): List<String> = composeRoots(view).flatMap { root ->
    root.measureAndLayoutForTest()
    semanticsNodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}

/** Taps (semantics click action) the nearest clickable node of the last Compose node under [view] that shows [text]. */
fun tapText(view: View, text: String) {
    var node = composeRoots(view).flatMap { semanticsNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** Runs the main looper (100 ms steps) while the app works on other threads, until [done]. */
fun runUntil(timeoutMillis: Long = 20_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** The first view under [view], in layout order, that is a TextView showing [text] (with [shownOnly], a shown one). */
fun findText(view: View, text: String, shownOnly: Boolean = false): View? {
    if ((!shownOnly || view.isShown) && view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text, shownOnly)?.let { return it }
    return null
}

/** Runs the main looper and lays the screen out (phone width, [height] tall) while the app loads on other threads, until a view shows [text]. */
fun awaitText(root: View, text: String, timeoutMillis: Long = 20_000, height: Int = 1920, shownOnly: Boolean = false): View? {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, height)
        findText(root, text, shownOnly)?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** Prints the screen an activity shows: its class and the texts of its visible views, in layout order. */
fun printScreen(activity: Activity) {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(activity.window.decorView)
    println("Screen: ${activity.javaClass.name}")
    texts.forEach { println("  $it") }
}

/**
 * Base of the test classes that need the shop's backend: the stand-in server runs on localhost:8089 while the class runs.
 * Such a class also turns Robolectric's Conscrypt off: it would be installed for the whole JVM, and the server's TLS (JDK)
 * fails under it.
 */
open class ShopServerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            ShopServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            ShopServer.shutdown()
        }
    }
}

/**
 * A WebView that, like a real one, reports each loaded page as started, progressing and finished
 * through the app's WebViewClient/WebChromeClient (Robolectric's own WebView reports nothing, so
 * the page's loading spinner would spin forever).
 */
@Implements(WebView::class)
class PageLoadingWebView : ShadowWebView() {
    init { performSuccessfulPageLoadClientCallbacks() }
}

/** The first WebView in [view]'s tree. */
fun findWebView(view: View): WebView? = view as? WebView
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

/** A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after a login. */
fun logInMember(context: Context) {
    CookieStore.getInstance(context).prefs.edit().putString("com.torlanix.cookie.auth", "member-auth").commit()
}

/** Logs the member out again (as LogoutHandler does): the CookieStore singleton outlives the test's application. */
fun logOutMember() {
    CookieStore.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().remove("com.torlanix.cookie.auth").commit()
}
