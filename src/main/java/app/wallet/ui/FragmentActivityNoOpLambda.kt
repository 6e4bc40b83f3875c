/*
 * A single shared action that takes an activity and does nothing, for places that need a callback
 * but no work.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

internal class FragmentActivityNoOpLambda private constructor() : (FragmentActivity) -> Unit {

    override fun invoke(p1: FragmentActivity) {
    }

    companion object {

        val instance = FragmentActivityNoOpLambda()
    }
}
