/*
 * Wraps a CMS activity with its title as a type-11 list entry; the activity is the data and its
 * module key is the label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

class ActivityItem(
    val title: CmsTitle,
    val activity: CmsActivityB
) : DataItem<Any> {

    override val type: Int = 11
    override val data: Any = activity
    override val label: String?
        get() = activity.moduleKey
}
