/*
 * Passes the integer from the basket layout's page selection on to the fragment's
 * onBasketPageSelected.
 */
package app.promotion.detail

import evmevio.IntResultListener
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailPageSelectListener(val fragment: PromoteDetailFragment) : IntResultListener {
    override fun onResult(param: Int) {
        fragment.onBasketPageSelected(param)
    }
}
