/*
 * Yields the host activity's ViewModelStore, so view models created through it are shared by
 * fragments of that activity.
 */
package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
