/*
 * Turns an incoming deep link into extras for WelcomePageActivity and then closes itself. From the
 * intent, it records whether the scheme is a ref or push scheme, whether the host matches any
 * payment-channel matcher, the widget action extra and the full data URI. It then starts the
 * welcome page with that bundle.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.BadParcelableException
import android.os.Bundle
import app.promotion.StringRes2
import app.startup3.BoCPayPredicate
import app.startup3.ICashPayChannelMatcher
import app.startup3.JkoPayChannelMatcher
import app.startup3.LinePayChannelMatcher
import app.startup3.PayChannelReturnMatcher
import app.startup3.ThirdPartyPayChannelMatcher
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.WelcomeWidgetAction

class DeepLinkActivity : Activity() {

    /**
     * Returns false when the intent has no data URI or no host; otherwise it returns the
     * predicate's answer.
     */
    fun hostMatches(predicate: (String) -> Boolean): Boolean {
        return intent.data?.host?.let(predicate) == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val welcomeIntent = Bundle().apply {
            // The ref flag is true if ConfigManager accepts the scheme or the scheme equals the
            // ref_scheme string resource.
            putBoolean(
                "com.torlanix.welcomepageactivity.from.ref",
                ConfigManager.isRefScheme(intent.scheme) || intent.scheme == getString(StringRes2.ref_scheme)
            )

            putBoolean(
                "com.torlanix.welcomepageactivity.from.pushscheme",
                intent.scheme == getString(StringRes2.push_scheme)
            )

            // The matchers are tried in order and stop at the first match, so the flag is true if
            // any one matches the host.
            putBoolean(
                "com.torlanix.welcomepageactivity.from.thirdpartypay",
                hostMatches(LinePayChannelMatcher)
                        || hostMatches(PayChannelReturnMatcher)
                        || hostMatches(JkoPayChannelMatcher)
                        || hostMatches(ICashPayChannelMatcher)
                        || hostMatches(ThirdPartyPayChannelMatcher)
                        || hostMatches(BoCPayPredicate)
            )

            // The widget action is read from an extra keyed by WelcomeWidgetAction's simple class
            // name, and both strings are null when their source is absent.
            putString("com.torlanix.welcomepageactivity.widget.action", intent.getStringExtra(WelcomeWidgetAction::class.simpleName))
            putString("com.torlanix.welcomepageactivity.url", intent.data?.toString())
        }.let {
            Intent(this, WelcomePageActivity::class.java).apply {
                putExtras(it)
            }
        }

        // On BadParcelableException or ClassNotFoundException, the incoming extras bundle is
        // cleared and the same welcome intent is started a second time. Any other exception, or a
        // failure of that second start, propagates.
        try {
            startActivity(welcomeIntent)
        } catch (e: Exception) {
            when (e) {
                is BadParcelableException, is ClassNotFoundException -> {
                    intent?.extras?.apply {
                        clear()
                    }
                    startActivity(welcomeIntent)
                }
                else -> throw e
            }
        } finally {
            // This activity is finished whether or not the welcome page started.
            finish()
        }
    }
}
