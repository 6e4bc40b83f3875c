/*
 * Shows the regular-order instruction screen: onCreateView inflates a fixed layout without binding
 * any data, and onStart sets the action bar title from a string resource, so the title is applied
 * again each time the fragment starts.
 */
package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.startup3.LayoutIds
import app.resource.ids.StringRes
import com.torlanix.base.views.appcompat.ActionBarFragment

class RegularOrderInstructionFragment : ActionBarFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        val view = inflater.inflate(
            LayoutIds.layout_product_regular_order_instruction, container, false
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(StringRes.product_regular_order_instruction_title))
    }
}
