/*
 * When a snackbar appears, records a true entry under this class's simple name in
 * PageShownRegistry.rationaleShownPages before the base callback runs.
 */
package com.torlanix.pelsato.newlocation

import com.google.android.material.snackbar.Snackbar

class ShownStateCallback(fragment: O2OLocationListFragment) : O2OLocationListFragment.SnackbarEventCallback(fragment) {

    override fun onShown(snackbar: Snackbar) {
        PageShownRegistry.getInstance()
                .rationaleShownPages[ShownStateCallback::class.java.simpleName] = true
        super.onShown(snackbar)
    }
}
