/*
 * Wraps a CMS title with a label from the caller under type 7.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsTitle

class TitleItem(override val data: CmsTitle, override val label: String?) : DataItem<CmsTitle> {

    override val type: Int get() = 7
}
