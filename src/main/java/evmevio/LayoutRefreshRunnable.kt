/*
 * Runnable whose only action is calling closeBasket on the held layout.
 */
package evmevio

import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

class LayoutRefreshRunnable(
    private val layout: EvmeVioLayout,
) : Runnable {

    override fun run() {
        layout.closeBasket()
    }
}
