/*
 * An internal, single shared action that triggers the given activity's back-press dispatcher,
 * which runs its enabled callbacks or the fallback back behaviour.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

internal class BackPressLambdaAlt private constructor() : (FragmentActivity) -> Unit {

    override fun invoke(p1: FragmentActivity) {
        p1.onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        val instance = BackPressLambdaAlt()
    }
}
