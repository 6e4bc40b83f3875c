/*
 * Resolves the fragment on each call and returns that fragment's own ViewModelStore.
 */
package com.torlanix.module.login.fragments

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerProvider: FragmentProvider
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider.invoke().viewModelStore
    }
}
