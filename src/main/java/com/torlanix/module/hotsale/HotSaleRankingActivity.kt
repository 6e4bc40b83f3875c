/*
 * Hosts the hot sale ranking screen by supplying a HotSaleRankingFragment as its content.
 */
package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment

import com.torlanix.activity.NyBaseContentFragmentActivity

class HotSaleRankingActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        return HotSaleRankingFragment()
    }
}
