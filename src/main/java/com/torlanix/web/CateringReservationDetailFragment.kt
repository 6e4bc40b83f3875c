package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.CateringReservationDetailArgs
import app.routeargs.RouteArgsLazy

class CateringReservationDetailFragment : WebViewWithControlsFragment() {
    private val args by RouteArgsLazy(CateringReservationDetailArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val host = ConfigManager.getOfficialShopUrl()
        url = "https://" + host + "/catalog/inlineWrapper/CateringReservation/" +
                args.serviceType + "?brandId=" + args.brandId +
                "&branchId=" + args.storeId
        // The URL is set before super.onCreate so the base fragment sees it during its own setup.
        super.onCreate(savedInstanceState)
    }
}
