/*
 * Hides the layout while the observed regular-order option is null and shows it for any non-null
 * option, even an empty one.
 */
package app.sku.view

import android.view.View
import android.widget.LinearLayout
import app.sku.SkuRegularOrderOption
import kotlin.jvm.functions.Function1

class NullVisibilityUpdater(val layout: LinearLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        layout.visibility =
            if ((value as SkuRegularOrderOption?) == null) View.GONE else View.VISIBLE
    }
}
