/*
 * When invoked, registers one async task that fetches the CMS recommendation setting for the
 * configured shop ID and stores its active flag through RecommendationSettings, built on the view
 * model repository's context.
 */
package welcomepage

import api.JooiiCmsRecommendationSettingFetch
import app.cms.RecommendationSettings
import app.image.AsyncCollector
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchCmsRecommendationLambda(val viewModel: WelcomePageViewModel) :
    Function1<AsyncCollector<Unit>, Unit> {
    override fun invoke(collectedAsync: AsyncCollector<Unit>) {
        collectedAsync.async {
            val fetcher = JooiiCmsRecommendationSettingFetch(ConfigManager.getShopId())
            // The fetch runs on the IO dispatcher, so the collector's own context is not blocked;
            // if it throws, the assignment below never runs and the stored flag keeps its earlier
            // value.
            val cmsRecommendationSettingResponse: CmsRecommendationSettingResponse =
                withContext(Dispatchers.IO) { fetcher.fetch() }

            RecommendationSettings(viewModel.repo.context).isJooiiActive =
                cmsRecommendationSettingResponse.data.isActive
        }
    }
}
