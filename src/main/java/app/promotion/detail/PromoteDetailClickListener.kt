/*
 * Click handler with two behaviours chosen by mode. Mode 0 hides the fragment's tab hint for a
 * promotion engine type and records in preferences that it was shown. Any other mode navigates to
 * a LINE URL built from the owner string, using a view holder's context.
 */
package app.promotion.detail

import android.view.View
import app.customservice.CustomServiceViewHolder
import app.navigation2.UrlNavigation
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailClickListener(val mode: Int, val owner: Any, val payload: Any?) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                val fragment = this.owner as PromoteDetailFragment
                // A null engine type ends the click with no change.
                val engineTypeEnum = this.payload as PromotionEngineTypeEnum?
                if (engineTypeEnum == null) return
                // Acts only while the hint is visible, so later clicks do not rewrite the
                // preference.
                if (fragment.tabHintLayout.value.visibility == View.VISIBLE) {
                    val view = fragment.mPresenter
                    // Remember that the tab hint for this engine type was already shown
                    view.repository.preferences?.edit()?.putBoolean(
                        when (engineTypeEnum) {
                            // The free-gift reach-price engine keeps its own flag; every other
                            // type shares one general flag.
                            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
                            else -> "com.torlanix.promotion.tabhint.haveshown"
                        },
                        true,
                    )?.commit()
                    fragment.tabHintLayout.value.visibility = View.GONE
                }
            }

            else -> {
                // In this mode owner and payload swap roles: owner is the LINE code string and
                // payload supplies the context.
                val lineCode = this.owner as String
                val item = this.payload as CustomServiceViewHolder
                "https://line.naver.jp/ti/p/$lineCode".let(::UrlNavigation).navigate(item.context)
            }
        }
    }
}
