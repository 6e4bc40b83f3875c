/*
 * Runnable that calls notifyItemChanged on the layout's adapter for the position fixed at
 * construction.
 */
package evmevio

import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

class NotifyItemChangedRunnable(
    private val layout: EvmeVioLayout,
    private val position: Int,
) : Runnable {

    override fun run() {
        layout.mAdapter.notifyItemChanged(position)
    }
}
