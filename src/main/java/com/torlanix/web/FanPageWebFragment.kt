package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import analytics.AnalyticsTracker
import res.StringsR
import strings.StringR

class FanPageWebFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are set before super.onCreate, which runs with this url and title already in
        // place.
        url = "https://www.facebook.com/"
        customTitle = getString(StringsR.sidebar_fanpage)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as? WebViewContentActivity)?.optionsMenuHelper?.setItemsVisible(true, false, true, false)
    }

    override fun onResume() {
        super.onResume()
        // Tracked only as a top-level screen; when nested in another fragment the parent handles
        // the view.
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().trackView(
                getString(StringR.fa_fan_page),
                null,
                null
            )
        }
    }
}
