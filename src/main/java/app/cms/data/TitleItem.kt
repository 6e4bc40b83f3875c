package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Title entry of type 7, carrying the label it was given.
 */
class TitleItem(override val data: CmsTitle, private val label: String?) : DataItem {

    override fun getType(): Int = 7

    override fun getLabel(): String? = label
}
