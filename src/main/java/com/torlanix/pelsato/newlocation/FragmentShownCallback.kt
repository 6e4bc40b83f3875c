/*
 * Marks the owning fragment's class name as shown in PageShownRegistry.shownPages when its
 * snackbar appears, then runs the base callback.
 */
package com.torlanix.pelsato.newlocation

import com.google.android.material.snackbar.Snackbar

internal class FragmentShownCallback(val fragment: O2OLocationListFragment) : O2OLocationListFragment.SnackbarEventCallback(fragment) {
    override fun onShown(snackbar: Snackbar) {
        PageShownRegistry.getInstance().shownPages[fragment.javaClass.simpleName] = true
        super.onShown(snackbar)
    }
}
