/*
 * Hosts SearchPageFragment as this activity's content. The shipping type from the launching
 * intent's route arguments is handed on through the fragment's argument bundle.
 */
package com.torlanix.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.SearchPageActivityArgs

class SearchPageActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment {
        val shippingTypes = SearchPageActivityArgs.fromBundle(intent.extras).shippingType
        return SearchPageFragment().apply {
            arguments = Bundle().apply {
                // A null shipping type is stored as-is. This is the same key
                // SearchViewNavContentsActivity reads.
                putString("com.torlanix.search.SHIPPING_TYPE", shippingTypes)
            }
        }
    }
}
