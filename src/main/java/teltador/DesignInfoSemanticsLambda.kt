/*
 * Semantics block that sets a constraint layout Measurer as the design info provider of a
 * composable's semantics node. The file-level suppressions let this code reference
 * designInfoProvider, which is not visible to it otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package teltador

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemanticsLambda(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {

        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
