/*
 * Refresh callback: without an order id it sets needsUrl to true; otherwise it reconfirms the
 * selection.
 */
package com.garravio.sdk.wallet

class RefreshPayCodeFunction(private val viewModel: PayOfflineViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.orderId == null) {
            viewModel.needsUrl.value = true
        } else {
            viewModel.confirmSelection()
        }
    }
}
