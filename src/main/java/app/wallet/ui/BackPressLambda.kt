/*
 * A single shared action that sends a back press to the activity's dispatcher, which runs its
 * enabled callbacks or the default back behaviour.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

private class BackPressLambda private constructor() : (FragmentActivity) -> Unit {

    override fun invoke(p1: FragmentActivity) {
        p1.onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        val instance = BackPressLambda()
    }
}
