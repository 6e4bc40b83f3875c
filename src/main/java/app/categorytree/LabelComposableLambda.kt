/*
 * Holds the arguments of one LabelComposable.normalItem call so that the call can be run again
 * with a new Composer.
 */
package app.categorytree

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts the category item composable with the captured arguments.
public class LabelComposableLambda(val changedFlags: Int, val pressedFlags: Int, val modifier: Modifier, val label: String, val onClick: Function0<Unit>, val checked: Boolean, val highlighted: Boolean, val expanded: Boolean) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        // ORs the lowest bit into the stored changed flags, which Compose reads as forcing the
        // call to run, then passes them through updateChangedFlags; the changed value handed to
        // invoke is not used.
        LabelComposable.normalItem(updateChangedFlags(this.changedFlags or 1), this.pressedFlags, composer, this.modifier, this.label, this.onClick, this.checked, this.highlighted, this.expanded)
    }
}
