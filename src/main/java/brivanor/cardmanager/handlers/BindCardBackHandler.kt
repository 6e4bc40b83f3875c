/*
 * Acts as a callback that ignores the holder it receives and runs the hosting activity's
 * back-press handling through its dispatcher.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class BindCardBackHandler(
    private val fragment: MemberBindCardFragment
) : (MemberCardStabilityHolder) -> Unit {
    override fun invoke(stabilityHolder: MemberCardStabilityHolder) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
