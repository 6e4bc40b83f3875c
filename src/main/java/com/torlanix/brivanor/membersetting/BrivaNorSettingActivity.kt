/*
 * Hosts the member settings screen. On first creation it puts the route's page info string into a
 * Bundle, attaches that to a new BrivaNorSettingFragment and navigates to it in content_frame.
 * After that the activity mostly hands work to whatever fragment sits in content_frame. Back
 * presses go through BackPressedFunction, finish() first lets a RefreshListener fragment refresh,
 * and activity results are forwarded to the fragment.
 */
package com.torlanix.brivanor.membersetting

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.location.RefreshListener
import app.navigation3.FragmentNavigator
import app.routeargs.RouteArgsLazy
import app.startup3.BottomNavigationHelper
import app.wallet.ActivityHelperObserver
import app.R

import backhandler.BackPressedRegistry

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs

class BrivaNorSettingActivity : NyBaseDrawerActivity() {

    /**
     * Route arguments are read from the intent extras through IntentExtrasProvider, which throws
     * if the intent or its extras are missing.
     */
    private val args: BrivaNorSettingActivityArgs by RouteArgsLazy(
        BrivaNorSettingActivityArgs::class,
        IntentExtrasProvider(this)
    )
    private val navigationHelper = ActivityHelperObserver(this)
    private val settingsLazy by lazy { navigationHelper.walletNavigator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_holder)
        BackPressedRegistry.register(this, BackPressedFunction(this))
        BottomNavigationHelper.bindWalletPageClick(this, settingsLazy)
        setSupportActionBar(this.findViewById(R.id.toolbar))
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = BrivaNorSettingFragment()
            val bundle = Bundle()
            // This key must match the one BrivaNorSettingFragment reads in onCreate, or the page
            // info arrives as null.
            bundle.putString(
                "com.torlanix.brivanor.membersetting.arg.registerMustFillPageInfo",
                args.registerMustFillPageInfoString
            )
            fragment.arguments = bundle
            val fragmentLauncher = FragmentNavigator()
            fragmentLauncher.fragment = fragment
            fragmentLauncher.containerId = R.id.content_frame
            fragmentLauncher.ensureFragmentArguments()
            fragmentLauncher.navigate(this)
        }
    }

    override fun onResume() {
        super.onResume()
        BottomNavigationHelper.updateBottomNavigationVisibility(this, false)
    }

    override fun finish() {
        val currentFragment = this.supportFragmentManager.findFragmentById(R.id.content_frame)
        // The refresh runs before super.finish, so the fragment acts while it is still attached.
        if (currentFragment is RefreshListener) {
            currentFragment.onRefresh()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment: Fragment? =
            this.supportFragmentManager.findFragmentById(R.id.content_frame)
        // Forwarded explicitly so the fragment in content_frame sees each result the activity
        // receives; nothing happens when the container is empty.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun hideNavigationIcon() {
        findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
    }
}
