/*
 * Wraps member card data as a DataItem with fixed type 21 and a null label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsMemberCard

class MemberCardItem(
    override val data: CmsMemberCard
) : DataItem<CmsMemberCard>{

    override val type: Int get() {
        return 21
    }

    override val label: String? get() {
        return null
    }
}
