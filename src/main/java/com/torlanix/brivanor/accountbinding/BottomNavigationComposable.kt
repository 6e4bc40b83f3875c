/*
 * Wraps the view-based bottom navigation bar for Compose at full width and passes its wallet-page
 * click to an AccountBindingResultCallback built on the owning activity, so the activity handles
 * that click.
 */
package com.torlanix.brivanor.accountbinding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import brivanor.accountbinding.AccountBindingResultCallback
import com.torlanix.views.NyBottomNavigationView

class BottomNavigationComposable(private val activity: AccountBindingActivity) {

    @Composable
    operator fun invoke() {
        AndroidView(factory = { context ->
            NyBottomNavigationView(context, null).apply {
                setOnWalletPageClickListener(AccountBindingResultCallback(activity))
            }
        }, modifier = Modifier.fillMaxWidth())
    }
}
