/*
 * Holds back-in-stock extra info in a LiveDataMap keyed by Int and exposes it as info for the card
 * views to observe.
 */
package productcard.backinstock

import androidx.lifecycle.ViewModel
import livedata.map.LiveDataMap

class BackInStockViewModel(private val repo: ProductCardRepository) : ViewModel() {

    private val mutableInfo = LiveDataMap<Int, BackInStockProductCardViewExtraInfo>()
    val info: LiveDataMap<Int, BackInStockProductCardViewExtraInfo> = mutableInfo
}
