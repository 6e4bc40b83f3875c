/*
 * Gives PromotionRenvoTor entries one grid span and every other entry two, looked up by position
 * in the fragment's salePages.
 */
package app.promotion3

import androidx.recyclerview.widget.GridLayoutManager
import app.shoppingcart.item.PromotionRenvoTor
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment

class SalePageSpanSizeLookup(val fragment: PromoteTelreMexFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.salePages[position] is PromotionRenvoTor) 1 else 2
    }
}
