package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

/**
 * Event telling the card manager to show the bind-success popup for the card just bound, whose
 * points can be moved to the default card.
 */
data class ShowBindSuccessPopupEvent(
    val lastBoundCard: MemberCardItemWrapper
)
