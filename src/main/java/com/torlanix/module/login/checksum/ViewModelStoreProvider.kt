/*
 * Returns the fragment's host activity ViewModelStore, so view models created through it are
 * activity-scoped.
 */
package com.torlanix.module.login.checksum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
