package com.torlanix.module.promotion.ui.v2

/**
 * Hosts the old (v2) promotion page (the scheme_promotion route): the promotion page's host, with the
 * same intent extras and fragment arguments, showing v2.PromoteDetailFragment.
 */
class PromoteActivity : com.torlanix.module.promotion.ui.v3.PromoteActivity() {
    override val contentFragmentName: String
        get() = PromoteDetailFragment::class.java.name
}
