/*
 * Builds one WalletLauncher per activity on first use: WalletController when the
 * WalletLauncherFeature flag is on, ContextWalletLauncher otherwise. The object registers itself
 * as a lifecycle observer, creates the launcher in onCreate and binds it to the lifecycle in
 * onStart.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

@StabilityInferred(parameters = 0)
class ActivityHelperObserver(private val activity: ComponentActivity) :
    DefaultLifecycleObserver,
    WalletProvider {

    @Volatile
    private var cachedHelper: WalletLauncher? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override val walletNavigator: WalletLauncher
        get() {
            cachedHelper?.let { return it }

            // Double-checked creation: @Volatile lets the unlocked read see a published launcher,
            // and the locked recheck stops two threads from each building one.
            synchronized(this) {
                cachedHelper?.let { return it }

                val helper: WalletLauncher = if (WalletLauncher.WalletLauncherFeature.isEnabled()) {
                    WalletController(activity)
                } else {
                    ContextWalletLauncher(activity)
                }

                cachedHelper = helper
                return helper
            }
        }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Reading the getter here creates the launcher early, so onStart always has one to bind.
        cachedHelper = walletNavigator
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        cachedHelper?.bindLifecycle(owner)
    }
}
