/*
 * Shows the declaration text of a pay-later pay type. onCreateView inflates the layout and fills
 * its content view from the fragment's argument bundle. onStart sets the action bar title each
 * time the page starts.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.R
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Declaration page of a pay-later pay type: shows the declaration text handed in through
 * PayLaterDeclarationFragmentArgs (routed by PayLaterDeclarationRouteInfo).
 */
class PayLaterDeclarationFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes2.aftee_declaration_fragment, container, false)
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // this page must always be opened with the declaration bundle.
        val args = PayLaterDeclarationFragmentArgs.fromBundle(requireArguments())
        view.findViewById<TextView>(R.id.aftee_declaration_content).text = args.declaration
        return view
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitleRes(StringResourceIds.shoppingcart_declaration_title)
    }
}
