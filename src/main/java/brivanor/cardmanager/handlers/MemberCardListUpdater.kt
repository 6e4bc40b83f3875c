/*
 * Replaces the manager fragment's adapter list with the given rows and redraws every row, since
 * the whole list changes at once.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class MemberCardListUpdater(
    private val fragment: MemberCardManagerFragment,
) : (List<MemberCardItemWrapper>) -> Unit {

    override fun invoke(wrappers: List<MemberCardItemWrapper>) {
        fragment.adapter.cards = wrappers
        fragment.adapter.notifyDataSetChanged()
    }
}
