/*
 * Carries the transferred point amount as a BigDecimal and the card that received it.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import java.math.BigDecimal

data class ShowTransferPointSuccessPopup(
    val transferPoint: BigDecimal,
    val cardTransferTo: MemberCardItemWrapper,
)
