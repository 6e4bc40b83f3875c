package com.torlanix.module.shoppingcart.v2.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.ShoppingCartDebugView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Debug panel of the web shopping cart (debug builds only): shows the cart page's log and lets
 * the cookies of its url be checked. ShoppingCartV2Activity adds it and sets [setup] first.
 */
class ShoppingCartDebugFragment : BottomSheetDialogFragment() {

    /** Binds the panel to the cart's log and url. */
    internal var setup: ((ShoppingCartDebugView) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ShoppingCartDebugView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = setup
        if (binder == null) {
            // Recreated by the system without its data source: nothing to show.
            dismissAllowingStateLoss()
            return
        }
        binder(view as ShoppingCartDebugView)
    }
}
