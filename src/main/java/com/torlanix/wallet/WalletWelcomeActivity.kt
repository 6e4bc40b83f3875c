/*
 * Shows a welcome screen that asks the user to activate the wallet and hands a redirect URL back
 * to the screen that launched it. Route arguments are read lazily from the intent extras, and
 * onCreate inflates the binding and fills both texts and the toolbar title with the configured
 * wallet name. Tapping the first text sets RESULT_OK and finishes. The close menu item only
 * finishes, so the caller gets Android's default canceled result.
 */
package com.torlanix.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import bindings.ActivityWalletWelcomeBinding
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import app.menu2.CloseCallback
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import com.torlanix.R
import app.routeargs.RouteArgsLazy
import app.salepage3.ThemeColorManager

class WalletWelcomeActivity : NyActionBarActivity() {
    /**
     * Args are parsed only on first access, which is the next-step tap. A missing intent or
     * missing extras therefore throws at that tap and not at creation. A null intent reaches the
     * "null intent" message, and null extras throw the "null extras" message first.
     */
    val args by RouteArgsLazy(WalletWelcomeActivityArgs::class) {
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    private lateinit var binding: ActivityWalletWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned here before anything else reads it, because the theme and click
        // setup below depend on it.
        ActivityWalletWelcomeBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)

            // The toolbar lives in the inflated layout, so it can only be found after
            // setContentView.
            setSupportActionBar(findViewById<Toolbar>(R.id.wallet_welcome_toolbar))
            // The string is a format template, and the wallet name fills its placeholder.
            setActionBarTitle2(getString(R.string.activate_wallet).format(ConfigManager.walletName))
        }
        ThemeColorManager.getInstance().run {
            applyPrimaryButtonStyle(binding.firstText)
        }
        binding.run {
            secondText.text = getString(R.string.wallet_welcome_title).format(ConfigManager.walletName)
            firstText.setOnClickListener { onNextStepClick() }
        }
    }

    /**
     * Hands the redirect URL back to WalletWelcomeContract, whose caller goes on to the login step
     * with it.
     */
    private fun onNextStepClick() {
        setResult(Activity.RESULT_OK, Intent().putExtra("REDIRECT_URL", args.redirectUrl))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            // A close listener is attached only when the created item's provider is a
            // CloseActionProvider. Any other provider leaves the item without close handling.
            MenuItemFactory.create(this, menu, MenuItemType.Close).actionProvider?.let {
                if (it is CloseActionProvider) {
                    it.listener = object : CloseCallback {
                        override fun onClose() {
                            this@WalletWelcomeActivity.finish()
                        }
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }
}
