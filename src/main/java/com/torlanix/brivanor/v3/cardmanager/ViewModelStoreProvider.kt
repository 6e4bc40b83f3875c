package com.torlanix.brivanor.v3.cardmanager

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ComponentActivity.getViewModelStore] of an Activity to a lazily created ViewModel.
 */
internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  /**
   * Read on each call, so the store is fetched only when the ViewModel is first created.
   */
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
