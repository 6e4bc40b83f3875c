/*
 * Opens a fixed social fan page with a localized title. The URL, title and options-menu flag are
 * all set before super.onCreate. The menu callback inflates nothing and only sets four visibility
 * flags on the host's helper.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import analytics.AnalyticsTracker
import app.login.StringIds
import app.promotion.StringRes2

class FanPageWebFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = "https://www.facebook.com/"
        customTitle = getString(StringIds.sidebar_fanpage)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as? WebViewContentActivity)?.optionsMenuHelper?.setItemsVisible(true, false, true, false)
    }

    override fun onResume() {
        super.onResume()
        // The view is tracked only when this fragment is top-level, not nested inside another
        // fragment.
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().trackView(
                getString(StringRes2.fa_fan_page),
                null,
                null
            )
        }
    }
}
