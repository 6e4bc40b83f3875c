/*
 * When the share menu starts, builds a tag-category share target from the fragment's tag keys and
 * stores it on the fragment. It then launches dynamic-link creation with sharing analytics on the
 * view model scope.
 */
package app.category.tagcategory

import androidx.lifecycle.viewModelScope
import com.torlanix.category.tagcategory.TagCategoryFragment
import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import kotlinx.coroutines.launch
import app.sharemenu.MenuLifecycleListener
import res.R
import app.share.NavTarget

class ShareLinkListener(
    private val fragment: TagCategoryFragment
) : MenuLifecycleListener {
    override fun onStart() {
        // Keys are joined with no separator for the name and with commas for the id. For example,
        // keys "a" and "b" give name "ab" and id "a,b".
        val tagText = fragment.tagKeys.joinToString("")
        val tagKeysValue = fragment.tagKeys.joinToString(",")
        val order = NavTarget.TagCategoryTarget()
        order.name = tagText
        order.tagCategoryId = tagKeysValue
        // Stored so that ShareTextHandler can later use its name as the share subject.
        fragment.shareable = order
        val targetLink = order.buildUrl()
        val source = fragment.getString(R.string.fa_utm_app_sharing)
        val medium = fragment.getString(R.string.fa_utm_cpc)
        val campaign = fragment.getString(R.string.fa_tag_category)
        val analytics = AnalyticsInfo(source, medium, campaign)

        val params = DynamicLinkParameters(targetLink, analytics)
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { CreateLinkCoroutine(false, viewModel, params)() }
    }
}
