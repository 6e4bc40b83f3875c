/*
 * Shows a web page whose address comes from the typed route arguments, and, when hosted in
 * WebViewContentActivity, resets that activity's toolbar state instead of inflating a menu.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import app.routeargs.RouteArgsLazy

class AccumulativeConsumptionWebFragment : WebViewWithControlsFragment() {
    private val argsLazy = RouteArgsLazy(AccumulativeConsumptionWebFragmentArgs::class) {
        // Reading the arguments throws if the fragment was created without a Bundle.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the address is already set when the base class's
        // onCreate runs.
        url = argsLazy.value.targetUrl
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Any other host activity gets no toolbar change and no menu.
        when (val activity = activity) {
            is WebViewContentActivity -> {
                WebViewContentActivity.updateToolbarState(activity, false, false)
            }
        }
    }
}
