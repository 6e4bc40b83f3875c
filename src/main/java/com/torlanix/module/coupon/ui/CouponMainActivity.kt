/*
 * Hosts CouponMainFragment and asks CouponMainViewModel to load coupons for the main tab and sub
 * tab given in the route args. The load runs both when the activity is created and when a new
 * intent reaches the running activity, so a repeated navigation can switch tabs without a new
 * screen.
 */
package com.torlanix.module.coupon.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import coupon.main.CouponMainViewModel
import androidx.navigation.navArgs

class CouponMainActivity : NyBaseContentFragmentActivity() {

    lateinit var viewModel: CouponMainViewModel

    override fun createContentFragment(): Fragment = CouponMainFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The provider is scoped to this activity, so after a configuration change the stored view
        // model comes back and loadCoupons runs on it again.
        viewModel = ViewModelProvider(this).get(CouponMainViewModel::class.java)
        val args by navArgs<CouponMainActivityArgs>()
        viewModel.loadCoupons(args.mainTab, args.subTab)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one so the args below read its tabs.
        setIntent(intent)
        // The lookup returns the view model already held by this activity, so the new tabs are
        // loaded into the same instance.
        viewModel = ViewModelProvider(this).get(CouponMainViewModel::class.java)
        val args by navArgs<CouponMainActivityArgs>()
        viewModel.loadCoupons(args.mainTab, args.subTab)
    }
}
