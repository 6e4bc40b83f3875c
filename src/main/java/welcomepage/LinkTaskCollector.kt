/*
 * Gathers three link sources for the welcome page into view model fields, each in its own async
 * task on the collector: the Facebook app link, an apps-path URL from the launch intent, and the
 * parser's result for the intent.
 */
package welcomepage

import android.content.Intent
import app.image.AsyncCollector
import app.image.UrlMatchers
import dynamiclink.DynamicLinkParser
import facebooksdk.AppLinkCallback
import kotlin.coroutines.suspendCoroutine

class LinkTaskCollector(
    private val viewModel: WelcomePageViewModel,
    private val intent: Intent?,
    private val linkResolver: DynamicLinkParser
) : (AsyncCollector<Unit>) -> Unit {
    override fun invoke(collector: AsyncCollector<Unit>) {
        with(collector) {
            async {
                // Suspends until UriResultCallback resumes the continuation; whatever it resumes
                // with is stored.
                viewModel.facebookAppLinkRawUrl = suspendCoroutine { continuation ->
                    viewModel.repo.fetchFbDeepLink(
                        AppLinkCallback(
                            UriResultCallback(
                                continuation
                            )
                        )
                    )
                }
            }

            async {
                // A null intent or data passes null to isAppsPath, and the field is set only on a
                // match.
                if (UrlMatchers.isAppsPath(intent?.data?.toString())) {
                    viewModel.appsLinkUrl = intent?.data?.toString()
                }
            }

            async {
                viewModel.rawDeepLinkUrl = linkResolver.parse(intent = intent)
            }
        }
    }
}
