/*
 * Singleton function that handles a back press for the given activity by passing it to that
 * activity's back-press dispatcher.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal object BackPressLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
