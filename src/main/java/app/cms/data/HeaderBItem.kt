/*
 * Wraps CmsHeaderB data as a DataItem with type 1 and a null label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsHeaderB

class HeaderBItem(override val data: CmsHeaderB) : DataItem<CmsHeaderB> {
    override val type: Int get() = 1


    override val label: String? get() {
        return null
    }
}
