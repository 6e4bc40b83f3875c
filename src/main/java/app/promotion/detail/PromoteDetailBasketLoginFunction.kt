/*
 * Function object that passes its boolean straight to the basket layout's login visibility setter
 * on the fragment.
 */
package app.promotion.detail

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailBasketLoginFunction(val fragment: PromoteDetailFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.evmeVioLayout().setBasketLoginVisibility(p1)
    }
}
