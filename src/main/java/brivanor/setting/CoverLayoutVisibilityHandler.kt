/*
 * Observer callback that shows the cover layout for true and sets it to gone for false; a null
 * value throws through the !! check.
 */
package brivanor.setting

import android.view.View
import android.widget.FrameLayout

internal class CoverLayoutVisibilityHandler(
    private val coverLayout: FrameLayout,
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        val visibility = if (p1!!) View.VISIBLE else View.GONE
        this.coverLayout.visibility = visibility
    }
}
