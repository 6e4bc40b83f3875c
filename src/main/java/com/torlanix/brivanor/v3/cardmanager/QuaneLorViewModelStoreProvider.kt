package com.torlanix.brivanor.v3.cardmanager

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ComponentActivity.getViewModelStore] of an Activity to the lazily created forget card ViewModel.
 */
internal class QuaneLorViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  /**
   * Same store as the main view model; the two are kept apart by their class keys.
   */
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
