/*
 * Wraps CmsHeaderA data as a DataItem with type 0 and a null label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsHeaderA

class HeaderAItem(override val data: CmsHeaderA) : DataItem<CmsHeaderA> {
    override val type: Int get() = 0


    override val label: String? get() {
        return null
    }
}
