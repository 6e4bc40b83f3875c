/*
 * When the share menu starts, turns the custom page's description into plain text, builds and
 * shortens a share link for the page, opens the share sheet and then records an analytics event.
 * The link work runs in the fragment's lifecycle scope, so it stops if the fragment is destroyed.
 */
package app.cms

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.resource.ids.StringRes
import app.rx.ErrorHandler
import app.share.NavTarget
import app.share.PageType
import app.share.ShareContent
import app.share.ShareLinkBuilder
import com.torlanix.cms.CustomPageFragment
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import app.sharemenu.MenuLifecycleListener
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.launch

class ShareClickListener(private val fragment: CustomPageFragment) : MenuLifecycleListener {
    override fun onStart() {
        // Without a description nothing happens, not even the progress indicator.
        val description = fragment.description ?: return
        fragment.binding.loadingProgress.visibility = View.VISIBLE

        var filteredDescription = description
        // Strips HTML markup, so "<b>Sale</b>" becomes "Sale"; if parsing throws, the raw text is
        // shared.
        try {
            filteredDescription =
                HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        } catch (e: Exception) {
            // Keep the unconverted description
        }

        val pageHashCode = fragment.pageHashCode
        val linkTarget: NavTarget.LinkTarget = NavTarget.LinkTarget().apply {
            pageId = pageHashCode
            content = filteredDescription
        }
        fragment.lifecycleScope.launch {
            try {
                val url = ShareLinkBuilder().buildShareUrl(PageType.CmsCustomPage, linkTarget.pageId)
                val shortUrl = ShortLinkCreator.createShortLink(DynamicLinkParameters(url))
                ShareContent.ShareContentBuilder().apply {
                    subject = linkTarget.content
                    body = shortUrl
                }.build().share(fragment.activity)
                // Logged only after share returns; a failure in any earlier step skips it.
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    fragment.getString(StringRes.fa_share_button),
                    fragment.pageHashCode,
                    fragment.title,
                    fragment.getString(StringRes.fa_custom_page),
                    fragment.pageHashCode,
                    shortUrl
                )
            } catch (throwable: Throwable) {
                ErrorHandler.handleError(throwable)
            } finally {
                // Runs on success, failure and cancellation alike.
                fragment.hideTopButton()
            }
        }
    }
}
