package com.torlanix.brivanor.v3.cardmanager

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default ViewModel creation extras of an Activity to the lazily created forget card ViewModel.
 */
internal class QuaneLorCreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
  /**
   * Read lazily so the extras match the Activity state when the forget card ViewModel is created.
   */
  override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
