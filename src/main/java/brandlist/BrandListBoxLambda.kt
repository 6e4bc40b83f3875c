/*
 * Wraps a BoxScope and saved changed flags as a (Composer, Int) function that draws
 * BrandListBoxContent in that scope, ignoring its Int argument.
 */
package brandlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torlanix.productbrand.list.BrandListBoxContent

internal class BrandListBoxLambda(
    private val scope: BoxScope,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        this.scope.BrandListBoxContent(composer, updateChangedFlags(this.changedFlags or 1))
    }
}
