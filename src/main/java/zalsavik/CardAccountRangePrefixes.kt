package zalsavik

import com.stripe.android.model.AccountRange

/**
 * Account ranges registered for a card number prefix. CardAccountRangeService uses the ranges of
 * the first prefix that a number starts with directly, before any static or remote lookup.
 */
object CardAccountRangePrefixes {
    val ranges: MutableMap<String, List<AccountRange>> = linkedMapOf()
}
