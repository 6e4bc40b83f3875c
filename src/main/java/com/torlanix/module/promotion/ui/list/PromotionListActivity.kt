package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * Host of the promotion list: PageRoutes.promotionListRoute's scheme route (the side menu, CMS and
 * layout links) opens it. The route's extras become the fragment's arguments; without a type the
 * fragment shows the Tab list.
 */
class PromotionListActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        return PromotionListFragment().apply {
            arguments = Bundle(intent.extras ?: Bundle())
        }
    }
}
