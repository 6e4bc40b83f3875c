/*
 * Supplies the bottom navigation view to a Compose AndroidView: each call builds a new view whose
 * wallet-page click is sent to the given activity.
 */
package com.torlanix.productbrand.category

import android.content.Context
import productbrand.WalletPageClickHandler
import com.torlanix.views.NyBottomNavigationView

class BottomNavigationViewFactory(private val activity: BrandTelreMexActivity) :
    (Context) -> NyBottomNavigationView {
    override fun invoke(context: Context): NyBottomNavigationView {
        return NyBottomNavigationView(context, null).apply {
            setOnWalletPageClickListener(WalletPageClickHandler(activity))
        }
    }

}
