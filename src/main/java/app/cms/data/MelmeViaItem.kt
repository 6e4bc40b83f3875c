/*
 * Wraps CmsMelmeVia data as a DataItem with fixed type 26 and no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsMelmeVia

class MelmeViaItem(
    override val data: CmsMelmeVia
) : DataItem<CmsMelmeVia> {
    override val label: String? get() {
        return null
    }

    override val type: Int get() {
        return 26
    }
}
