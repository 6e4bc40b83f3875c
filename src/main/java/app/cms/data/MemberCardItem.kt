package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsMemberCard

/**
 * Member card entry of type 21, with no label.
 */
class MemberCardItem(
    override val data: CmsMemberCard
) : DataItem{

    override fun getType(): Int {
        return 21
    }

    override fun getLabel(): String? {
        return null
    }
}
