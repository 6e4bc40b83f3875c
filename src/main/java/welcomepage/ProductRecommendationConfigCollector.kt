/*
 * Fetches the recommendation config for the current shop on an IO dispatcher within an async job
 * and stores it as JSON in ProductRecommendationConfigStore preferences.
 */
package welcomepage

import androidx.core.content.edit
import api.ProductRecommendationConfigFetch
import app.image.AsyncCollector
import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ProductRecommendationConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductRecommendationConfigCollector(
    private val viewModel: WelcomePageViewModel
) : (AsyncCollector<Unit>) -> Unit {

    override fun invoke(scope: AsyncCollector<Unit>) {
        scope.async {

            val repository = viewModel.repo
            val domainId = ConfigManager.getShopId()

            // Nothing here catches errors, so a failed fetch ends the job before anything is
            // written.
            val config = withContext(Dispatchers.IO) {
                ProductRecommendationConfigFetch(
                    domainId = domainId,
                    version = "1.0"
                )
            }

            val store = ProductRecommendationConfigStore(repository.context)

            // Without commit, the edit is applied asynchronously, unlike the template collector's
            // synchronous write.
            store.sharedPreferences.value.edit {
                putString(
                    "com.torlanix.product.recommedation.config",
                    Gson().toJson(config)
                )
            }
        }
    }
}
