package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsMelmeVia

/**
 * Live buy entry of type 26, with no label.
 */
class MelmeViaItem(
    override val data: CmsMelmeVia
) : DataItem {
    override fun getLabel(): String? {
        return null
    }

    override fun getType(): Int {
        return 26
    }
}
