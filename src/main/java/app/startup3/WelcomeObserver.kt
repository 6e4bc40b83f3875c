/*
 * Runs welcome-screen startup each time the observed event fires: it schedules currency rate
 * updates tied to the process lifecycle, configures and initializes the shared app instance,
 * records the launch source, and finally posts the reconnect runnable.
 */
package app.startup3

import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.torlanix.WelcomePageActivity
import com.torlanix.utils.CurrencyRateUpdater
import app.actions.QuasaTraAppHolder
import app.actions.AuthCookiesProvider
import unnamed.CookieStorePathProvider
import tracking.NotifyTabPagerAdapter
import talvirel.ActivityNameResolver
import dynamiclink.isFromGcm

class WelcomeObserver(private val welcomeActivity: WelcomePageActivity) : Observer<Unit> {

    override fun onChanged(unit: Unit) {
        val welcomePageActivity = welcomeActivity
        // The updater's observer is added to the process lifecycle, not the activity's.
        CurrencyRateUpdater.getInstance(welcomePageActivity)
            .also { it.scheduleCurrencyRateUpdate() }
            .also { ProcessLifecycleOwner.get().lifecycle.addObserver(it.lifecycleObserver) }

        QuasaTraAppHolder.getApp().apply {
            // Cookies, network checker and debugger are all set before initialize() runs.
            setupCookie(CookieStorePathProvider(welcomePageActivity), AuthCookiesProvider(this))
            setNetworkChecker(NetworkChecker(welcomePageActivity))
            setDebugger(QuasaTraDebugger(welcomePageActivity))
            initialize()
        }

        val notifyTabPagerAdapter = NotifyTabPagerAdapter()
        notifyTabPagerAdapter.activityName = ActivityNameResolver.resolve(welcomePageActivity)
        val intent = welcomePageActivity.intent
        // Record where the app was started from
        if (isFromGcm(intent)) {
            val frCode = intent?.getStringExtra("com.torlanix.welcomepageactivity.frcode")
            if (!frCode.isNullOrEmpty()) {
                notifyTabPagerAdapter.trackSource(frCode)
            } else {
                notifyTabPagerAdapter.trackSource("direct")
            }
        } else if (intent?.extras?.getBoolean(
                "com.torlanix.welcomepageactivity.from.ref",
                false
            ) == true
        ) {
            val fromThirdPartyPay = intent.extras?.getBoolean(
                "com.torlanix.welcomepageactivity.from.thirdpartypay",
                false
            ) == true
            if (!fromThirdPartyPay) {
                notifyTabPagerAdapter.trackSource("ref")
            }
        }

        // The runnable is posted rather than run, so it runs on a later pass of the main loop.
        welcomePageActivity.mainHandler.post(welcomePageActivity.reconnectRunnable)
    }
}
