package shopinfo

import android.os.Bundle

/**
 * One page of the shop information pager: the fragment class to show with its arguments, the tab
 * title, and the tab type string that the "shop_information_default_tab" argument names.
 */
data class BrandListFragmentOptions(
    val fragmentClassName: String,
    val title: String,
    val args: Bundle,
    val tabType: String,
)
