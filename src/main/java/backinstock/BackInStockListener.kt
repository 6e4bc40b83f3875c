/*
 * Callbacks the adapter fires when a card or its delete icon is tapped.
 */
package backinstock

interface BackInStockListener {
    fun onUnsubscribe(info: BackInStockInfo)
    fun onSubscribe(info: BackInStockInfo)
}
