/*
 * Semantics lambda that assigns the given Measurer as the node's designInfoProvider, an internal
 * ConstraintLayout property reached through the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coupon.ticket

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemanticsLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.designInfoProvider = measurer
	}
}
