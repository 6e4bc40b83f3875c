package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsIxroRix

/**
 * Staff board entry with a caller-supplied label, reported as type 14.
 */
class IxroRixItem(
    override val data: CmsIxroRix,
    private val label: String?
) : DataItem {

    override fun getType(): Int {
        return 14
    }

    override fun getLabel(): String? {
        return label
    }
}
