package com.torlanix.brivanor.v3.cardmanager

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default ViewModel creation extras of an Activity to a lazily created ViewModel.
 */
internal class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
  /**
   * Read at ViewModel creation time, after the Activity has its intent and arguments.
   */
  override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
