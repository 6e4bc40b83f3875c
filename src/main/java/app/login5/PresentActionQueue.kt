/*
 * Holds pending present actions, each paired with a PresentPriority, in a priority queue where the
 * smallest number comes out first. Callers enqueue pairs, set callback, then call dispatchNext.
 * Each dispatchNext call pops only one pair, so the caller must call it again for each following
 * action.
 */
package app.login5

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import app.referral.RefereeInsertWrapper
import java.util.PriorityQueue

/**
 * Queue that stores present actions and pops them by priority; a lower priority value goes first.
 * The callback receives each dispatched action.
 */
class PresentActionQueue {

    /**
     * Equal numbers compare equal, for example both FirstDownloadCoupon dialogs at 3.
     * PriorityQueue gives no fixed order among such ties.
     */
    enum class PresentPriority(val priority: Int) {
        EmployeeReferralCode(1),
        RegisterPresentDialog(2),
        FirstDownloadCouponDialog(3),
        FirstDownloadCouponV2Dialog(3),
        OpenCardV2PresentDialog(4),

        // Always do it last
        GoToMemberSettingsPage(5),
        LoginSuccess(5),
    }

    sealed class PresentAction {
        data class MemberPresentAction(
            val memberPresent: MemberPresentValidation,
            val action: (MemberPresentValidation) -> Unit,
        ) : PresentAction()

        data class WrapperPresentAction(
            val wrapper: RefereeInsertWrapper,
            val action: (RefereeInsertWrapper) -> Unit,
        ) : PresentAction()
    }

    class PriorityOrder : Function2<Any?, Any?, Int> {
        override fun invoke(first: Any?, second: Any?): Int {
            // Each element must be a Pair whose first is a PresentPriority, or the cast throws.
            // For example, RegisterPresentDialog (2) against LoginSuccess (5) returns a negative
            // value, so 2 is dispatched first.
            val firstPriority = ((first as Pair<*, *>).first as PresentPriority).priority
            val secondPriority = ((second as Pair<*, *>).first as PresentPriority).priority
            return compareValues(firstPriority, secondPriority)
        }

        companion object {
            val instance: PriorityOrder = PriorityOrder()
        }
    }

    /**
     * The initial capacity equals the number of enum constants, 7, and the queue grows beyond it
     * when needed.
     */
    val queue =
        PriorityQueue<Pair<PresentPriority, PresentAction?>>(PresentPriority.values().size, PriorityComparator(PriorityOrder.instance))

    var callback: ((Pair<PresentPriority, PresentAction?>) -> Unit)? = null
        set(value) {
            field = value
        }

    fun enqueue(action: Pair<PresentPriority, PresentAction?>) {
        queue.add(action)
    }

    fun dispatchNext() {
        // On an empty queue the callback is not called.
        if (queue.isEmpty()) return
        // The pair is removed even when callback is null, so that action is lost.
        val next = queue.remove()
        callback?.invoke(next)
    }

}
