/*
 * Shows a single login button: its click goes to SwitchingClickListener with a router class name,
 * and the action bar title comes from BrivaNorPreferences. On each resume, it finishes the host
 * activity if a login session already exists, and otherwise records a view event.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import app.startup3.BottomNavigationHelper
import app.location.AccountGate
import app.startup3.LayoutIds
import app.promotion.ViewIds
import app.login.events.SwitchingClickListener
import app.memberprofile.BrivaNorPreferences
import resource.ResourceStrings
import app.shoppingcart.style.LoginRegisterItem
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.login.ui.LoginAppButton

open class LoginSimpleFragment : ActionBarFragment() {

    private lateinit var btnLogin: LoginAppButton
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // btnLogin is already assigned here, because onCreateView runs before onActivityCreated.
        super.onActivityCreated(savedInstanceState)
        this.setActionBarTitle(
            BrivaNorPreferences(requireContext()).getBrivaNorTitle()
        )

        BottomNavigationHelper.syncBottomNavigation(activity)

        btnLogin.setLoginAppMode(LoginRegisterItem(context))
        // The listener receives the router entry class name as a plain string, along with this
        // fragment.
        btnLogin.setOnClickListener(
            SwitchingClickListener(
                0,
                "com.torlanix.base.router.args.BrivaNorFragmentEntryV3",
                this
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.login_simple, container, false)

        btnLogin = view.findViewById(ViewIds.btn_login)

        return view
    }

    override fun onResume() {
        super.onResume()
        // With a login session, the host activity is finished instead of tracking the view; if the
        // fragment is detached, activity is null and nothing happens.
        when (AccountGate.hasLoginSession()) {
            true -> activity?.finish()
            else -> {
                AnalyticsTracker.getInstance().trackView(
                    this.getString(ResourceStrings.fa_vip_member),
                    null,
                    null
                )
            }
        }
    }
}
