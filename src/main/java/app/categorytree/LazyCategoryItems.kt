package app.categorytree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public class LazyCategoryItems(val items: List<CategoryTreeDisplayItem>, val state: CategoryTreeDisplayData, val itemContent: Function1<CategoryTreeDisplayItem, Unit>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags for the scope and index arguments
        var dirty = changed
        // Only computes the scope bits when the caller left them unknown; 4 means changed, 2 means
        // unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Index bits use 32 for changed and 16 for unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is unchanged scope (2) plus unchanged index (16) plus bit 128 clear, so the body is
        // skipped only when nothing changed and the composer allows skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = this.items[index]
            val label = item.category.name
            val type = item.type
            val checked = type is CategoryNodeType.Siblings && type.isSelected
            val highlighted = type is CategoryNodeType.Empty
            // Expanded whenever the current category id is not 0.
            val expanded = this.state.currentCategory.categoryId != 0
            // A fresh ItemBlockInvoker is created on every recomposition of this item.
            LabelComposable.normalItem(0, 16, composer, null, label, ItemBlockInvoker(this.itemContent, item), checked, highlighted, expanded)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
