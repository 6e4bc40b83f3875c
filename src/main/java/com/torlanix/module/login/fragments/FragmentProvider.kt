/*
 * Returns the same captured fragment on every call, for lazy lookups.
 */
package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
