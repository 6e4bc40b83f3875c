package app.sidebar

import android.view.View
import app.rx.ErrorHandler
import app.share.PageType
import app.share.ShareLinkBuilder
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Builds the shop home link and turns it into a short link; the view model publishes it and the
 * fragment's share observer (ShareAppLambda) shares it and hides the progress bar again.
 */
class HomeLinkCoroutine(
    private val fragment: NavigationPageFragment,
) {
    suspend operator fun invoke() {
        val progressBar by fragment.progressBar
        progressBar.visibility = View.VISIBLE
        try {
            val link = ShareLinkBuilder().createLink(PageType.Home, "")
            fragment.viewModel.createShortLink(link)
        } catch (t: Throwable) {
            progressBar.visibility = View.GONE
            ErrorHandler.handleError(t)
        }
    }
}
