/*
 * Re-invokes indexedView with the captured arguments. The incoming changed value is ignored; the
 * stored flags with the lowest bit set are passed through updateChangedFlags instead.
 */
package indicator

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class IndicatorBubbleContentLambda(
    private val modifier: Modifier,
    private val indicator: String,
    private val visible: State<Boolean>,
    private val onClick: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        indexedView(modifier, indicator, visible, onClick, composer, updateChangedFlags(flags or 0x01))
    }
}
